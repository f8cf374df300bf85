// Stand-in for the policy SDK's tools.
package com.meizu.flyme.policy.sdk.util;

import java.util.Locale;

public class PolicySdkToolsUtils {
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "_" + locale.getCountry();
    }
}
