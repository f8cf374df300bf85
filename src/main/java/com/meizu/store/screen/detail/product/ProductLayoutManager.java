/*
 * A linear layout manager whose smoothScrollToPosition scrolls until the target row's top lines up
 * with the list's top. It does not stop at whichever edge first brings the row into view. Each
 * call builds a fresh scroller that takes its direction from this layout manager.
 */
package com.meizu.store.screen.detail.product;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class ProductLayoutManager extends LinearLayoutManager {


    public ProductLayoutManager(Context context) {
        super(context);
    }

    public ProductLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * The constructor used when the manager is named in layout XML.
     */
    public ProductLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // 平滑滚动到目标位置, 并使其与列表顶部对齐
        final TopSmoothScroller topSmoothScroller = new TopSmoothScroller(recyclerView.getContext());
        // Each call starts a new scroller, and startSmoothScroll replaces any smooth scroll
        // already running.
        topSmoothScroller.setTargetPosition(position);
        startSmoothScroll(topSmoothScroller);
    }

    private class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // The direction comes from the enclosing LinearLayoutManager, which returns -1 or +1
            // along its orientation depending on whether the target lies before or after the
            // current first child.
            return ProductLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Forcing start alignment applies to vertical lists only; a horizontal list keeps the
            // default horizontal snap preference.
            return SNAP_TO_START;
        }
    }
}
