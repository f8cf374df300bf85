// Stands in for the video SDK's licence manager. The licence check stays in force, and with no
// licence service here it refuses every licence.
package com.pandora.ttlicense2;

import android.content.Context;
import android.util.Log;

public final class LicenseManager {
    private LicenseManager() {
    }

    public static void init(Context context) {
    }

    /** Checks a licence file; always refused. */
    public static boolean verify(String licenseUri) {
        Log.e("LicenseManager", "licence refused: " + licenseUri);
        return false;
    }
}
