/*
 * An overlay for a page with two faces: a spinner while data loads, or a state message whose tap
 * can retry. The show methods switch which child is visible and whether the whole overlay is
 * visible, and several public methods are aliases that route to showLoading, stopLoading or
 * showState.
 */
package com.meizu.store.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meizu.store.R;

/**
 * Covers a page while it loads (spinner) or when it has nothing to show (a message; a tap on it
 * retries).
 */
public class LoadingView extends FrameLayout {

    /**
     * Each state carries the string resource that the one-message form of showState displays;
     * LOADING_EMPTY and PAGE_EMPTY share one text.
     */
    public enum LoadingState {
        LOADING_FAIL(R.string.loading_state_fail),
        NO_NETWORK(R.string.loading_state_no_network),
        NETWORK_ERROR(R.string.loading_state_network_error),
        NO_PERMISSION(R.string.loading_state_no_permission),
        LOADING_EMPTY(R.string.loading_state_empty),
        PAGE_EMPTY(R.string.loading_state_empty),
        NO_ADDRESS(R.string.loading_state_no_address),
        NO_SHOP_NEAR(R.string.loading_state_no_shop_near);

        final int message;

        LoadingState(int message) {
            this.message = message;
        }
    }

    private final ProgressBar progressBar;
    private final TextView messageView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        box.addView(progressBar);
        box.addView(messageView);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The overlay itself stays visible, so a freshly made view shows only the spinner.
        messageView.setVisibility(GONE);
    }

    public void showLoading() {
        // Drops any retry listener from an earlier state; clickable stays true so taps on the
        // overlay are consumed instead of reaching the page beneath.
        setOnClickListener(null);
        setClickable(true);
        messageView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void startLoading() {
        showLoading();
    }

    public void stopLoading() {
        progressBar.setVisibility(GONE);
        // The message view's visibility is left as it is; showLoading and showState set it again
        // before the overlay reappears.
        setVisibility(GONE);
    }

    /** Hides the spinner; a state message already shown stays until the next load. */
    public void hideLoading() {
        progressBar.setVisibility(GONE);
        // After showState the message is visible and the overlay stays up; otherwise the whole
        // view goes away.
        if (messageView.getVisibility() != VISIBLE) {
            setVisibility(GONE);
        }
    }

    public void showContent() {
        stopLoading();
    }

    public void showState(LoadingState state, @Nullable OnClickListener retry) {
        showState(state, state.message, retry);
    }

    /**
     * Shows the state with the given message; the retry listener gets taps on the whole view.
     */
    public void showState(LoadingState state, int message, @Nullable OnClickListener retry) {
        progressBar.setVisibility(GONE);
        // The message is a string resource id, so setText(int) resolves it from the resources.
        messageView.setText(message);
        messageView.setVisibility(VISIBLE);
        // A null listener leaves no retry, but setClickable(true) still keeps taps from passing
        // through to the page.
        setOnClickListener(retry);
        setClickable(true);
        setVisibility(VISIBLE);
    }

    public void setLoadingState(LoadingState state, int message, @Nullable OnClickListener retry) {
        showState(state, message, retry);
    }

    public void showError(LoadingState state, @Nullable OnClickListener retry) {
        showState(state, retry);
    }

    public void release() {
        // Only the click listener is dropped; visibility and the shown children are untouched.
        setOnClickListener(null);
    }
}
