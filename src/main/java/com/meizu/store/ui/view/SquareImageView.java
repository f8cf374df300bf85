/*
 * Zoomable image view that can be forced square. onMeasure hands its specs to a SquareViewHelper,
 * which may replace one dimension's spec and then calls back performMeasure, where the parent
 * class does the real measuring.
 */
package com.meizu.store.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;
import com.meizu.store.R;

public class SquareImageView extends PhotoView implements SquareViewHelper.MeasureHost{

    private final SquareViewHelper helper;

    public SquareImageView(Context context) {
        super(context);
        // No styleable array is passed, so no attributes are read and the base stays width.
        helper = new SquareViewHelper(this, null, null, 0);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Reads the base from the SquareImageView styleable at index 0.
        helper = new SquareViewHelper(this, attrs, R.styleable.SquareImageView, 0);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new SquareViewHelper(this, attrs, R.styleable.SquareImageView, 0);
    }

    public void setBase(@SquareViewHelper.Base int base) {
        helper.setBase(base);
    }

    public @SquareViewHelper.Base int getBase() {
        return helper.getBase();
    }

    @SuppressLint("WrongCall")
    @Override
    public void performMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Calls the superclass onMeasure directly, because going through this class's onMeasure
        // would reenter the helper and recurse; the lint check against calling onMeasure elsewhere
        // is suppressed for this reason.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        helper.measure(widthMeasureSpec, heightMeasureSpec);
    }
}
