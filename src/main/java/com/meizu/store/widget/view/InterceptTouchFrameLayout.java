/*
 * FrameLayout that by default takes every touch event away from its children;
 * setInterceptTouch(false) restores normal FrameLayout interception.
 */
package com.meizu.store.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class InterceptTouchFrameLayout extends FrameLayout {

    private boolean interceptTouch = true;

    public InterceptTouchFrameLayout(Context context) {
        super(context);
    }

    public InterceptTouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When true, returns true without consulting super, so children get ACTION_CANCEL and the
        // rest of the gesture goes to this layout's own onTouchEvent.
        return interceptTouch || super.onInterceptTouchEvent(ev);
    }
}
