/*
 * Static helpers that show StoreToast messages from the application context, each placed at bottom
 * centre with a y offset read from the same dimension resource. The two plain variants call
 * applyStyle before show, while the compact and icon variants skip it. cancel dismisses the toast
 * that StoreToast tracks as current.
 */
package com.meizu.store.widget;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.meizu.store.application.MApplication;

public class ToastHelper {

    /**
     * Uses the application context, so it can be called without an Activity.
     */
    public static void showToastById(@StringRes int resId) {
        Context app = MApplication.getApp();
        // Offset in pixels from the bottom edge; getDimensionPixelSize rounds it to a whole pixel.
        int mBottom = app.getResources().getDimensionPixelSize(2131168309);
        StoreToast.fromRes(app, resId).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, mBottom)
                .applyStyle().show();
    }

    public static void showToastByText(String text) {
        Context app = MApplication.getApp();
        int mBottom = app.getResources().getDimensionPixelSize(2131168309);
        StoreToast.fromText(app, text).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, mBottom)
                .applyStyle().show();
    }

    /**
     * Same placement as showToastById but without applyStyle.
     */
    public static void showCompactToastById(@StringRes int resId) {
        Context app = MApplication.getApp();
        int mBottom = app.getResources().getDimensionPixelSize(2131168309);
        StoreToast.fromRes(app, resId).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, mBottom).show();
    }

    /**
     * Both the message and the icon are resource ids.
     */
    public static void showToastWithIcon(@StringRes int messageRes, @DrawableRes int iconRes) {
        Context app = MApplication.getApp();
        int mBottom = app.getResources().getDimensionPixelSize(2131168309);
        StoreToast.fromResWithIcon(app, messageRes, iconRes)
                .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, mBottom).show();
    }

    public static void showCompactToastByText(String text) {
        Context app = MApplication.getApp();
        int mBottom = app.getResources().getDimensionPixelSize(2131168309);
        StoreToast.fromText(app, text).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, mBottom).show();
    }

    public static void showToastTextWithIcon(String text, @DrawableRes int iconRes) {
        Context app = MApplication.getApp();
        int mBottom = app.getResources().getDimensionPixelSize(2131168309);
        StoreToast.fromTextWithIcon(app, text, iconRes)
                .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, mBottom).show();
    }

    public static void cancel() {
        StoreToast.cancelCurrent();
    }
}
