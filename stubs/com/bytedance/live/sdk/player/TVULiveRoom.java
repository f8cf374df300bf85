// Stands in for the live SDK's room entry. Joining checks the live licence first; the licence
// stand-in refuses it, so no room opens and the viewer is told so.
package com.bytedance.live.sdk.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.live.common.env.BDLiveEnv;
import com.pandora.ttlicense2.LicenseManager;

public final class TVULiveRoom {
    public enum TVURoomAuthMode {
        PUBLIC, CUSTOM
    }

    public static final String LICENCE_REFUSED = "live licence refused";

    private TVULiveRoom() {
    }

    public static void clearCache(Context context) {
    }

    /** Opens a live room; answers whether it opened. */
    public static boolean joinLiveRoom(Activity activity, long activityId, String token, TVURoomAuthMode mode, boolean portrait) {
        String licence = BDLiveEnv.hasInit() ? BDLiveEnv.getConfig().getLiveLicenseUri() : null;
        if (!LicenseManager.verify(licence)) {
            Log.e("TVULiveRoom", "cannot join room " + activityId + ": licence refused");
            Toast.makeText(activity, LICENCE_REFUSED, Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
