/*
 * Package-private enum of three stock levels, with values 1 to 3.
 */
package product.detail;

/**
 * 商品库存状态枚举
 */
enum StockState {
    ENOUGH(1), LIMIT(2), EMPTY(3);
    int value;
    StockState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
