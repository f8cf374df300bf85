// Stand-in for the payment SDK's dialog helper (billing, not served by any registry).
package com.meizu.open.pay.sdk.util;

import android.content.Context;

import com.meizu.open.pay.base.ui.WaitProgressDialog;

public class DialogUtils {
    public static WaitProgressDialog createWaitDialog(Context context) {
        return new WaitProgressDialog(context);
    }
}
