/*
 * RelativeLayout that reports double taps on itself to a listener by feeding every touch event
 * through a GestureDetector.
 */
package com.meizu.store.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class DoubleClickRelativeLayout extends RelativeLayout {
    private GestureDetector gestureDetector;
    private DoubleClickListener doubleClickListener;

    public DoubleClickRelativeLayout(Context context) {
        super(context);
        initGestureDetector();
    }

    public DoubleClickRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    public DoubleClickRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestureDetector();
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Without a listener, the double tap is still consumed.
                if (doubleClickListener != null) {
                    doubleClickListener.onDoubleClick(DoubleClickRelativeLayout.this);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super.onTouchEvent only sees events the detector returns false for; every ACTION_DOWN is
        // taken by the detector.
        return gestureDetector.onTouchEvent(event)
                || super.onTouchEvent(event);
    }

    /**
     * One listener at a time; null stops notifications.
     */
    public void setOnDoubleClickListener(DoubleClickListener listener) {
        this.doubleClickListener = listener;
    }
}
