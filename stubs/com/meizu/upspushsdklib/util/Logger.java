// Stands in for the unified push SDK's logger: writes to the Android log, tagged by a name or by
// the logging object's class.
package com.meizu.upspushsdklib.util;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void info(Object tag, String message) {
        Log.i(tag(tag), message);
    }

    public static void debug(Object tag, String message) {
        Log.d(tag(tag), message);
    }

    private static String tag(Object tag) {
        return tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
    }
}
