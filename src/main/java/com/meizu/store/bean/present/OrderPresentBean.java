package com.meizu.store.bean.present;

import androidx.annotation.NonNull;

/**
 * A present sent to the order page. Two beans are equal when they name the same sku, so that the
 * counts of one present from several cart lines can be added up.
 */
public class OrderPresentBean {
    private final int skuId;
    private int num;

    public OrderPresentBean(int skuId, int num) {
        this.skuId = skuId;
        this.num = num;
    }

    public int getSkuId() {
        return skuId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OrderPresentBean && ((OrderPresentBean) o).skuId == skuId;
    }

    @Override
    public int hashCode() {
        return skuId;
    }

    @NonNull
    @Override
    public String toString() {
        return "{\"skuId\":" + skuId + ",\"num\":" + num + "}";
    }
}
