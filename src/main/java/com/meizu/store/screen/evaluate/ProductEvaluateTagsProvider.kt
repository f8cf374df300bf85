/*
 * Binds the tags row of a product evaluation list: a good-rate label plus a four-column grid of
 * hot-review tags. The provider's convert treats each item as a ProductEvaluateDetail, shows or
 * hides the rate views and the grid, then either sets up the grid once or refreshes the adapter
 * already attached. Tag clicks pass the position and the TagAdapter to clickTag, and each tag's
 * selected look comes from the view model.
 */
package com.meizu.store.screen.evaluate

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meizu.store.R
import com.meizu.store.bean.evaluate.ProductEvaluateDetail
import com.meizu.store.bean.evaluate.ProductEvaluateTag
import com.meizu.store.widget.view.GridSpaceDecorationV2
import com.chad.library.adapter.base.provider.BaseItemProvider

class ProductEvaluateTagsProvider(
    private val viewModel: ProductEvaluateViewModel,
    private val clickTag: (Int, TagAdapter) -> Unit
) :
    BaseItemProvider<Any>() {

    override val layoutId: Int
        get() = R.layout.layout_evaluate_tags

    /**
     * Items routed to this view type must be ProductEvaluateDetail, because convert casts every
     * item to it.
     */
    override val itemViewType: Int
        get() = 100

    override fun convert(helper: BaseViewHolder, item: Any) {
        val tagEntity = item as ProductEvaluateDetail
        val recyclerView: RecyclerView =
            helper.getView(R.id.recycler_view)

        if (tagEntity.goodRate.isNullOrEmpty()) {
            helper.setGone(R.id.tv_good_rate_sign, true)
            helper.setGone(R.id.tv_good_rate, true)
        } else {
            helper.setGone(R.id.tv_good_rate_sign, false)
            helper.setGone(R.id.tv_good_rate, false)
            helper.setText(R.id.tv_good_rate, tagEntity.goodRate)
        }
        if (tagEntity.hotReviewTagStatistics.isNullOrEmpty()) {
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
        }
        // A recycled holder keeps its adapter, so setup runs only on the first bind; otherwise
        // each bind would stack another item decoration on the grid.
        val existingAdapter = recyclerView.adapter
        if (existingAdapter == null) {
            val decorationWidth = helper.itemView.context.resources
                .getDimensionPixelOffset(R.dimen.dp_5)
            val decorationHeight = helper.itemView.context.resources
                .getDimensionPixelOffset(R.dimen.dp_10)
            recyclerView.layoutManager =
                GridLayoutManager(helper.itemView.context, 4)
            recyclerView.addItemDecoration(
                GridSpaceDecorationV2(
                    4,
                    decorationWidth,
                    decorationWidth,
                    decorationHeight,
                )
            )
            val adapter = TagAdapter(tagEntity.hotReviewTagStatistics?.toMutableList())
            adapter.setOnItemClickListener { _, _, position ->
                clickTag.invoke(position, adapter)
            }
            recyclerView.adapter = adapter
            // The grid scrolls to the selected tag only when it is first built, not on later
            // rebinds.
            recyclerView.scrollToPosition(viewModel.indexOfSelectedTag())
        } else {
            val adapter = recyclerView.adapter as TagAdapter
            // This uses equals on the lists, so setList runs only when the tag contents differ
            // from what the adapter holds.
            if (adapter.data == tagEntity.hotReviewTagStatistics) {
                Log.d("TagsProvider", "same data")
            } else {
                Log.d("TagsProvider", "diff data")
                adapter.setList(tagEntity.hotReviewTagStatistics?.toMutableList())
            }
        }
    }

    // Counts of 10000 and above are shown in units of 万 with at most one decimal
    private fun formatCount(count: Int): String {
        return if (count < 10000) {
            "$count"
        } else {
            // The count is truncated, not rounded: 12345 gives fullCount 1 and halfCount 2, so
            // "1.2万". 10999 gives halfCount 0, so "1万".
            val fullCount = count / 10000

            val halfCount = (count - fullCount * 10000) / 1000
            if (halfCount == 0) {
                "${fullCount}万"
            } else {
                "${fullCount}.${halfCount}万"
            }
        }
    }

    inner class TagAdapter(data: MutableList<ProductEvaluateTag>?) :
        BaseQuickAdapter<ProductEvaluateTag, BaseViewHolder>(R.layout.layout_evaluate_tags_item, data) {

        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder, item: ProductEvaluateTag) {
            helper.setText(R.id.tv_name, item.name)
            // Tags with tagId -2 show only their name, with the count view hidden.
            if (item.tagId == -2) {
                helper.setGone(R.id.tv_count, true)
            } else {
                helper.setGone(R.id.tv_count, false)
                helper.setText(R.id.tv_count, formatCount(item.count))
            }
            // The payload overload only sets the selected state, so calling it here applies
            // selection on full binds too.
            convert(helper, item, listOf())

        }

        override fun convert(helper: BaseViewHolder, item: ProductEvaluateTag, payloads: List<Any>) {
            // Whether the tag is selected is decided by the view model, not by any state stored in
            // the adapter.
            helper.itemView.isSelected = viewModel.isSelected(item)
        }
    }
}
