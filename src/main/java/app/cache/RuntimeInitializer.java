/*
 * Two core setters read the decor view's system UI flags, set or clear bits and write them back.
 * Every other status bar method forwards to one of these two without changing its arguments. The
 * height helpers defer to DensityUtil. getTopInset prefers the window's live inset and falls back
 * to the status bar resource height.
 */
package app.cache;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Status bar look (dark or light icons) and the heights at the top of the window.
 */
public class RuntimeInitializer {

    /**
     * dark: dark icons, for a light status bar. Does nothing once the activity is gone.
     */
    public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23 (M), so older systems, a null activity and
        // a finishing one are skipped.
        if (activity == null || activity.isFinishing() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Read-modify-write, so flags set elsewhere, such as the immersive layout flags, are kept.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * As above; with immersive the content also draws under the status bar.
     */
    public static void setStatusBarDarkIcon(Activity activity, boolean dark, boolean immersive) {
        // The icon step runs first and applies its own guards. The layout flags below check only
        // for null, so they are added even below M or while the activity is finishing.
        setStatusBarDarkIcon(activity, dark);
        if (activity != null && immersive) {
            View decor = activity.getWindow().getDecorView();
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lays the content out as if the status bar were
            // absent. Passing immersive false later does not clear these flags.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * setStatusBarDarkIcons, updateStatusBar, updateStatusBarDarkMode, applyStatusBarDark,
     * applyStatusBarMode and setStatusBarStyle all forward to the three-argument form.
     */
    public static void setStatusBarDarkIcons(Activity activity, boolean dark, boolean immersive) {
        setStatusBarDarkIcon(activity, dark, immersive);
    }

    /**
     * Each two-argument alias here forwards to the two-argument form, setStatusBarHidden and
     * setLightStatusBar included, so they change only the icon colour.
     */
    public static void setDarkStatusBarIcon(Activity activity, boolean dark) {
        setStatusBarDarkIcon(activity, dark);
    }

    public static void setLightStatusBar(Activity activity, boolean dark) {
        setStatusBarDarkIcon(activity, dark);
    }

    public static void setStatusBarDark(Activity activity, boolean dark) {
        setStatusBarDarkIcon(activity, dark);
    }

    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        setStatusBarDarkIcon(activity, dark);
    }

    public static void setStatusBarHidden(Activity activity, boolean dark) {
        setStatusBarDarkIcon(activity, dark);
    }

    public static void applyStatusBarFlag(Activity activity, boolean dark) {
        setStatusBarDarkIcon(activity, dark);
    }

    public static void applyStatusBarStyle(Activity activity, boolean dark) {
        setStatusBarDarkIcon(activity, dark);
    }

    public static void updateStatusBar(Activity activity, boolean dark, boolean immersive) {
        setStatusBarDarkIcon(activity, dark, immersive);
    }

    public static void updateStatusBarDarkMode(Activity activity, boolean dark, boolean immersive) {
        setStatusBarDarkIcon(activity, dark, immersive);
    }

    public static void applyStatusBarDark(Activity activity, boolean dark, boolean immersive) {
        setStatusBarDarkIcon(activity, dark, immersive);
    }

    public static void applyStatusBarMode(Activity activity, boolean dark, boolean immersive) {
        setStatusBarDarkIcon(activity, dark, immersive);
    }

    public static void setStatusBarStyle(Activity activity, boolean dark, boolean immersive) {
        setStatusBarDarkIcon(activity, dark, immersive);
    }

    public static int getStatusBarHeight(Context context) {
        // 0 when the platform has no status bar dimension.
        return DensityUtil.getStatusBarHeight(context);
    }

    public static int getTitleBarHeight(Context context) {
        // The action bar height alone, with the float cast down to whole pixels.
        return (int) DensityUtil.getActionBarHeight(context, false);
    }

    /**
     * The window's top inset once laid out, else the status bar height.
     */
    public static int getTopInset(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getRootWindowInsets exists from API 23 and returns null until the decor view is
            // attached to a window.
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                return insets.getSystemWindowInsetTop();
            }
        }
        // Before layout or on older systems, the status bar resource height stands in for the
        // inset.
        return getStatusBarHeight(activity);
    }
}
