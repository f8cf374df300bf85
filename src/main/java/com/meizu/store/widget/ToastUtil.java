/*
 * Shows a short toast at once on the application object from MApplication.getApp, so callers need
 * no context of their own.
 */
package com.meizu.store.widget;

import android.widget.Toast;

import com.meizu.store.application.MApplication;

public class ToastUtil {

    public static void show(CharSequence text) {
        Toast.makeText(MApplication.getApp(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(MApplication.getApp(), resId, Toast.LENGTH_SHORT).show();
    }
}
