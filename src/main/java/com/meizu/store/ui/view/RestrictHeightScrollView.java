/*
 * A ScrollView whose measured height is held between a minimum and a maximum read from layout
 * attributes in the constructor. ScrollView measures as usual, then onMeasure replaces only the
 * height; a bound of 0 turns that side of the clamp off.
 */
package com.meizu.store.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.meizu.store.R;

/**
 * Container view which has a minimum and maximum height,
 * and which cannot be exceeded in onMeasure.
 *
 * */
public class RestrictHeightScrollView extends ScrollView {

    /**
     * Bounds are in pixels; 0, the default when the attribute is absent, means no bound.
     */
    private int minHeight;
    private int maxHeight;

    public RestrictHeightScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Returning early on an unchanged value avoids a needless layout pass.
     */
    private void setMaxHeight(int maxHeight) {
        if (this.maxHeight == maxHeight) {
            return;
        }

        this.maxHeight = maxHeight;
        requestLayout();
    }

    private void setMinHeight(int minHeight) {
        if (this.minHeight == minHeight) {
            return;
        }

        this.minHeight = minHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The clamp applies the minimum first and the maximum second. With min 200 and max 600, a
        // measured 900 becomes 600 and a measured 100 becomes 200; if min exceeded max, max would
        // win.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        if (minHeight > 0) {
            height = Math.max(height, minHeight);
        }
        if (maxHeight > 0) {
            height = Math.min(height, maxHeight);
        }
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    public RestrictHeightScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RestrictHeightScrollView, defStyleAttr,
                    2131952074);

            // Attribute index 1 holds the minimum and index 0 the maximum; getDimension returns
            // pixels as a float, and the cast truncates them.
            setMinHeight((int) ta.getDimension(1, 0));
            setMaxHeight((int) ta.getDimension(0, 0));

            ta.recycle();
        }
    }
}
