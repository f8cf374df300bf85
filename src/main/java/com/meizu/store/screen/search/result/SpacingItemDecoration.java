/*
 * Adds gaps between cards in the two-column search grid. For each child it gets the column and row
 * of its adapter position from the grid's span lookup, and its view type from the adapter. Product
 * cards get spacing above them and, in the second column, spacing on the left, so one gap
 * separates the two columns. Empty and footer rows get no offsets.
 */
package com.meizu.store.screen.search.result;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        GridLayoutManager manager = ((GridLayoutManager) parent.getLayoutManager());
        GridLayoutManager.SpanSizeLookup spanSizeLookup = manager.getSpanSizeLookup();
        int column = spanSizeLookup.getSpanIndex(pos, manager.getSpanCount());
        int group = spanSizeLookup.getSpanGroupIndex(pos, manager.getSpanCount());
        switch (parent.getAdapter().getItemViewType(pos)) {
            case SearchResultAdapter.ITEM_VIEW_TYPE_PRODUCT:
                if (group == 0) {
                    outRect.top = spacing;
                } else {
                    outRect.top = spacing;
                }

                // Example: with 4 dp at density 3, a second-column card gets 12 px on its left and
                // 12 px on top, while a first-column card gets only the 12 px on top.
                if (column == 0) {
                    outRect.left = 0;
                } else {
                    outRect.left = spacing;
                    outRect.right = 0;
                }
                break;
            case SearchResultAdapter.ITEM_VIEW_TYPE_EMPTY:
            case SearchResultAdapter.ITEM_VIEW_TYPE_FOOTER:
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = 0;
                break;
            default:
        }
    }
}
