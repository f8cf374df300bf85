/*
 * Read-only item reference: an int item id and an item name.
 */
package com.meizu.store.bean.product;

public class ProductTravelBean {
    private int itemId;
    private String itemName;

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }
}
