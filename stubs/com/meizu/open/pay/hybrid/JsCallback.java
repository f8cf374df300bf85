// Stand-in for the payment SDK's callback into a web page (billing, not served by any registry):
// invoking it calls the page's function of that id with the data.
package com.meizu.open.pay.hybrid;

import android.webkit.WebView;

import org.json.JSONObject;

public class JsCallback {
    private final String name;
    private String callbackId;
    private String data;

    private JsCallback(String name) {
        this.name = name;
    }

    public static JsCallback create(String name) {
        return new JsCallback(name);
    }

    public JsCallback setCallbackId(String callbackId) {
        this.callbackId = callbackId;
        return this;
    }

    public JsCallback withCallback(String callbackId) {
        return setCallbackId(callbackId);
    }

    public JsCallback setData(String data) {
        this.data = data;
        return this;
    }

    public JsCallback copy() {
        return create(name).setCallbackId(callbackId).setData(data);
    }

    public void invoke(WebView webView) {
        webView.loadUrl("javascript:" + callbackId + "(" + JSONObject.quote(data == null ? "" : data) + ")");
    }
}
