/*
 * Fills a nested horizontal list with the goods in a GoodsItemListBean. The first bind of each
 * RecyclerView creates its layout manager and adapter. Later binds only push new data into that
 * adapter. Items of any other type leave the row unchanged.
 */
package app.home.holder

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemHorizontalGoodsRecommendLayoutBinding
import com.meizu.store.newhome.home.model.adapter.HorizontalRecommendRecyclerViewAdapter
import com.meizu.store.newhome.home.model.bean.GoodsItemListBean
import com.meizu.store.newhome2.bean.BaseItemBean

class HorizontalGoodsRecommendHolder : HomeItemVGHolder<HomeItemHorizontalGoodsRecommendLayoutBinding>() {

    override fun getItemType(): Int = 1014


    override fun getLayoutResId(): Int = R.layout.home_item_horizontal_goods_recommend_layout

    override fun convert(holder: BaseDataBindingHolder<HomeItemHorizontalGoodsRecommendLayoutBinding>, item: BaseItemBean) {
        // Returns before touching the view, so a row recycled from an earlier item keeps that
        // item's list.
        val goodsItemBean = item as? GoodsItemListBean ?: return

        // A null adapter marks a RecyclerView that has not been set up yet, so the setup runs once
        // per inflated view.
        val recyclerViewAdapter = holder.dataBinding?.recyclerView?.adapter
        if (recyclerViewAdapter == null){
            holder.dataBinding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The listener is captured here, so the adapter keeps using this first listener on
            // every later bind.
            holder.dataBinding?.recyclerView?.adapter = HorizontalRecommendRecyclerViewAdapter(goodsItemBean.getGoodsItemBeanList(), mItemClickListener)
        }else{
            (holder.dataBinding?.recyclerView?.adapter as HorizontalRecommendRecyclerViewAdapter?)?.setData(goodsItemBean.getGoodsItemBeanList())
        }
    }
}
