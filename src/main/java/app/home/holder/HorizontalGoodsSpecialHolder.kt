/*
 * Binds the special goods row in two steps. The layout variables get the GoodsItemListBean, and a
 * nested horizontal RecyclerView gets the bean's goods list. Both steps are applied by one
 * executePendingBindings at the end. An item of another type binds null variables and leaves the
 * nested list as it was.
 */
package app.home.holder

import androidx.recyclerview.widget.RecyclerView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemHorizontalGoodsSpecialLayoutBinding
import com.meizu.store.newhome.home.model.adapter.HorizontalSpecialRecyclerViewAdapter
import com.meizu.store.newhome.home.model.bean.GoodsItemListBean
import com.meizu.store.newhome2.bean.BaseItemBean

class HorizontalGoodsSpecialHolder : HomeItemVGHolder<HomeItemHorizontalGoodsSpecialLayoutBinding>() {

    override fun getItemType(): Int = 1013


    override fun getLayoutResId(): Int = R.layout.home_item_horizontal_goods_special_layout

    override fun convert(holder: BaseDataBindingHolder<HomeItemHorizontalGoodsSpecialLayoutBinding>, item: BaseItemBean) {
        holder.dataBinding?.let {
            // The same safe cast is done again below to guard the nested list setup.
            it.goodsItem = item as? GoodsItemListBean
            it.itemIndex = 0
            it.sectionIndex = 0
            it.itemClickHandler = mItemClickListener
        }

        val binding = holder.dataBinding
        val goodsItemBean = item as? GoodsItemListBean
        if (goodsItemBean != null) {
            // If the binding is null, this is null as well, so the setup branch runs and does
            // nothing. The !! below is only reached when the binding exists.
            val recyclerViewAdapter = binding?.recyclerView?.adapter
            // Built once per holder with LinearLayoutManager. Later binds only replace the adapter's data,
            // so the click listener stays the one captured at creation.
            if (recyclerViewAdapter == null){
                binding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                binding?.recyclerView?.adapter = HorizontalSpecialRecyclerViewAdapter(goodsItemBean.getGoodsItemBeanList(), mItemClickListener)
            }else{
                (binding?.recyclerView!!.adapter as HorizontalSpecialRecyclerViewAdapter?)?.setData(goodsItemBean.getGoodsItemBeanList())
            }
        }

        // Runs after the nested adapter has new data, so the outer and inner content show up in
        // the same frame.
        holder.dataBinding?.executePendingBindings()
    }
}
