// Stands in for the maker's pull-to-refresh layout: a frame whose content, pulled down from its top
// further than a threshold, starts a refresh until the caller finishes it. It takes the app's own
// listener types (refresh.*) beside the library's.
package com.meizu.ptrpullrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.meizu.ptrpullrefreshlayout.listener.OnPullGetDataListener;
import refresh.OnPullRefreshListener;
import refresh.OnScrollOffsetListener;
import refresh.RefreshLayoutControl;
import refreshcallback.ScrollOffsetListener;

public class PtrPullRefreshLayout extends FrameLayout implements RefreshLayoutControl {
    private final int touchSlop;
    private final int threshold;
    private OnPullGetDataListener pullListener;
    private OnScrollOffsetListener offsetListener;
    private boolean enablePull = true;
    private boolean refreshing;
    private float downY;
    private boolean dragging;

    public PtrPullRefreshLayout(Context context) {
        this(context, null);
    }

    public PtrPullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrPullRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setPullGetDataListener(OnPullGetDataListener listener) {
        pullListener = listener;
    }

    public void setPullGetDataListener(OnPullRefreshListener listener) {
        pullListener = listener == null ? null : listener::onPullGetData;
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        setPullGetDataListener(listener);
    }

    public void setScrollOffsetListener(OnScrollOffsetListener listener) {
        offsetListener = listener;
    }

    public void setScrollOffsetListener(ScrollOffsetListener listener) {
        offsetListener = listener == null ? null : listener::onScrollOffset;
    }

    public void setEnablePull(boolean enable) {
        enablePull = enable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean getRefreshState() {
        return refreshing;
    }

    public boolean l() {
        return refreshing;
    }

    /** Ends a refresh and puts the content back. */
    public void refreshComplete() {
        refreshing = false;
        offset(0);
    }

    @Override
    public void finishRefresh() {
        refreshComplete();
    }

    public void x() {
        refreshComplete();
    }

    public void J() {
        refreshComplete();
    }

    /** Hands the event to the children, without pull handling. */
    public boolean h(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enablePull || refreshing || getChildCount() == 0) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = getChildAt(0);
                if (ev.getY() - downY > touchSlop && !content.canScrollVertically(-1)) dragging = true;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        int pulled = (int) Math.max(0, ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                offset(pulled);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (pulled >= threshold && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    offset(threshold);
                    if (pullListener != null) pullListener.onPullGetData();
                } else {
                    offset(0);
                }
                break;
        }
        return true;
    }

    private void offset(int offset) {
        if (getChildCount() > 0) getChildAt(0).setTranslationY(offset);
        if (offsetListener != null) offsetListener.onScrollOffset(offset);
    }
}
