// Stand-in for the payment SDK's native side of a web page (billing, not served by any registry).
package com.meizu.open.pay.hybrid.method;

public interface INativeInterface {
    JsToAndroidBridge getJsToAndroidBridge();
}
