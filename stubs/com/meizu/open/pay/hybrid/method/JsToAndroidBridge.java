// Stand-in for the payment SDK's bridge that a web view adds as its script interface (billing, not
// served by any registry). It only holds the native side; no page reaches it here.
package com.meizu.open.pay.hybrid.method;

public class JsToAndroidBridge {
    private final INativeInterface nativeInterface;

    public JsToAndroidBridge(INativeInterface nativeInterface) {
        this.nativeInterface = nativeInterface;
    }
}
