/*
 * Adds an 8dp bottom gap under each row but the last, so ten floors get nine gaps.
 */
package com.meizu.store.home.page;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.DensityUtil;

/**
 * An 8dp gap below each floor but the last.
 */
class HomeItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position gives -1 and so still gets the gap.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.bottom = DensityUtil.dpToPx(8, view.getContext());
        }
    }
}
