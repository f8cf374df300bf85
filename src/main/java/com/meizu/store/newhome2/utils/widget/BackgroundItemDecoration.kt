/*
 * Adds spacing around RecyclerView items according to the adapter view types of each item and its
 * neighbours, and draws BackgroundImgBean drawables behind runs of adapter positions.
 * getItemOffsets picks offsets from the item's own view type, sometimes looking one or two
 * positions back, then adjusts the bottom for the last item and for items followed by view type
 * 1002. onDraw looks for each bean's start and end positions among the attached children and
 * stores the measured edges, the found end index and the leftover height in the bean itself. Those
 * fields carry over from one frame to the next, so a bean list set through setBackgroundImgList
 * keeps its progress until it is replaced.
 */
package com.meizu.store.newhome2.utils.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meizu.store.R
import com.meizu.store.newhome2.bean.BackgroundImgBean
import com.ss.ttvideoengine.utils.ScreenUtils
import app.cache.DensityUtil

class BackgroundItemDecoration(private val context: Context): RecyclerView.ItemDecoration() {
    /**
     * The beans are stored by reference and mutated during onDraw, so the caller's objects carry
     * the measured state.
     */
    private var backgroundImgList: ArrayList<BackgroundImgBean> = arrayListOf()

    fun setBackgroundImgList(backgroundImgList: ArrayList<BackgroundImgBean>) {
        this.backgroundImgList = backgroundImgList
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val childPosition = parent.getChildAdapterPosition(view)
        val viewType = parent.adapter?.getItemViewType(childPosition)
        // The previous item's view type, or -1 for the first position, which matches no case
        // below.
        val parentViewType = if(childPosition >= 1) {
            parent.adapter?.getItemViewType(childPosition-1)
        } else -1

        when (viewType) {
            1002 -> {
                outRect.top = DensityUtil.px2dp(context, 0.0)
                outRect.bottom = DensityUtil.px2dp(context, 0.0)
            }
            1031 -> {
                // View type 1031 assumes a GridLayoutManager; any other layout manager makes this
                // cast throw.
                val manager = parent.layoutManager as GridLayoutManager
                val spanIndex = manager.spanSizeLookup.getSpanIndex(childPosition, manager.spanCount)
                val parentParentViewType = if(childPosition >= 2) {
                    parent.adapter?.getItemViewType(childPosition-2)
                } else -1
                // With the sequence 1040, 1031, 1031, 1031, the first two 1031 items get a top of
                // px2dp 8.0 and the third gets 0.
                if(parentViewType == 1040 || (parentViewType == 1031 && parentParentViewType == 1040)){
                    outRect.top = DensityUtil.px2dp(context, 8.0)
                } else {
                    outRect.top = DensityUtil.px2dp(context, 0.0)
                }
                // Span 0 gets the margin dimension on its left edge and px2dp 3.0 on its right,
                // and every other span gets the mirror of that.
                if (spanIndex == 0) {
                    outRect.left = context.resources.getDimensionPixelSize(R.dimen.margin)
                    outRect.right = DensityUtil.px2dp(context, 3.0)
                } else {
                    outRect.left = DensityUtil.px2dp(context, 3.0)
                    outRect.right = context.resources.getDimensionPixelSize(R.dimen.margin)
                }

                outRect.bottom = DensityUtil.px2dp(context, 6.0)
            }
            1032 -> {
                val manager = parent.layoutManager as GridLayoutManager
                val spanIndex = manager.spanSizeLookup.getSpanIndex(childPosition, manager.spanCount)

                if (spanIndex == 0) {
                    outRect.left = context.resources.getDimensionPixelSize(R.dimen.margin)
                    outRect.right = DensityUtil.px2dp(context, 3.0)
                } else {
                    outRect.left = DensityUtil.px2dp(context, 3.0)
                    outRect.right = context.resources.getDimensionPixelSize(R.dimen.margin)
                }
                outRect.bottom = DensityUtil.px2dp(context, 6.0)
            }
            1041 -> {
                outRect.bottom = DensityUtil.px2dp(context, 10.0)
            }
            1040 -> {
                // A 1040 item directly after a 1031 item gets px2dp 18.0 on top instead of 8.0,
                // but position 0 never gets a top offset.
                val offsetTop = if(parentViewType == 1031 ){
                    DensityUtil.px2dp(context, 18.0)
                }else {
                    DensityUtil.px2dp(context, 8.0)
                }
                if(childPosition != 0) {
                    outRect.top = offsetTop
                }
                outRect.bottom = DensityUtil.px2dp(context, 0.0)
            }
            1030 -> {
                if(childPosition != 0) {
                    outRect.top = DensityUtil.px2dp(context, 6.0)
                }
                outRect.bottom = DensityUtil.px2dp(context, 6.0)
            }
            else -> {
                if(childPosition != 0) {
                    outRect.top = DensityUtil.px2dp(context, 8.0)
                }
                outRect.bottom = DensityUtil.px2dp(context, 10.0)
            }
        }
        //追加底部间距
        val itemCount = (parent.adapter?.itemCount ?: 0)
        // This runs after the when, so it overrides any bottom set there: the last item always
        // ends with px2dp 18.0, and an item followed by view type 1002 gets 0.
        if(childPosition == itemCount-1) {
            outRect.bottom = DensityUtil.px2dp(context, 18.0)
        } else {
            if(childPosition + 1 < itemCount) {
                if(parent.adapter?.getItemViewType(childPosition+1) == 1002) {
                    outRect.bottom = DensityUtil.px2dp(context, 0.0)
                }
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val childCount = parent.childCount
        val linearLayoutManager = parent.layoutManager as? LinearLayoutManager
        // Each attached child is checked against every bean, and at most one branch of the when
        // runs per pair.
        repeat(childCount) {
            val childAt = parent.getChildAt(it)
            val childAdapterPosition = parent.getChildAdapterPosition(childAt)

            backgroundImgList.forEach { backgroundImgBean ->
                when {
                    // At the start position, imgTop is the child's decorated top plus the same top
                    // offset getItemOffsets gives a 1040 item, e.g. top 100 after a 1031 item
                    // becomes 100 plus px2dp 18.0.
                    childAdapterPosition == backgroundImgBean.startIndex && childAt.visibility != View.GONE -> {
                        val parentViewType = if(childAdapterPosition >= 1) {
                            parent.adapter?.getItemViewType(childAdapterPosition-1)
                        } else -1
                        val offsetTop = if(parentViewType == 1031 ){
                            DensityUtil.px2dp(context, 18.0)
                        }else {
                            DensityUtil.px2dp(context, 8.0)
                        }
                        parent.getDecoratedBoundsWithMargins(childAt, backgroundImgBean.mTopRect)
                        backgroundImgBean.imgTop = backgroundImgBean.mTopRect.top + offsetTop
                    }
                    // While no end is known but the top is, each later child's bottom is tested:
                    // with imgTop 100, a minimum drawable height of 300 and a child bottom of 450,
                    // diff is 50, so that child becomes endIndex.
                    backgroundImgBean.endIndex == -1 && childAt.visibility != View.GONE && backgroundImgBean.imgTop != -1 -> {
                        parent.getDecoratedBoundsWithMargins(childAt, backgroundImgBean.mBottomRect)
                        backgroundImgBean.imgTempBottom = backgroundImgBean.mBottomRect.bottom
                        backgroundImgBean.diff = backgroundImgBean.imgTempBottom-backgroundImgBean.imgTop-(backgroundImgBean.drawable?.minimumHeight?:0)
                        if(backgroundImgBean.diff >= 0) {
                            backgroundImgBean.endIndex = childAdapterPosition
                        }
                    }
                    // Once the end is known, its bottom is refreshed each frame so the drawable
                    // follows scrolling.
                    backgroundImgBean.endIndex == childAdapterPosition && childAt.visibility != View.GONE -> {
                        parent.getDecoratedBoundsWithMargins(childAt, backgroundImgBean.mBottomRect)
                        backgroundImgBean.imgTempBottom = backgroundImgBean.mBottomRect.bottom
                    }
                    else -> return@forEach
                }
                // Nothing is drawn when the run starts above the first visible position and ends
                // below the last visible one.
                if(backgroundImgBean.startIndex < (linearLayoutManager?.findFirstVisibleItemPosition()?:-1)
                && backgroundImgBean.endIndex > (linearLayoutManager?.findLastVisibleItemPosition() ?: -1)
                ) {
                    return@forEach
                } else if(backgroundImgBean.startIndex < (linearLayoutManager?.findFirstVisibleItemPosition()?:0)) {
                    backgroundImgBean.imgTop = backgroundImgBean.imgTempBottom-backgroundImgBean.diff-(backgroundImgBean.drawable?.minimumHeight?:0)
                    backgroundImgBean.imgBottom = backgroundImgBean.imgTempBottom-backgroundImgBean.diff
                } else {
                    backgroundImgBean.imgBottom = backgroundImgBean.imgTop + (backgroundImgBean.drawable?.minimumHeight?:0)
                }

                // The drawable is drawn only if its top or bottom is at 0 or below it, and it
                // spans from x 0 to the screen width.
                if(backgroundImgBean.imgTop >= 0 || backgroundImgBean.imgBottom >= 0) {
                    backgroundImgBean.drawable?.setBounds(
                        0,
                        backgroundImgBean.imgTop,
                        ScreenUtils.getScreenWidth(),
                        backgroundImgBean.imgBottom

                    )
                    backgroundImgBean.drawable?.draw(c)
                }
            }

        }

    }
}
