/*
 * RecyclerView that is always measured as tall as its content, by replacing the parent's height
 * spec with AT_MOST a huge size.
 */
package com.meizu.store.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import flyme.support.v7.widget.RecyclerView;

public class MaxHeightRecyclerView extends RecyclerView {

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's spec is ignored entirely, so even an exact height is overridden. Shifting
        // right by 2 keeps the size within the 30 bits a MeasureSpec holds beside its mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
