/*
 * Three shelf states, with values 1 to 3 read through getValue.
 */
package product.detail;

/**
 * 商品上下架状态枚举
 */
public enum  ShelfStatus {
    ON_SHELVES(1),TIMING_SHELVES(2),OFF_THE_SHELF(3);
    int value;

    ShelfStatus(int value) {
        this.value = value;
    }

    public  int getValue(){
        return value;
    }
}
