/*
 * Checks that a pay request from a page reaches the registered PayHandler only after the main
 * looper runs, and that it runs on the main thread, and that reset stops a request that is still
 * queued. The handler records one string per call, so both halves of the test read the same list.
 */
package com.meizu.open.pay.hybrid.method;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meizu.open.pay.hybrid.JsCallback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayNativeInterfaceTest {

    @Test
    public void aPagesPayCallReachesThePayHandlerOnTheMainThreadAndNotAfterReset() throws Exception {
        PayNativeInterface bridge = new PayNativeInterface();
        List<String> calls = new ArrayList<>();
        bridge.setPayHandler(new PayNativeInterface.PayHandler() {
            @Override public void encryptValue(JSONArray value, JsCallback jsCallback) { }
            @Override public void thirdPartyPay(String payType, JSONObject orderInfo, JsCallback jsCallback) {
                // Pay type, order id and whether this runs on the main looper go into one string,
                // so a single equality checks all three.
                calls.add(payType + " " + orderInfo.optString("order_id") + " " + (Looper.myLooper() == Looper.getMainLooper()));
            }
            @Override public void setUpayUpgradeConfig(boolean allowUpgrade) { }
            @Override public void getUpayUpgradeConfig(JsCallback jsCallback) { }
            @Override public void onPayResult(String result, JSONObject orderInfo, String errorMessage) { }
            @Override public void onActionResult(String code, String errorMessage) { }
            @Override public void scanCard(JsCallback jsCallback) { }
        });

        bridge.thirdPartyPay("wechat", new JSONObject().put("order_id", "7"), "cb1");
        // thirdPartyPay posts the call rather than making it, so nothing is recorded before the
        // looper idles.
        assertEquals(0, calls.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("wechat 7 true"), calls);

        bridge.thirdPartyPay("wechat", new JSONObject().put("order_id", "8"), "cb2");
        // Reset comes after the request for order 8 is queued but before the looper runs, so that
        // request never reaches the handler and the count stays at 1.
        bridge.reset();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.size());
    }
}
