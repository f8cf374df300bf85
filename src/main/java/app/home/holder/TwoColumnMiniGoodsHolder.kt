/*
 * Binds a compact row of one or two goods cards, using the mini image loader, and levels the two
 * titles after layout. When the goods list is non-null, convert sets the second card's visibility
 * from its size and rebuilds pendingLayout, then posts it on the row's FitTextLayout. It then
 * fills each card's image, title, subtitle, prices and bubble badge. The posted
 * equalizeTextHeights adds bottom padding to the shorter title, starting from the uniform padding
 * convert restored on each card. Card clicks go to onMiniGoodsClick, which checks ClickGuard.
 */
package app.home.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cache.ClickGuard
import app.cache.ImageLoader
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemTwoColumnGoodsMiniItemLayoutBinding
import com.meizu.store.newhome.home.model.bean.GoodsItemBean
import com.meizu.store.newhome.home.model.bean.GoodsItemListBean
import com.meizu.store.newhome2.bean.BaseItemBean
import com.meizu.store.ui.view.FitTextLayout

/**
 * desc   : 2列商品（小）
 */
class TwoColumnMiniGoodsHolder : BaseHomeItemHolder2<HomeItemTwoColumnGoodsMiniItemLayoutBinding>() {

    /**
     * Base padding applied to all four title sides on bind. equalizeTextHeights keeps it for left,
     * top and right.
     */
    private var padding = 0
    /**
     * Captures the FitTextLayout of the row bound last. schedulePadding must set it before convert
     * posts it.
     */
    private var pendingLayout: Runnable? = null

    private fun schedulePadding(
        twoColumnTwoGoodsLayout: FitTextLayout,
    ) {
        // The lambda's this is the holder, which equalizeTextHeights reads padding from.
        pendingLayout = Runnable {
            equalizeTextHeights(twoColumnTwoGoodsLayout, this)
        }
    }

    override fun getItemType(): Int {
        return 1016
    }

    override fun getLayoutResId(): Int {
        return R.layout.home_item_two_column_goods_mini_item_layout
    }

    override fun convert(
        holder: BaseDataBindingHolder<HomeItemTwoColumnGoodsMiniItemLayoutBinding>,
        t: BaseItemBean
    ) {
        val bean = t as? GoodsItemListBean ?: return
        // A null goods list skips the whole bind, including the height pass.
        bean.goodsItemBeanList?.let { goodsBeanList ->
            if (bean.goodsItemBeanList.size == 1) {
                holder.setVisible(R.id.second_item_view, false)
            } else if (bean.goodsItemBeanList.size > 1) {
                holder.setVisible(R.id.second_item_view, true)
            }
            val fitTextLayout = holder.getView<FitTextLayout>(R.id.two_column_goods_layout)
            schedulePadding(fitTextLayout)
            // Posted because title heights only exist after layout. A runnable targeting this
            // row's layout is posted on every bind.
            fitTextLayout.post(pendingLayout)

            for ((index, element) in goodsBeanList.withIndex()) {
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

                ImageLoader.loadMiniImage(item.imgUrl, image)
                // Padding is reset before the text changes, so no bottom padding from an earlier
                // leveling pass survives into this row's measurement.
                title.setPadding(padding, padding, padding, padding)
                title.text = item.title
                subTitle.text = item.subTitle
                // Prices are formatted with R.string.common_money. A null or empty original price
                // hides its view.
                price.text = context.getString(R.string.common_money, item.price)

                if (item.originPrice != null && item.originPrice!!.isNotEmpty()) {
                    originPrice.text = context.getString(R.string.common_money, item.originPrice)
                    originPrice.visibility = View.VISIBLE
                } else {
                    originPrice.visibility = View.GONE
                }
                val activeList = item.bubble
                // The bubble list's first entry is read as a map. Its imgUrl key decides the badge
                // image, and a non-empty title string decides the badge text.
                if (activeList != null && activeList.size > 0 && (activeList[0] as HashMap<*, *>).containsKey("imgUrl")) {
                    activeImageView.visibility = View.VISIBLE
                    ImageLoader.loadActiveImage(
                        (activeList[0] as HashMap<*, *>)["imgUrl"] as String?,
                        activeImageView
                    )
                    if ((activeList[0] as HashMap<*, *>).containsKey("title") && (activeList[0] as HashMap<*, *>)["title"] != null && ((activeList[0] as HashMap<*, *>)["title"] as String).isNotEmpty()) {
                        activeTitleTextView.visibility = View.VISIBLE
                        activeTitleTextView.text = (activeList[0] as HashMap<*, *>)["title"] as String
                    } else {
                        activeTitleTextView.visibility = View.GONE
                    }
                } else {
                    // Without a usable first entry, both badge views are set GONE, clearing any
                    // badge a reused card showed before.
                    activeImageView.visibility = View.GONE
                    activeTitleTextView.visibility = View.GONE
                }

                // Replaced on each bind so the handler belongs to the current row.
                currentItemView.setOnClickListener {
                    onMiniGoodsClick(it)
                }
            }
        }
    }

    companion object {

        private fun TwoColumnMiniGoodsHolder.onMiniGoodsClick(view: View) {
            if (!ClickGuard.canClick()) return
        }

        private fun equalizeTextHeights(fitTextLayout: FitTextLayout, holder: TwoColumnMiniGoodsHolder) {
            val firstItemView = fitTextLayout.findViewById<View>(R.id.first_item_view)
            val secondItemView = fitTextLayout.findViewById<View>(R.id.second_item_view)

            // A row whose second card is hidden needs no leveling and returns here.
            if (firstItemView.visibility != View.VISIBLE || secondItemView.visibility != View.VISIBLE) return

            val firstTitle = firstItemView.findViewById<TextView>(R.id.title)
            val secondTitle = secondItemView.findViewById<TextView>(R.id.title)

            if (firstTitle == null || secondTitle == null) return

            // Worked case with padding 0: titles 48 and 72 high set the first title's bottom
            // padding to 24. Equal heights change nothing, and a maxHeight of 0 means layout has
            // not happened yet.
            val maxHeight = maxOf(firstTitle.height, secondTitle.height)

            if (maxHeight > 0) {
                if (maxHeight > firstTitle.height) {
                    firstTitle.setPadding(holder.padding, holder.padding, holder.padding, maxHeight - firstTitle.height)
                }
                if (maxHeight > secondTitle.height) {
                    secondTitle.setPadding(holder.padding, holder.padding, holder.padding, maxHeight - secondTitle.height)
                }
            }
        }
    }
}
