package app.cache;

import android.graphics.Color;

public class ColorUtils {

    /**
     * What parseColor answers for text that is no colour.
     */
    private static final int INVALID_COLOR = 0;

    /**
     * "#RRGGBB" or "#AARRGGBB" (or a colour name); anything else gives an invalid colour.
     */
    public static int parseColor(String color) {
        if (color == null || color.trim().isEmpty()) {
            return INVALID_COLOR;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return INVALID_COLOR;
        }
    }

    public static boolean isValidColor(int color) {
        return color != INVALID_COLOR;
    }
}
