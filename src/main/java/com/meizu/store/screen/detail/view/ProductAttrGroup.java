/*
 * Sizes attribute labels to a three-column grid. Before the AdaptiveLabelGroup parent measures,
 * each child's layout width is snapped to a one-, two- or three-column span chosen from its
 * minimum width, so the parent places children that already have grid widths.
 */
package com.meizu.store.screen.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import me.daemon.AdaptiveLabelGroup;

public class ProductAttrGroup extends AdaptiveLabelGroup {

    public ProductAttrGroup(Context context) {
        super(context);
    }

    public ProductAttrGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductAttrGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first because MinWidthProvider items report their measured label
        // width, which must be current before spans are chosen.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Two dividers separate three columns. Example: width 1080, divider 12, padding 24 each
        // side gives 1008, so colWidth 336, colWidth3 684 and colWidth2 1032.
        int usedWidth = widthSize - getHorizontalDividerSize() * 2 - getPaddingLeft() - getPaddingRight();
        int colWidth = usedWidth / 3;
        // Despite the names, colWidth2 spans all three columns and colWidth3 spans two.
        int colWidth2 = colWidth * 3 + getHorizontalDividerSize() * 2;
        int colWidth3 = colWidth * 2 + getHorizontalDividerSize();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int childWidth;
            if (child instanceof MinWidthProvider) {
                childWidth = ((MinWidthProvider) child).getMinWidth();
            } else {
                childWidth = child.getMinimumWidth();
            }
            // A minimum width of 400 against the example's 336 and 684 exceeds one column only, so
            // that child gets 684.
            if (childWidth > colWidth3) {
                params.width = colWidth2;
            } else if (childWidth > colWidth) {
                params.width = colWidth3;
            } else {
                params.width = colWidth;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
