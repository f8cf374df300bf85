package com.meizu.store.widget.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cells of a grid of spanCount columns: horizontalSpace between two columns, edgeSpace
 * at the left and right edge, verticalSpace between two rows.
 */
class GridSpaceDecorationV2(
    private val spanCount: Int,
    private val horizontalSpace: Int,
    private val edgeSpace: Int,
    private val verticalSpace: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        // Every cell gives up the same width, so the columns stay equally wide.
        val total = edgeSpace * 2 + horizontalSpace * (spanCount - 1)
        val perCell = total / spanCount
        outRect.left = edgeSpace + column * (horizontalSpace - perCell)
        outRect.right = perCell - outRect.left
        outRect.top = if (position < spanCount) 0 else verticalSpace
    }
}
