/*
 * Static helpers that build a Toast with Toast.makeText and return it unshown; make fixes the
 * short duration, while makeText passes any duration through.
 */
package com.meizu.store.widget;

import android.content.Context;
import android.widget.Toast;

public class ToastBuilder {

    public static Toast make(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
