// Stands in for AdaptiveLabelGroup: labels laid out left to right in rows, each row as wide as the
// group, with a horizontal gap between labels and a vertical gap between rows.
package me.daemon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places visible children left to right and wraps before a child that would cross the right
 * padding edge, unless it starts its row. onMeasure and onLayout apply the same rule. Width comes
 * from the spec; height adds up the rows, each as tall as its tallest child. Margins in the layout
 * params are not used. For example, with width 300, no padding and a gap of 8, three children 100
 * wide give x = 216 after two; 216 + 100 > 300, so the third starts a new row.
 */
public class AdaptiveLabelGroup extends ViewGroup {
    private int horizontalDividerSize;
    private int verticalDividerSize;

    public AdaptiveLabelGroup(Context context) {
        this(context, null);
    }

    public AdaptiveLabelGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdaptiveLabelGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalDividerSize = verticalDividerSize = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public int getHorizontalDividerSize() {
        return horizontalDividerSize;
    }

    public int getVerticalDividerSize() {
        return verticalDividerSize;
    }

    public void setHorizontalDividerSize(int size) {
        horizontalDividerSize = size;
        requestLayout();
    }

    public void setVerticalDividerSize(int size) {
        verticalDividerSize = size;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int right = width - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > right) {
                x = getPaddingLeft();
                y += rowHeight + verticalDividerSize;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + horizontalDividerSize;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > right) {
                x = getPaddingLeft();
                y += rowHeight + verticalDividerSize;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + horizontalDividerSize;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
