// Stand-in for the payment SDK's SMS verification-code settings (billing, not served by any
// registry): no code is read from messages here.
package com.meizu.open.pay.base;

import org.json.JSONException;
import org.json.JSONObject;

public class VCodeConfig {
    public VCodeConfig(JSONObject config) throws JSONException {
    }
}
