/*
 * Holds one cart line to be added: its id, sku, count, selected flag, an optional package and a
 * list of bound add-ons. Callers fill it through the setters and append add-ons to the list from
 * getTheBinder. @Keep stops code shrinking from removing or renaming the class and its members, so
 * serializers that read field names still find them.
 */
package com.meizu.store.bean.shoppingcart;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * A cart line with the add-ons to put in the cart with it.
 */
@Keep
public class CartAddItemBean {
    private long id;
    private int skuId;
    private int quantity;
    private boolean selected;
    /**
     * Boxed, so it stays null when no package is set; getPackageId then returns null, and unboxing
     * that into an int throws NullPointerException.
     */
    private Integer packageId;
    private String packageSkuIds;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Integer getPackageId() {
        return packageId;
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }

    public String getPackageSkuIds() {
        return packageSkuIds;
    }

    public void setPackageSkuIds(String packageSkuIds) {
        this.packageSkuIds = packageSkuIds;
    }

    /**
     * Final with no setter and never null: add-ons go into the returned list in place, and it
     * starts empty.
     */
    private final ArrayList<CartAddItemBinderBean> theBinder = new ArrayList<>();

    public ArrayList<CartAddItemBinderBean> getTheBinder() {
        return theBinder;
    }
}
