package base.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "Store";

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
