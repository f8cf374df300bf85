/*
 * Carries one cart line for the cart API: boxed ids, a count, a selected flag and a list of
 * CartBinderBean add-ons whose ids and counts are strings. Unlike CartAddItemBean, its add-on list
 * can be swapped through setTheBinder.
 */
package com.meizu.store.bean.shoppingcart;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * One cart line as the cart API takes it. Ids left null are not sent.
 */
@Keep
public class CartItemBean {
    /**
     * id, skuId and packageId stay null until set, so code that reads them into an int must check
     * for null first.
     */
    private Long id;
    private Integer skuId;
    private Integer packageId;
    private String packageSkuIds;
    private int quantity;
    private boolean selected;
    /**
     * Starts as an empty list, but setTheBinder replaces the reference, so passing null makes
     * getTheBinder return null.
     */
    private ArrayList<CartBinderBean> theBinder = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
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

    public ArrayList<CartBinderBean> getTheBinder() {
        return theBinder;
    }

    public void setTheBinder(ArrayList<CartBinderBean> theBinder) {
        this.theBinder = theBinder;
    }
}
