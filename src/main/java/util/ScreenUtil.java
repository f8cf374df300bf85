package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.meizu.store.application.MApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen size and density, and what kind of device and ROM the app runs on.
 */
public class ScreenUtil {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenWidth() {
        return getScreenWidth(MApplication.getApp());
    }

    public static int getScreenHeight() {
        return getScreenHeight(MApplication.getApp());
    }

    public static int getWidth(Context context) {
        return getScreenWidth(context);
    }

    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    /**
     * The width the sort bar's text sizes are scaled against (TextSizeUtil.adjustTextSize): the screen's.
     */
    public static int resolveSortTextSize(Context context) {
        return getScreenWidth(context);
    }

    /**
     * Grid columns: 2, or 3 on screens of 600dp and wider (unfolded, tablets).
     */
    public static int columnCount() {
        DisplayMetrics m = metrics(MApplication.getApp());
        return m.widthPixels / m.density >= 600 ? 3 : 2;
    }

    public static boolean isFoldScreen() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && MApplication.getApp().getPackageManager()
                .hasSystemFeature("android.hardware.sensor.hinge_angle");
    }

    /**
     * Major version of the ROM, read from the build's display name; 0 when it has none.
     */
    public static int romVersion() {
        Matcher m = Pattern.compile("(\\d+)").matcher(Build.DISPLAY == null ? "" : Build.DISPLAY);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    /**
     * Android 10 or later.
     */
    public static Boolean isAndroidX() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Installed with the system image.
     */
    public static boolean isFlymePreApp() {
        return (MApplication.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }
}
