/*
 * getString resolves a string resource through the application instance, and isNotEmpty is false
 * for null or empty text.
 */
package com.meizu.store.util;

import android.text.TextUtils;

import com.meizu.store.application.MApplication;

public class ResourceUtil {

    public static String getString(int resId) {
        return MApplication.getApp().getString(resId);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }
}
