/*
 * Holds the sku id and count of one add-on bound to a cart line; CartAddItemBean keeps a list of
 * these.
 */
package com.meizu.store.bean.shoppingcart;

import androidx.annotation.Keep;

@Keep
public class CartAddItemBinderBean {
    private int skuId;
    private int quantity;

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
