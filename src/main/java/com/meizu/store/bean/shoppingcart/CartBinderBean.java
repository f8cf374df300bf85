package com.meizu.store.bean.shoppingcart;

import androidx.annotation.Keep;

/**
 * One bound add-on of a cart line as the cart API takes it: ids and counts as strings.
 */
@Keep
public class CartBinderBean {
    private String skuId;
    private String quantity;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
