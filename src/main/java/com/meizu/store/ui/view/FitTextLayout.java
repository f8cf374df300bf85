/*
 * A LinearLayout that keeps the latest runnable given to post and queues it again each time the
 * layout becomes visible, so that work reruns after the layout was hidden. Hiding cancels the
 * runnable, and detaching cancels and forgets it.
 */
package com.meizu.store.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * Remembers the last posted runnable, cancels it while hidden or detached
 * and posts it again once the layout becomes visible.
 */
public class FitTextLayout extends LinearLayout {
    private Runnable pendingRunnable;

    public FitTextLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void cancelPending(){
        if (null != pendingRunnable){
            removeCallbacks(pendingRunnable);
        }
    }

    private void schedulePending(){
        if (null == pendingRunnable){
            return;
        }
        post(pendingRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Canceling before posting keeps at most one copy queued, and a runnable posted while
        // detached is posted again here.
        cancelPending();
        schedulePending();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelPending();
        // Forgotten on detach, so a reattach reposts nothing until post is called again.
        pendingRunnable = null;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (View.VISIBLE != visibility) {
            cancelPending();
        }
        if (visibility == View.VISIBLE){
            cancelPending();
            schedulePending();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility != View.VISIBLE){
            cancelPending();
        }
        if (visibility == View.VISIBLE){
            cancelPending();
            schedulePending();
        }
    }

    @Override
    public boolean post(Runnable action) {
        // Only the latest runnable is kept, and an earlier one that is still queued is removed
        // first.
        cancelPending();
        pendingRunnable = action;
        return super.post(action);
    }
}
