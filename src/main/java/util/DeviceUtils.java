package util;

import android.content.Intent;

import com.meizu.store.application.MApplication;

/**
 * Facts about the device the app runs on.
 */
public class DeviceUtils {
    /**
     * Whether the system ships the security centre that manages app permissions.
     */
    public static boolean isFlyme() {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        return MApplication.getApp().getPackageManager().resolveActivity(intent, 0) != null;
    }
}
