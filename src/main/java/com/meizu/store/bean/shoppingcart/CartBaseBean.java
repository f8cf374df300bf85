package com.meizu.store.bean.shoppingcart;

public class CartBaseBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
