/*
 * Maps the integer codes 1 and 2 to the two detail kinds and back.
 */
package app.store;

import android.util.SparseArray;

public enum DetailType {
    DETAIL_ITEM(1),
    DETAIL_SKU(2);

    /**
     * Filled once in the static block so that fromValue is a plain lookup; an unknown code gives
     * null.
     */
    private static final SparseArray<DetailType> valuesByCode = new SparseArray<>();

    private final int value;

    static {
        for (DetailType code : values()) {
            valuesByCode.put(code.value, code);
        }
    }

    DetailType(int value) {
        this.value = value;
    }

    public static DetailType fromValue(int value) {
        return valuesByCode.get(value);
    }

    public static boolean isKnownValue(Integer value) {
        for (DetailType code : values()) {
            if (code.matches(value)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The null check keeps a null Integer from being unboxed, so isKnownValue(null) returns false.
     */
    public boolean matches(Integer value) {
        return value != null && this.value == value;
    }
}
