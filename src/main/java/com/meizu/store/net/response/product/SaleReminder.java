package com.meizu.store.net.response.product;

public class SaleReminder {
    private int skuId;
    private int type;
    private boolean active;
    private boolean appSaleReminder;

    public int getSkuId() {
        return skuId;
    }

    public int getType() {
        return type;
    }

    public boolean getActive() {
        return active;
    }

    public boolean isAppSaleReminder() {
        return appSaleReminder;
    }
}
