/*
 * Binds gift list items into grid or linear rows of a BaseQuickAdapter that supports load-more
 * paging. The constructor flag picks the row layout once. convert then fills each row with the
 * cover image, name, price text and stock text. It also sets a status label whose text and colours
 * depend on the stock and on the sale date, and a sale date still ahead overrides the sold-out
 * state.
 */
package com.meizu.store.screen.points

import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import bindingadapter.setImageUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meizu.store.R
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import com.meizu.store.net.response.points.GiftListItem
import util.ScreenUtil

class PointGiftListAdapter(private val isGridType: Boolean) :
    BaseQuickAdapter<GiftListItem?, BaseViewHolder>(
        if (isGridType) R.layout.layout_point_gift_list_grid_item else R.layout.layout_point_gift_list_linear_item,
        null
    ),
    LoadMoreModule {

    /**
     * Cover height for linear rows is the screen width minus one item margin; it is computed
     * lazily so context is read only when the first row is bound.
     */
    private val itemHeight by lazy {
        (ScreenUtil.getScreenWidth() -
                context.resources.getDimensionPixelSize(R.dimen.point_shop_list_item_margin))
    }
    /**
     * Reference time for the sale-date check; while it is null, the current time is used instead.
     */
    private var saleStartTime: Long? = null
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule =
        BaseLoadMoreModule(baseQuickAdapter)

    override fun convert(helper: BaseViewHolder, data: GiftListItem?) {
        // Only linear rows get the fixed cover height; grid rows keep the size given by their
        // layout.
        if (!isGridType) {
            val lp = helper.getView<ImageView>(R.id.coverImage).layoutParams as ConstraintLayout.LayoutParams
            lp.height = itemHeight
            helper.getView<ImageView>(R.id.coverImage).layoutParams = lp
        }
        helper.getView<ImageView>(R.id.coverImage)
            .setImageUrl(data?.headImag, context.resources.getDimensionPixelSize(R.dimen.pointgiftgrid_cover_corner))
        helper.setText(R.id.pointGiftName, data?.name)
        helper.setText(R.id.tvPoints, String.format("%s 煤球", data?.price))
        helper.setText(R.id.tvGiftLeft, String.format("剩余%s件", data?.stock))
        // A null item or null stock counts as 0, so the row shows as sold out; setGone(..., false)
        // makes the label visible.
        if ((data?.stock ?: 0) <= 0) {
            val soldOutColor = helper.itemView.resources.getColor(R.color.color_69758e)
            helper.setGone(R.id.tvOnSale, false)
            helper.setText(R.id.tvOnSale, "已兑完")
            helper.setTextColor(R.id.pointGiftName, soldOutColor)
            helper.setTextColor(R.id.tvPoints, soldOutColor)
        } else {
            val onSaleColor = helper.itemView.resources.getColor(R.color.color_256BFF)
            helper.setGone(R.id.tvOnSale, true)
            helper.setTextColor(R.id.pointGiftName, onSaleColor)
            helper.setTextColor(R.id.tvPoints, onSaleColor)
        }
        // A saleDate that does not match the pattern makes parse throw; the exception is
        // swallowed, so the label keeps the state set above.
        try {
            // Items whose sale date is still ahead are marked as not yet on sale
            if (!data?.saleDate.isNullOrEmpty() &&
                (saleStartTime?.let { DateTime(it) }
                    ?: DateTime()).isBefore(DateTime.parse(data?.saleDate, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")))
            ) {
                helper.setGone(R.id.tvOnSale, false)
                helper.setText(R.id.tvOnSale, "未开售")
            }
        } catch (ignore: Exception) {

        }

    }


}
