package com.meizu.store.ui.view;

import com.zanlabs.widget.infiniteviewpager.InfiniteViewPager;

public class SquareInfiniteViewPager extends InfiniteViewPager {

    protected SquareInfiniteViewPager() {
        super(null, null);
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
