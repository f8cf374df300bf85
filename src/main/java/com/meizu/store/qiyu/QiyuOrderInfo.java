/*
 * Read-only order card data: title, description, SKU text, picture, an int eventType, order and
 * goods ids as strings, and a jump URL. Nothing here sets the fields, so each getter returns null,
 * or 0 for eventType, until the fields are filled.
 */
package com.meizu.store.qiyu;

public class QiyuOrderInfo {
    private String title;
    private String desc;
    private String orderSku;
    private String picture;
    private int eventType;
    private String orderId;
    private String goodsId;
    private String jumpUrl;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getOrderSku() {
        return orderSku;
    }

    public String getPicture() {
        return picture;
    }

    public int getEventType() {
        return eventType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
