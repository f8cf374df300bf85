/*
 * Null-safe membership check for string arrays.
 */
package app.cache;

import android.text.TextUtils;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static boolean contains(String[] array, String value) {
        if (array == null) {
            return false;
        }
        for (String item : array) {
            // TextUtils.equals treats two nulls as equal, so a null value matches a null element;
            // a null array gives false.
            if (TextUtils.equals(item, value)) {
                return true;
            }
        }
        return false;
    }
}
