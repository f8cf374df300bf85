// Stand-in for the video engine SDK's screen helper: the screen size in pixels.
package com.ss.ttvideoengine.utils;

import android.content.res.Resources;

public class ScreenUtils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
