/*
 * Binds a row of one or two goods cards into the first and second item views, then evens out their
 * title heights after layout. convert shows or hides the second card from the list size and posts
 * a runnable that calls equalizeTextHeights for this row's FitTextLayout. It then fills each
 * card's image, texts, prices and bubble badge. equalizeTextHeights pads the bottom of the shorter
 * title so both end level. A card click passes ClickGuard and then goes to
 * itemClickListener.handleItemClick.
 */
package app.home.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cache.ClickGuard
import app.cache.ImageLoader
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemTwoColumnGoodsItemLayoutBinding
import com.meizu.store.newhome.home.model.bean.GoodsItemBean
import com.meizu.store.newhome.home.model.bean.GoodsItemListBean
import com.meizu.store.newhome2.bean.BaseItemBean
import com.meizu.store.ui.view.FitTextLayout

class TwoColumnGoodsHolder : BaseHomeItemHolder2<HomeItemTwoColumnGoodsItemLayoutBinding>() {

    /**
     * Uniform padding for every title side. equalizeTextHeights only changes the bottom from this
     * base.
     */
    private var padding = 0
    /**
     * Read by convert right after schedulePadding sets it, so that order must stay.
     */
    private var pendingLayout: Runnable? = null

    private fun schedulePadding(
        twoColumnGoodsLayout: FitTextLayout,
    ) {
        // Built again on every bind, as one holder binds every two-column row.
        pendingLayout = Runnable {
            equalizeTextHeights(twoColumnGoodsLayout, this)
        }
    }

    override fun getItemType(): Int {
        return 1007
    }

    override fun getLayoutResId(): Int {
        return R.layout.home_item_two_column_goods_item_layout
    }

    override fun convert(
        holder: BaseDataBindingHolder<HomeItemTwoColumnGoodsItemLayoutBinding>,
        t: BaseItemBean
    ) {
        val bean = t as? GoodsItemListBean ?: return
        // An empty list matches neither branch and leaves the second card's visibility as the
        // previous row set it.
        if (bean.goodsItemBeanList.size == 1) {
            holder.setVisible(R.id.second_item_view, false)
        } else if (bean.goodsItemBeanList.size > 1) {
            holder.setVisible(R.id.second_item_view, true)
        }
        val fitTextLayout = holder.getView<FitTextLayout>(R.id.two_column_goods_layout)
        schedulePadding(fitTextLayout)
        // Posted rather than run at once, because the title heights are only valid after layout.
        fitTextLayout.post(pendingLayout)
        val goodsItemBeanList = bean.goodsItemBeanList ?: return
        for ((index, element) in goodsItemBeanList.withIndex()) {
            val item = element as GoodsItemBean
            val currentItemView: View =
                if (index == 0) {
                    holder.getView(R.id.first_item_view)
                } else {
                    holder.getView(R.id.second_item_view)
                }
            val image = currentItemView.findViewById<ImageView>(R.id.image_view)
            val title = currentItemView.findViewById<TextView>(R.id.title)
            val subTitle = currentItemView.findViewById<TextView>(R.id.subtitle)
            val price = currentItemView.findViewById<TextView>(R.id.price)
            val originPrice = currentItemView.findViewById<TextView>(R.id.origin_price)
            val activeImageView = currentItemView.findViewById<ImageView>(R.id.active_image)
            val activeTitleTextView =
                currentItemView.findViewById<TextView>(R.id.active_title_text_view)

            ImageLoader.loadImage(item.imgUrl, image)
            title.text = item.title
            // Restores uniform padding before layout. Without this, the heights measured by
            // equalizeTextHeights would include bottom padding added for an earlier row in this
            // reused view.
            title.setPadding(padding, padding, padding, padding)
            subTitle.text = item.subTitle
            price.text = context.getString(R.string.common_money, item.price)

            // Both prices use the R.string.common_money format. The original price is shown only
            // when present and non-empty, and is hidden otherwise so a reused card keeps no stale
            // value.
            if (item.originPrice != null && item.originPrice!!.isNotEmpty()) {
                originPrice.text = context.getString(R.string.common_money, item.originPrice)
                originPrice.visibility = View.VISIBLE
            } else {
                originPrice.visibility = View.GONE
            }
            val activeList = item.bubble
            // Only the first bubble entry is read, as a map. An imgUrl key shows the badge image,
            // and its title text appears only when that key holds a non-empty string.
            if (activeList != null && activeList.size > 0 && (activeList[0] as HashMap<*, *>).containsKey(
                    "imgUrl"
                )
            ) {
                activeImageView.visibility = View.VISIBLE
                ImageLoader.loadActiveImage(
                    ((activeList)[0] as HashMap<*, *>)["imgUrl"] as String?,
                    activeImageView
                )
                if ((activeList[0] as HashMap<*, *>).containsKey("title") && (activeList[0] as HashMap<*, *>)["title"] != null && ((activeList[0] as HashMap<*, *>)["title"] as String).isNotEmpty()) {
                    activeTitleTextView.visibility = View.VISIBLE
                    activeTitleTextView.text = (activeList[0] as HashMap<*, *>)["title"] as String
                } else {
                    activeTitleTextView.visibility = View.GONE
                }
            } else {
                // Both badge views are hidden explicitly because a reused card may still show the
                // badge of an earlier row.
                activeImageView.visibility = View.GONE
                activeTitleTextView.visibility = View.GONE
            }

            // Set anew on each bind so the click reports this row's bean, not one bound earlier
            // into the same view.
            currentItemView.setOnClickListener {
                onGoodsClick(this, item, it)
            }
        }
    }

    companion object {

        private fun TwoColumnGoodsHolder.onGoodsClick(holder: TwoColumnGoodsHolder, bean: GoodsItemBean, view: View) {
            // When ClickGuard.canClick() returns false, the click is dropped. Otherwise the bean
            // goes to the listener with 0 and 0 as its other arguments.
            if (!ClickGuard.canClick()) return
            holder.itemClickListener?.handleItemClick(bean, 0, 0)
        }

        private fun equalizeTextHeights(fitTextLayout: FitTextLayout, holder: TwoColumnGoodsHolder) {
            val firstItemView = fitTextLayout.findViewById<View>(R.id.first_item_view)
            val secondItemView = fitTextLayout.findViewById<View>(R.id.second_item_view)

            // Returns when either card is not VISIBLE, so a single-item row keeps the uniform
            // padding convert set.
            if (firstItemView.visibility != View.VISIBLE || secondItemView.visibility != View.VISIBLE) return

            val firstTitle = firstItemView.findViewById<TextView>(R.id.title)
            val secondTitle = secondItemView.findViewById<TextView>(R.id.title)

            if (firstTitle == null || secondTitle == null) return

            val maxHeight = maxOf(firstTitle.height, secondTitle.height)

            // Heights are 0 before layout, and this check skips that case. Example with padding 0:
            // titles 60 and 84 high give the first a bottom padding of 24 and leave the second as
            // is.
            if (maxHeight > 0) {
                if (maxHeight > firstTitle.height) {
                    firstTitle.setPadding(
                        holder.padding, holder.padding, holder.padding, maxHeight - firstTitle.height
                    )
                }

                if (maxHeight > secondTitle.height) {
                    secondTitle.setPadding(
                        holder.padding, holder.padding, holder.padding, maxHeight - secondTitle.height
                    )
                }
            }
        }
    }

}
