/*
 * Gives each RecyclerView item verticalInset pixels of space above and below, so two neighbouring
 * items sit twice that distance apart.
 */
package com.meizu.store.screen.detail.receivecoupon;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * <pre>
 *      desc   : 优惠卷相关布局等间距一次增加间距
 * </pre>
 */
public class CouponListItemDecoration extends RecyclerView.ItemDecoration {

    private int verticalInset;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = verticalInset;
        outRect.top = verticalInset;
    }
}
