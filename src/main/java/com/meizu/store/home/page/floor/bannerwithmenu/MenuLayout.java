/*
 * Lays its children out in one row of equal-width slots, with the first slot at the start padding
 * and the last ending at the end padding. onMeasure caps each child at an equal share of the inner
 * width, takes the first child's width as every slot's width, and spreads the leftover width
 * evenly between slots. onLayout reads the itemWidth and itemSpacing fields that onMeasure
 * computes, so it depends on a measure pass having run first.
 */
package com.meizu.store.home.page.floor.bannerwithmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MenuLayout extends ViewGroup {

    private int itemWidth;
    private int itemSpacing;

    public MenuLayout(Context context) {
        super(context);
    }

    public MenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MenuLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default measuring sets only this view's own size from the parent's specs. The
        // children are measured in the loop below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super.onMeasure had measured
        final int count = getChildCount();
        final int availableWidth = getMeasuredWidth() - getPaddingStart() - getPaddingEnd();
        if (count > 0) {
            // For example, 1000 px of inner width and 4 children give each child an AT_MOST cap of
            // 250 px.
            final int minWidth = availableWidth / count;
            for (int i = 0; i < count; i++) {
                final View view = getChildAt(i);
                final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(minWidth, MeasureSpec.AT_MOST);
                measureChild(view, childWidthMeasureSpec, heightMeasureSpec);
            }

            // Every slot takes the first child's measured width, even if the other children
            // measured narrower or wider.
            itemWidth = getChildAt(0).getMeasuredWidth();
            if (count > 1) {
                // With 1000 px, 4 children and a first child 200 px wide, the gap is (1000 - 800)
                // / 3 = 66 px. The integer division leaves 2 px unused at the end. With a single
                // child this keeps its previous value, which is never used for placement.
                itemSpacing = (availableWidth - getChildAt(0).getMeasuredWidth() * count) / (count - 1);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int top = getPaddingTop();
        int left = getPaddingStart();
        for (int i = 0; i < getChildCount(); i++) {
            final View view = getChildAt(i);
            // Each child is placed at the top padding with the shared slot width and its own
            // measured height.
            view.layout(left, top, left + itemWidth, top + view.getMeasuredHeight());
            left += itemWidth + itemSpacing;
        }
    }
}
