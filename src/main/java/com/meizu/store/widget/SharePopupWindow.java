/*
 * Shows a bottom popup with three share choices and dims the host window while it is open.
 * showDimmed records the host window, lowers its alpha to 0.5 and shows the popup at the bottom of
 * the parent. The dismiss listener installed in the constructor restores alpha to 1 and then
 * forwards to whatever listener the caller set. Each button click is first offered to the share
 * action listener, and the popup closes itself unless that listener returns true. pause and resume
 * switch the window animation off and back on.
 */
package com.meizu.store.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.meizu.store.R;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Host window captured by showDimmed; while it is still null, dismissing skips the alpha
     * restore.
     */
    private Window window;
    /**
     * Caller's dismiss listener, kept here because setOnDismissListener is overridden to store
     * into this field rather than replace the internal listener.
     */
    private OnDismissListener dismissListener;
    private ShareActionListener shareActionListener;

    public SharePopupWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_share, null);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(view);

        // Color 0 is fully transparent, so only the inflated layout's own backgrounds are visible.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.AnimationPopup);
        setFocusable(true);
        setOutsideTouchable(true);

        view.findViewById(R.id.share_to_friend).setOnClickListener(this);
        view.findViewById(R.id.share_to_friends).setOnClickListener(this);
        view.findViewById(R.id.copy_to_clip_broad).setOnClickListener(this);

        // Calls super directly so the internal listener bypasses the override below; the alpha
        // restore therefore always runs before the caller's listener.
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (window != null) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.alpha = 1f;
                    window.setAttributes(params);
                }
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * Overridden so callers cannot displace the alpha-restoring listener; only the most recent
     * caller listener is kept, and null removes it.
     */
    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_to_friend:
                // handle returning true keeps the popup open, so the listener can do its own
                // closing; a null listener or a false result dismisses immediately. The same rule
                // applies to all three buttons.
                if (shareActionListener == null || !shareActionListener.handle(ShareTarget.Friend)) {
                    dismiss();
                }
                break;
            case R.id.share_to_friends:
                if (shareActionListener == null || !shareActionListener.handle(ShareTarget.Friends)) {
                    dismiss();
                }
                break;
            case R.id.copy_to_clip_broad:
                if (shareActionListener == null || !shareActionListener.handle(ShareTarget.CopyToClipboard)) {
                    dismiss();
                }
                break;
        }
    }

    public void setShareActionListener(ShareActionListener shareActionListener) {
        this.shareActionListener = shareActionListener;
    }

    public enum ShareTarget {
        Friend,
        Friends,
        CopyToClipboard
    }

    /**
     * Return true when the target was handled and the popup should stay open.
     */
    public interface ShareActionListener {
        boolean handle(ShareTarget target);
    }

    /**
     * window must be non-null because its attributes are read at once. Calling again while showing
     * only reapplies the dim, since the isShowing check skips a second show.
     */
    public void showDimmed(View parent, Window window) {
        this.window = window;
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.5f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);

        if (!isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * No animation while the host is paused, so the window does not animate away with it.
     */
    public void pause() {
        // update() applies the changed style to a popup already on screen; without it the change
        // would only apply on the next show.
        setAnimationStyle(0);
        if (isShowing()) {
            update();
        }
    }

    public void resume() {
        // Puts back the style set in the constructor.
        setAnimationStyle(R.style.AnimationPopup);
        if (isShowing()) {
            update();
        }
    }
}
