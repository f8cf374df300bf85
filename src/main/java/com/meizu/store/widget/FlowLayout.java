/*
 * Places visible children in rows and skips GONE ones. onMeasure takes the tallest child of each
 * row as that row's height and the widest row as the width. onLayout then walks the children again
 * and starts a new row when the next child would pass the right padding. maxRows is the only state
 * the two share.
 */
package com.meizu.store.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, left to right, starting a new row when one is full. Children of
 * rows beyond maxRows are not shown (0 means no limit).
 */
public class FlowLayout extends ViewGroup {
    /**
     * Only a value above 0 limits the rows, so 0 or a negative value shows every row.
     */
    private int maxRows;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An UNSPECIFIED width mode gives no width to wrap at, so every child is measured into one
        // row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int height = 0;
        int rows = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The rowWidth > 0 test puts a child wider than maxWidth alone on a fresh row.
            // Example: maxWidth 100 and widths 40, 40, 40 give rows of 80 and 40.
            if (!unbounded && rowWidth > 0 && rowWidth + w > maxWidth) {
                // At the limit the loop stops, so later children add neither width nor height.
                if (maxRows > 0 && rows >= maxRows) {
                    break;
                }
                height += rowHeight;
                usedWidth = Math.max(usedWidth, rowWidth);
                rowWidth = 0;
                rowHeight = 0;
                rows++;
            }
            rowWidth += w;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        usedWidth = Math.max(usedWidth, rowWidth);
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int rows = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            // A row wraps only when it already holds a child, like the rowWidth > 0 test in
            // onMeasure.
            if (x > getPaddingLeft() && x + w > maxRight) {
                rows++;
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            // Children past the limit get an empty frame at the origin, so they occupy no area.
            if (maxRows > 0 && rows > maxRows) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
