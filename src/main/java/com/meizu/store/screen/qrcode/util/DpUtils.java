package com.meizu.store.screen.qrcode.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts dp to pixels for the scan cover.
 */
public final class DpUtils {
    private DpUtils() {
    }

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
