/*
 * Custom ViewGroup that inflates its own children and splits its area into three cells. The first
 * child fills the left half at full height, and the second and third are stacked in the right half
 * at half height each. onLayout reads the measured size, so it relies on onMeasure having run
 * first.
 */
package com.meizu.store.newhome.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ThreeCardView extends ViewGroup {

    public ThreeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // The inflated resource must supply at least three direct children, because onMeasure and
        // onLayout index children 0 to 2.
        inflate(context, 2131493491, this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // For a 300 by 200 view, child 0 gets (0,0)-(150,200), child 1 gets (150,0)-(300,100) and
        // child 2 gets (150,100)-(300,200).
        getChildAt(0).layout(0, 0, width / 2, height);
        getChildAt(1).layout(width / 2, 0, width, height / 2);

        getChildAt(2).layout(width / 2, height / 2, width, height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this view's own size from the specs. Each child is then measured
        // EXACTLY to its cell size, so the children cannot choose their own size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();


        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY)
                , MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        getChildAt(1).measure(MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY)
                , MeasureSpec.makeMeasureSpec(height / 2, MeasureSpec.EXACTLY));
        getChildAt(2).measure(MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY)
                , MeasureSpec.makeMeasureSpec(height / 2, MeasureSpec.EXACTLY));

    }
}
