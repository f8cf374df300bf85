/*
 * Draws a 2-pixel divider under each visible RecyclerView item. getItemOffsets reserves the 2
 * pixels below every item, and onDraw paints into that gap. The strip is first drawn across the
 * padded width in dividerColor. For all but the last attached child, insetDividerColor then covers
 * it except for insetWidth at each end, which leaves short caps of the first colour.
 */
package com.meizu.store.screen.favorite;

import app.cache.DensityUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;

public class FavoriteDividerDecoration extends RecyclerView.ItemDecoration {

    private Paint paint = new Paint();
    private int dividerColor;
    private int insetDividerColor;
    private int insetWidth;

    public FavoriteDividerDecoration(Context context) {
        dividerColor = context.getResources().getColor(R.color.color_f5f5f5);
        insetDividerColor = context.getResources().getColor(R.color.color_fafafa);
        insetWidth = DensityUtil.dp2px(16, context);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = 2;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int itemCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < itemCount; i++) {
            View child = parent.getChildAt(i);
            float top = child.getBottom();
            // The strip fills exactly the offset reserved in getItemOffsets; for a child ending at
            // y=300 it covers 300 to 302.
            float bottom = child.getBottom() + 2;
            /**
             * 画分割线
             */
            paint.setColor(dividerColor);
            // The colour is set again on every pass because the inset branch below leaves the
            // paint on insetDividerColor; with insetWidth 48 and bounds 0 to 1080, the inset strip
            // spans 48 to 1032.
            c.drawRect(left, top, right, bottom, paint);

            /**
             * 画间隔区域
             */
            if (i != (itemCount - 1)) {
                paint.setColor(insetDividerColor);
                c.drawRect(left + insetWidth, top, right - insetWidth, bottom, paint);
            }
        }
    }
}
