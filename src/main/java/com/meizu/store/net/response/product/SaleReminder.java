/*
 * Reminder state of one sku: boxed skuId and type, a Byte active value and an appSaleReminder
 * flag. active is a Byte, so check it for null before comparing it as a number.
 */
package com.meizu.store.net.response.product;

public class SaleReminder {
    private Integer skuId;
    private Integer type;
    private Byte active;
    private boolean appSaleReminder;

    public Integer getSkuId() {
        return skuId;
    }

    public Integer getType() {
        return type;
    }

    public Byte getActive() {
        return active;
    }

    public boolean isAppSaleReminder() {
        return appSaleReminder;
    }
}
