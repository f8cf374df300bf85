/*
 * Four sale types, NORMAL through CROWD_FUNDING, with values 1 to 4.
 */
package product.detail;

/**
 * 商品售卖类型枚举
 */
public enum SaleType {
    NORMAL(1), PANIC_BUY(2), M(3), CROWD_FUNDING(4);
    int value;

    SaleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
