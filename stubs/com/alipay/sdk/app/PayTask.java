// Stand-in for the payment SDK's PayTask (a billing service, not served by any registry). It takes
// no payment: no url is ever taken over as a payment, so the web page goes on as unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import pay.LoadRequest;

public class PayTask {
    public interface LoadCallback {
        void onLoad(LoadRequest request);
    }

    public PayTask(Activity activity) {
    }

    /**
     * Whether url starts a payment that the SDK handles itself; never here.
     */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, LoadCallback callback) {
        return false;
    }
}
