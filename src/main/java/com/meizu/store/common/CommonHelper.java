package com.meizu.store.common;

import android.util.DisplayMetrics;

import com.meizu.store.application.MApplication;

/**
 * Screen size and settings switches shared by the older screens; getInstance fills the size.
 */
public class CommonHelper {
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Hides the sign-out entry of the settings screen.
     */
    public static boolean hideExitAccount = false;

    private static CommonHelper instance;

    private CommonHelper() {
        DisplayMetrics metrics = MApplication.getApp().getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static synchronized CommonHelper getInstance() {
        if (instance == null) {
            instance = new CommonHelper();
        }
        return instance;
    }
}
