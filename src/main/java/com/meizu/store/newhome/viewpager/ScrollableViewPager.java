/*
 * setScrollable flips a flag that both touch handlers read on every event. While the flag is
 * false, each handler returns false without calling ViewPager. The pager then neither takes
 * touches from its children nor drags, and pages change only through code.
 */
package com.meizu.store.newhome.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off; pages then change only from code.
 */
public class ScrollableViewPager extends ViewPager {
    private boolean scrollable = true;

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so when swiping is off, super is never called. ViewPager cannot
        // begin a drag, and children keep the gesture.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false while disabled leaves the event unconsumed. The SuppressLint silences
        // the lint warning about overriding onTouchEvent without calling performClick.
        return scrollable && super.onTouchEvent(ev);
    }
}
