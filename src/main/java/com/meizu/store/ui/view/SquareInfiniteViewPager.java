/*
 * InfiniteViewPager subclass that passes measurement to its parent unchanged; getBase always
 * returns 0 and setBase ignores its argument.
 */
package com.meizu.store.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zanlabs.widget.infiniteviewpager.InfiniteViewPager;

public class SquareInfiniteViewPager extends InfiniteViewPager {

    public SquareInfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getBase() {
        return 0;
    }

    public void setBase(int base) {
    }
}
