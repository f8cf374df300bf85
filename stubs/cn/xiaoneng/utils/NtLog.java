// Stands in for the XiaoNeng chat SDK's log.
package cn.xiaoneng.utils;

import android.util.Log;

public final class NtLog {
    private NtLog() {
    }

    public static void i_logic(String message) {
        Log.i("NtLog", message);
    }
}
