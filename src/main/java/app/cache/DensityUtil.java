/*
 * Converts between dp, sp and pixels using the current display metrics, and reads system bar
 * heights from the platform's own dimension resources. Every dp-to-int overload, whatever its name
 * or argument order, ends in dpToPx(float, Context), which rounds half up. floatDpToPx is the one
 * conversion that keeps the fraction.
 */
package app.cache;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp, sp and px conversions and the heights of the system bars.
 */
public class DensityUtil {

    private static float density(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp, Context context) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive input: 10 dp at
        // density 2.75 is 27.5, which gives 28. Negative input truncates toward zero instead, so
        // -10 dp gives -27.
        return (int) (dp * density(context) + 0.5f);
    }

    public static int dpToPx(Context context, double dp) {
        return dpToPx((float) dp, context);
    }

    public static int dp2px(float dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int dp2px(Context context, double dp) {
        return dpToPx((float) dp, context);
    }

    public static int dp2Px(Context context, double dp) {
        return dpToPx((float) dp, context);
    }

    public static int dip2px(float dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int dip2px(Context context, double dp) {
        return dpToPx((float) dp, context);
    }

    public static int dipToPx(float dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int dp(float dp, Context context) {
        return dpToPx(dp, context);
    }

    public static float floatDpToPx(float dp, Context context) {
        return dp * density(context);
    }

    /**
     * 100 px at density 2.75 is about 36.4, which rounds to 36 dp.
     */
    public static int px2dp(Context context, double px) {
        return (int) (px / density(context) + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        // scaledDensity includes the user's font size setting, so the same sp value grows when the
        // system font is enlarged.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int spToPx(float sp, Context context) {
        return spToPx(context, sp);
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private static int dimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the platform has no dimension with that name, and that case
        // gives a height of 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static float getNavigationBarHeight(Context context, boolean landscape) {
        // Picks the landscape resource when asked; the int pixel size is returned as a float.
        return dimen(context, landscape ? "navigation_bar_height_landscape" : "navigation_bar_height");
    }

    /**
     * The theme's action bar height, with the status bar's added when asked.
     */
    public static float getActionBarHeight(Context context, boolean withStatusBar) {
        TypedValue tv = new TypedValue();
        int height = 0;
        // When the theme does not define actionBarSize, the height stays 0.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            height = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        // For example, 56 dp at density 3 is 168 px; with a 72 px status bar added, the result is
        // 240.
        return withStatusBar ? height + getStatusBarHeight(context) : height;
    }
}
