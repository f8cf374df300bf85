/*
 * A CoordinatorLayout whose touch interception can be forced from outside: before the normal
 * interception logic runs, an optional handler sees each event passed to onInterceptTouchEvent and
 * may claim the gesture for this layout.
 */
package com.meizu.store.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A CoordinatorLayout that takes a touch away from its children whenever the handler asks for it.
 */
public class InterceptCoordinatorLayout extends CoordinatorLayout {

    public interface InterceptHandler {
        boolean shouldIntercept(MotionEvent event);
    }

    @Nullable
    private InterceptHandler interceptHandler;

    public InterceptCoordinatorLayout(Context context) {
        super(context);
    }

    public InterceptCoordinatorLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptHandler(@Nullable InterceptHandler handler) {
        interceptHandler = handler;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true here makes the touched child receive ACTION_CANCEL and sends the rest of
        // the gesture to this layout's onTouchEvent; with no handler the layout behaves as a plain
        // CoordinatorLayout.
        if (interceptHandler != null && interceptHandler.shouldIntercept(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
