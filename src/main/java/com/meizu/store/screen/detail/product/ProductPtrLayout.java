/*
 * A pull-to-refresh layout that lets the normal touch dispatch run only while the detail list is
 * scrolled exactly to its top. When its first child is a DetailView whose list shows any row other
 * than adapter position 0 at the top, or shows that row offset from the top, the event is passed
 * to h instead.
 */
package com.meizu.store.screen.detail.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout;
import com.meizu.store.screen.detail.product.view.DetailView;

public class ProductPtrLayout extends PtrPullRefreshLayout {
    public ProductPtrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With fewer than two children, a first child that is not a DetailView, or an empty list,
        // the event takes the normal path.
        if (getChildCount() >= 2) {
            View detailView = getChildAt(0);

            if (detailView instanceof DetailView) {
                RecyclerView recyclerView = ((DetailView) detailView).getRecyclerView();
                if (recyclerView.getChildCount() > 0) {
                    View topView = recyclerView.getChildAt(0);
                    // For example, a top row at position 0 whose top is -30 px is partly scrolled
                    // and goes to h, while position 0 with its top at 0 falls through to super.
                    if ((recyclerView.getChildAdapterPosition(topView) != 0) || (topView.getTop() != 0)) {
                        return h(event);
                    }
                }
            }

        }
        return super.dispatchTouchEvent(event);
    }
}
