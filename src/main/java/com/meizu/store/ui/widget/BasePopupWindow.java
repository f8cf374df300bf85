/*
 * Popup window that routes its dismissal and showing through its own methods. The platform dismiss
 * listener set in the constructor forwards to a DismissCallback, because the public
 * setOnDismissListener is overridden to do nothing. dismiss goes through dismissWithCallbacks,
 * which can also tell registered child popups to close theirs. The show methods resolve the
 * anchor's Activity, check it with ActivityChecker, and show at the given gravity only if the
 * popup is not already showing.
 */
package com.meizu.store.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import lifecycle.ActivityChecker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BasePopupWindow extends PopupWindow {

    /**
     * Held weakly, so this popup does not by itself keep the Activity from being collected.
     */
    private WeakReference<Activity> anchorActivity;
    private int lastValue = Integer.MIN_VALUE;
    public DismissCallback dismissListener;
    /**
     * 用于 setAnimationStyle 的动画样式
     */
    private int styleRes;

    public void setDismissListener(DismissCallback listener) {
        this.dismissListener = listener;
    }

    public BasePopupWindow(Context context) {
        super(context);
        // Uses the superclass setter because this class's own override ignores its argument.
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismissed();
                }
            }

        });
    }

    public interface DismissCallback {
        /**
         * popup dismiss 时回调
         */
        void onDismissed();
    }

    /**
     * Child popups registered through addCallback, held weakly; entries whose child has been
     * collected are skipped on dismissal.
     */
    private final List<WeakReference<ChildPopup>> dismissCallbacks = new ArrayList<>();

    public interface ChildPopup {
        /**
         * @param doChildrenDismiss true所有子popup都全部dismiss
         */
        void dismissChild(boolean doChildrenDismiss);
    }

    public void setStyleRes(int styleRes) {
        this.styleRes = styleRes;
    }

    public int getStyleRes() {
        return styleRes;
    }

    public void applyStyle() {
        // A popup already on screen picks up the new style only after update.
        setAnimationStyle(styleRes);
        if (isShowing()) {
            update();
        }
    }

    public void resetStyle() {
        setAnimationStyle(0);
        if (isShowing()) {
            update();
        }
    }

    /**
     * 这个不会dismiss其他关联的pin类型的popup
     *
     * @deprecated 请换成 dismissWithCallbacks(false)
     */
    @Override
    @Deprecated
    public void dismiss() {
        dismissWithCallbacks(false);
    }

    public void dismissWithCallbacks(boolean dismissOther) {
        super.dismiss();
        if (dismissOther) {
            // Each live child is told to dismiss its own children as well, by passing true.
            for (WeakReference<ChildPopup> dismissCallback : dismissCallbacks) {
                if (dismissCallback != null && dismissCallback.get() != null) {
                    dismissCallback.get().dismissChild(true);
                }
            }
        }
    }

    public void showAtBottom(@NonNull View view, @NonNull Window window) {
        showAtGravity(view, Gravity.BOTTOM);
    }

    public void showAtGravity(View view, int gravity) {
        Context context = view.getContext();

        // A view whose context is not an Activity, such as a wrapped context, shows nothing.
        if (context instanceof Activity) {
            showOnActivity((Activity) context, view, gravity);
        }
    }

    public void showOnActivity(Activity target, View anchor, int gravity) {
        if (!ActivityChecker.isValid(target) || anchor == null) {
            return;
        }
        anchorActivity = new WeakReference<>(target);
        Window window = target.getWindow();
        // Skipping an already showing popup avoids showing it twice; the zero offsets leave the
        // position to the gravity alone.
        if (window != null && !isShowing()) {
            showAtLocation(anchor, gravity, 0, 0);
        }
    }

    public void addCallback(ChildPopup callback) {
        if (callback != null) {
            dismissCallbacks.add(new WeakReference<>(callback));
        }
    }

    /**
     * 空实现，请使用 setDismissListener
     *
     * @param l
     */
    @Override
    @Deprecated
    public void setOnDismissListener(OnDismissListener l) {
    }

    /**
     * What the listeners of the popups built on this window have in common.
     */
    public interface BasePopupCallback {
    }

    private BasePopupCallback callback;

    public void setCallback(BasePopupCallback callback) {
        this.callback = callback;
    }

    /**
     * Closes the popup; a confirmed close (true) also closes the popups pinned to it.
     */
    public void dismissWithResult(boolean result) {
        dismissWithCallbacks(result);
    }
}
