/*
 * Hides itself when its right edge reaches its parent's. After a layout pass that changed its
 * bounds, and only when the parent's width is MATCH_PARENT, it compares its own on-screen visible
 * right edge with the parent's and switches between VISIBLE and GONE.
 */
package com.meizu.store.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class AutoHideEndFrameLayout extends FrameLayout {
    /**
     * Scratch rectangle reused for both visible-rect queries, so layout does not allocate.
     */
    private Rect visibleRect = new Rect();

    public AutoHideEndFrameLayout(@NonNull Context context) {
        super(context);
    }

    public AutoHideEndFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHideEndFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ViewParent parent = getParent();
        if (changed && parent instanceof ViewGroup) {
            ViewGroup parentVg = (ViewGroup) parent;
            ViewGroup.LayoutParams parentLp = parentVg.getLayoutParams();
            if (ViewGroup.LayoutParams.MATCH_PARENT == parentLp.width) {
                this.getGlobalVisibleRect(visibleRect);
                // The edge is copied out before the next call overwrites the same rectangle.
                int right1 = visibleRect.right;
                parentVg.getGlobalVisibleRect(visibleRect);
                int right2 = visibleRect.right;
                // A non-positive edge is treated as unknown and keeps the view shown. Otherwise,
                // with a parent right edge of 1080, an own right edge of 900 stays VISIBLE and an
                // own right edge of 1080 becomes GONE.
                setVisibility((right1 <= 0 || right2 <= 0 || right1 < right2) ? VISIBLE : GONE);
            }
        }
    }
}
