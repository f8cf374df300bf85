/*
 * A lazily created singleton that caches the system font scale, never below 1.0, for layout
 * checks.
 */
package app.store;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * 字体比例
 */
public final class FontScale {
    private static volatile FontScale instance = null;

    private float fontScale = 1.0f;

    private FontScale() {
        // Empty
    }

    public static boolean isLargeFont() {
        // True from a scale of 1.6 up; before updateFontScale runs, the cached value is 1.0, so
        // this returns false.
        return 1.6f <= getInstance().getFontScale();
    }

    public static FontScale getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (FontScale.class) {
            if (instance == null) {
                instance = new FontScale();
            }
        }
        return instance;
    }

    public float getFontScale() {
        return fontScale;
    }

    public void updateFontScale(Context context) {
        if (context == null) {
            return;
        }
        final Resources resources = context.getResources();
        if (resources == null) {
            return;
        }
        Configuration configuration = resources.getConfiguration();
        if (configuration == null) {
            return;
        }
        // Clamps smaller system scales up: 0.85 is stored as 1.0, while 1.3 stays 1.3. A null
        // context, resources or configuration leaves the old value.
        fontScale = Math.max(1.0f, configuration.fontScale);
    }
}
