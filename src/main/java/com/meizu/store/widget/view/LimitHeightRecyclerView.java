/*
 * RecyclerView whose measured height can be capped by rewriting the height spec before
 * RecyclerView measures. A max of zero or less, the default, leaves measurement untouched.
 */
package com.meizu.store.widget.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LimitHeightRecyclerView extends RecyclerView {

    /**
     * In pixels, since it goes straight into a MeasureSpec.
     */
    private int maxHeight;

    public LimitHeightRecyclerView(Context context) {
        super(context);
    }

    public LimitHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Takes effect on the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // EXACTLY keeps its mode too, so a fixed 900 px height with a max of 600 is measured at
        // exactly 600.
        if (maxHeight > 0) {
            // Caps the offered size and keeps the parent's mode, except that UNSPECIFIED becomes
            // AT_MOST the max. For example, AT_MOST 900 with a max of 600 becomes AT_MOST 600.
            int newHeightSpec = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(heightSpec), maxHeight), MeasureSpec.getMode(heightSpec));
            super.onMeasure(widthSpec, newHeightSpec);
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }
}
