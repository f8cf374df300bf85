// Stand-in for the payment SDK's progress helper (billing, not served by any registry). Nothing
// calls anything on it but its creation.
package com.meizu.open.pay.sdk.util;

import android.app.Activity;

public class ProgressHelper {
    public static ProgressHelper create(Activity activity) {
        return new ProgressHelper();
    }
}
