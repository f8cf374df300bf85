/*
 * Converts pixels to dp, rounded to the nearest dp.
 */
package display;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int pxToDp(Context context, float px) {
        // At density 2, 7 px is 3.5, which plus 0.5 casts to 4.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
