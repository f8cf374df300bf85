package util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.meizu.store.R;

/**
 * Display settings shared by the screens.
 */
public final class SettingUtils {
    private SettingUtils() {
    }

    /** Colour shown where an image has not loaded yet. */
    public static int getPlaceholderColor(Context context) {
        return ContextCompat.getColor(context, R.color.grey_placeholder);
    }
}
