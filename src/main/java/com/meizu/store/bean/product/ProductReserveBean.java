package com.meizu.store.bean.product;

public class ProductReserveBean {
    private int reserveState;

    public void setReserveState(int reserveState) {
        this.reserveState = reserveState;
    }
}
