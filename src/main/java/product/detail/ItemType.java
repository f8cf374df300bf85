/*
 * Two item kinds with values 1 and 2. A SparseArray built once in the static block serves
 * fromValue, which returns null for unknown values; isKnownValue compares directly against both
 * constants.
 */
package product.detail;

import android.util.SparseArray;

import androidx.annotation.Nullable;

/**
 * 商品类型枚举
 */
public enum ItemType {
    ITEM(1), SKU(2);
    private static final SparseArray<ItemType> byValue = new SparseArray<>();
    private final int value;

    static {
        ItemType[] values = values();
        for (ItemType value : values) {
            byValue.put(value.value, value);
        }
    }

    ItemType(int value) {
        this.value = value;
    }

    @Nullable
    public static ItemType fromValue(int value) {
        return byValue.get(value);
    }

    public static boolean isKnownValue(int value) {
        return value == ITEM.value || value == SKU.value;
    }

    public boolean matches(int value) {
        return this.value == value;
    }

    public int getValue() {
        return value;
    }
}
