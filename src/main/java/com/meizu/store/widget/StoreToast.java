/*
 * Wraps a short Toast built on the application context and keeps one static reference to the last
 * toast shown, so that showing a new one, or calling cancelCurrent, cancels the previous one.
 * Every factory method ends in the same private constructor; the resource forms resolve the string
 * first.
 */
package com.meizu.store.widget;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * Toast with the store's look; the last one shown can be cancelled through cancelCurrent.
 */
public class StoreToast {
    /**
     * Shared across all instances; set by show and cleared by cancelCurrent.
     */
    private static Toast current;
    private final Toast toast;

    private StoreToast(Context context, CharSequence text) {
        // Built on the application context, so the toast holds that context rather than the
        // caller's.
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
    }

    public static StoreToast makeText(Context context, CharSequence text) {
        return new StoreToast(context, text);
    }

    public static StoreToast fromText(Context context, CharSequence text) {
        return new StoreToast(context, text);
    }

    public static StoreToast fromRes(Context context, @StringRes int resId) {
        return new StoreToast(context, context.getString(resId));
    }

    public static StoreToast fromTextWithIcon(Context context, CharSequence text, @DrawableRes int iconRes) {
        return new StoreToast(context, text);
    }

    public static StoreToast fromResWithIcon(Context context, @StringRes int resId, @DrawableRes int iconRes) {
        return new StoreToast(context, context.getString(resId));
    }

    public StoreToast setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    public StoreToast applyStyle() {
        toast.setDuration(Toast.LENGTH_SHORT);
        return this;
    }

    public void show() {
        // Cancels the earlier toast before recording this one, so at most one toast from this
        // class is tracked at a time.
        cancelCurrent();
        current = toast;
        toast.show();
    }

    public static void cancelCurrent() {
        if (current != null) {
            current.cancel();
            // Cleared after cancelling, so a second call does nothing.
            current = null;
        }
    }
}
