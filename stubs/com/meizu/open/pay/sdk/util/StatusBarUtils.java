// Stand-in for the payment SDK's status-bar helper (billing, not served by any registry). Its modes
// are the maker's system's own status-bar styles; here the bar stays as it is.
package com.meizu.open.pay.sdk.util;

import android.app.Activity;

public class StatusBarUtils {
    public static void setStatusBarMode(Activity activity, int mode) {
    }
}
