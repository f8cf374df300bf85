/*
 * Tips row of the buy-more list. It extends PurchaseBaseBean with a flag for whether an add-on
 * exists and the lowest add-on price.
 */
package com.meizu.store.bean.purchase;

public class PurchasePriceTipsBean extends PurchaseBaseBean {
    private boolean hasTheBinder;
    /**
     * The price is text, not a number, and is null until set.
     */
    private String theBinderLowestPrice;

    public boolean isHasTheBinder() {
        return hasTheBinder;
    }

    public void setHasTheBinder(boolean hasTheBinder) {
        this.hasTheBinder = hasTheBinder;
    }

    public String getTheBinderLowestPrice() {
        return theBinderLowestPrice;
    }

    public void setTheBinderLowestPrice(String theBinderLowestPrice) {
        this.theBinderLowestPrice = theBinderLowestPrice;
    }
}
