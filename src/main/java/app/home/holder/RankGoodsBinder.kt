/*
 * Shows a ranked list of goods. The whole list goes to the layout binding, and the first three
 * entries are also written by hand into the fixed slots layout_one, layout_two and layout_three,
 * each with its own rank background. Entries past the third get no slot, and each filled slot
 * forwards its click to the shared listener.
 */
package app.home.holder

import app.cache.ClickGuard
import app.cache.ImageLoader
import app.newhome.action.ItemActionListener
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemRankLayoutBinding
import com.meizu.store.newhome.home.model.bean.GoodsItemBean
import com.meizu.store.newhome.home.model.bean.GoodsItemListBean
import com.meizu.store.newhome2.bean.BaseItemBean

class RankGoodsBinder : BaseHomeItemHolder2<HomeItemRankLayoutBinding>() {
    override val layoutId: Int
        get() = R.layout.home_item_rank_layout

    override val itemViewType: Int
        get() = 1017

    override fun convert(baseDataBindingHolder: BaseDataBindingHolder<HomeItemRankLayoutBinding>, baseItemBean: BaseItemBean) {
        val binding = baseDataBindingHolder.dataBinding
        if (binding != null) {
            binding.setItems(
                (baseItemBean as? GoodsItemListBean)?.goodsItemBeanList
            )
            binding.setIndex(0)
            binding.setPosition(0)
            binding.setListener(itemClickListener)
        }
        val goodsItemBeans = (baseItemBean as? GoodsItemListBean)?.goodsItemBeanList
        // A null or empty list gets no manual binding; a list of two fills the first two slots and
        // leaves the third untouched.
        if (goodsItemBeans != null && goodsItemBeans.isEmpty() == false) {
            val goodsItemLayout1 = baseDataBindingHolder.getView<View>(R.id.layout_one)
            goodsItemLayout1.setBackground(context.getResources().getDrawable(R.drawable.goods_rank_first))
            bindGoodsItem(goodsItemLayout1, goodsItemBeans.get(0), itemClickListener)
            if (goodsItemBeans.size > 1) {
                val goodsItemLayout2 = baseDataBindingHolder.getView<View>(R.id.layout_two)
                goodsItemLayout2.setBackground(context.getResources().getDrawable(R.drawable.goods_rank_second))
                bindGoodsItem(goodsItemLayout2, goodsItemBeans.get(1), itemClickListener)
            }
            if (goodsItemBeans.size > 2) {
                val goodsItemLayout3 = baseDataBindingHolder.getView<View>(R.id.layout_three)
                goodsItemLayout3.setBackground(context.getResources().getDrawable(R.drawable.goods_rank_third))
                bindGoodsItem(goodsItemLayout3, goodsItemBeans.get(2), itemClickListener)
            }
        }
        baseDataBindingHolder.dataBinding?.executePendingBindings()
    }

    /**
     * Fills one slot's icon, title, subtitle and prices through child views found by id, then sets
     * the click listener on the whole slot.
     */
    private fun bindGoodsItem(goodsLayout: View, goodsItemBean: GoodsItemBean, childViewClickListener: ItemActionListener?) {
        val itemIcon = goodsLayout.findViewById<ImageView>(R.id.icon)
        val itemTitle = goodsLayout.findViewById<TextView>(R.id.title)
        val itemSubtitle = goodsLayout.findViewById<TextView>(R.id.subtitle)
        val itemPrice = goodsLayout.findViewById<TextView>(R.id.price)
        val itemOriginPrice = goodsLayout.findViewById<TextView>(R.id.origin_price)
        ImageLoader.loadCropped(goodsItemBean.imgUrl, itemIcon)
        itemTitle.setText(goodsItemBean.title)
        itemSubtitle.setText(goodsItemBean.subTitle)

        // Both prices are formatted through the rmb_home string resource; the original price is
        // shown only when it is non-null and non-empty, and removed from layout otherwise.
        itemPrice.setText(context.getString(R.string.rmb_home, goodsItemBean.price))
        if ((goodsItemBean.originPrice?.length ?: 0) > 0) {
            itemOriginPrice.setVisibility(View.VISIBLE)
            itemOriginPrice.setText(context.getString(R.string.rmb_home, goodsItemBean.originPrice))
        } else {
            itemOriginPrice.setVisibility(View.GONE)
        }
        goodsLayout.setOnClickListener(View.OnClickListener { v: View? ->
            if (!ClickGuard.isClickAllowed()) {
                return@OnClickListener
            }
            childViewClickListener?.handleItemClick(goodsItemBean, 0, 0)
        })
    }
}
