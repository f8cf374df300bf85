/*
 * A dialog layout that first tries its own measurement: it finds exactly one visible contentPanel
 * or customPanel child, measures every other visible child within a height budget, and gives that
 * panel whatever height is left. If there are no panels or several, the budget runs out, or the
 * panel does not fit, tryOnMeasure returns false and onMeasure falls back to the normal
 * LinearLayoutCompat pass. The budget is the smaller of the height spec and maxHeight, set through
 * setMaxHeight.
 */
package com.meizu.store.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.meizu.store.R;

/**
 * A subclass of LinearLayoutCompat that limits its height to a maximum. It will also take
 * into account its content or custom panel child and make it fit the max height.
 *
 * */
public class MyFlymeAlertDialogLayout extends LinearLayoutCompat {

    /**
     * Used during measurement to read orientation and dimension resources.
     */
    private Context context;
    private int maxHeight;

    /**
     * Called only when the width spec is not EXACTLY: the other children were measured with the
     * parent's loose spec, so MATCH_PARENT children are measured again at the resolved width, and
     * their layout params are restored afterwards.
     */
    private void forceUniformWidth(int count, int heightMeasureSpec) {
        // Pretend that the linear layout has an exact size.
        int uniformMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                MeasureSpec.EXACTLY);
        for (int i = 0; i < count; ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (lp.width == LayoutParams.MATCH_PARENT) {
                    // Temporarily force children to reuse their old measured height
                    int oldHeight = lp.height;
                    lp.height = child.getMeasuredHeight();
                    // Remeasure with new dimensions
                    measureChildWithMargins(child, uniformMeasureSpec, 0, heightMeasureSpec, 0);
                    lp.height = oldHeight;
                }
            }
        }
    }

    private boolean tryOnMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View listView = null;
        int childCount = getChildCount();

        // Finding a second panel returns false at once.
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int id = child.getId();
                if (id == R.id.contentPanel || id == R.id.customPanel) {
                    if (listView != null) {
                        return false;
                    }
                    listView = child;
                }
            }
        }

        if (listView == null) {
            return false;
        }

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // With a spec of 1600 and maxHeight 1200 the budget is 1200; maxHeight is 0 until
        // setMaxHeight is called, which makes the budget 0.
        heightSize = Math.min(maxHeight, heightSize);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // Measure the other views within the height constraints, subtracting the listView height
        int childHeight = getPaddingTop() + getPaddingBottom();
        int childState = 0;
        int remainingHeight = heightSize - childHeight;
        childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || child == listView) {
                continue;
            }

            // A MATCH_PARENT child gets exactly the remaining height, which leaves 0 for the
            // panel, so the check below then returns false.
            if (child.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                        remainingHeight, MeasureSpec.EXACTLY));
            } else if (child.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                boolean isLandscape = context.getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE;
                // In landscape, the message and progress_view children are capped by fixed
                // dimension resources instead of the space left; remainingHeight is recomputed
                // after the measure, so the override affects only this child's cap.
                if (child.getId() == R.id.message && isLandscape) {
                    remainingHeight = context.getResources().getDimensionPixelOffset(
                            2131167681);
                }
                if (child.getId() == R.id.progress_view && isLandscape) {
                    remainingHeight = context.getResources().getDimensionPixelOffset(
                            2131167613);
                }
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                        remainingHeight, MeasureSpec.AT_MOST));
            } else {
                // A fixed pixel height is measured exactly.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                        child.getLayoutParams().height, MeasureSpec.EXACTLY));
            }

            childHeight += child.getMeasuredHeight();
            // For example, with a budget of 1000 and 40 of padding, a 120 title leaves 840 and 160
            // of buttons leave 680; the panel is then capped at 680.
            remainingHeight = heightSize - childHeight;
            childState = combineMeasuredStates(childState, child.getMeasuredState());

            // Stops as soon as no height is left for the panel.
            if (remainingHeight <= 0) {
                return false;
            }
        }

        // Measure the listView in the remaining space
        listView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                remainingHeight, MeasureSpec.AT_MOST));
        // A panel that reports more than its cap cannot fit, so the normal measurement is used.
        if (listView.getMeasuredHeight() > remainingHeight) {
            return false;
        }

        childHeight += listView.getMeasuredHeight();
        childState = combineMeasuredStates(childState, listView.getMeasuredState());

        int maxWidth = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if ((child.getVisibility()) != GONE) {
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            }
        }
        // Add horizontal padding to the widest child
        maxWidth = maxWidth + getPaddingLeft() + getPaddingRight();

        // The width is clamped to the spec and carries the children's too-small state bits; the
        // height gets no state bits.
        maxWidth = resolveSizeAndState(maxWidth, widthMeasureSpec, childState);
        childHeight = resolveSizeAndState(childHeight, heightMeasureSpec, 0);

        setMeasuredDimension(maxWidth, childHeight);

        if (widthMode != MeasureSpec.EXACTLY) {
            forceUniformWidth(childCount, heightMeasureSpec);
        }

        return true;
    }

    protected MyFlymeAlertDialogLayout() {
        super(null);
    }

    public MyFlymeAlertDialogLayout(Context context) {
        super(context);
        this.context = context;
    }

    public MyFlymeAlertDialogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Try to fit the list view into our height constraint
        if (!tryOnMeasure(widthMeasureSpec, heightMeasureSpec)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Takes pixels; there is no equality check, so every call requests a layout.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }
}
