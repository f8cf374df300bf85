/*
 * Groups the lines of one merchant: the merchant's id and name, the free-postage threshold, a
 * running total, usable and selected flags, and the list of ShoppingCartGoodsBean lines. The copy
 * override gives the backup its own list and its own line objects.
 */
package com.meizu.store.bean.shoppingcart;

import java.util.ArrayList;

/**
 * A merchant group of the cart (type 0). cost is the order amount from which postage is free.
 */
public class ShoppingCartUsableBean extends CartBaseBean {
    private boolean usable;
    private boolean selected;
    private long merchantId;
    private String merchantName;
    /**
     * cost and totalPrice are doubles set from outside and never compared here, so callers decide
     * free postage themselves; with a cost of 99 and a totalPrice of 120, the threshold has been
     * passed.
     */
    private double cost;
    private double totalPrice;
    /**
     * copy loops over this list, so it must not be null when copy is called.
     */
    private ArrayList<ShoppingCartGoodsBean> goodsBeanList = new ArrayList<>();

    public boolean isUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public ArrayList<ShoppingCartGoodsBean> getGoodsBeanList() {
        return goodsBeanList;
    }

    public void setGoodsBeanList(ArrayList<ShoppingCartGoodsBean> goodsBeanList) {
        this.goodsBeanList = goodsBeanList;
    }

    @Override
    public CartBaseBean copy() {
        // super.copy clones the fields shallowly, so the clone would still share goodsBeanList.
        // The new list and per-line copies below mean a change to a line's selected flag or
        // quantity in the backup leaves the original alone. Nested objects inside each line stay
        // shared.
        ShoppingCartUsableBean copy = (ShoppingCartUsableBean) super.copy();
        copy.goodsBeanList = new ArrayList<>();
        for (ShoppingCartGoodsBean goodsBean : goodsBeanList) {
            copy.goodsBeanList.add((ShoppingCartGoodsBean) goodsBean.copy());
        }
        return copy;
    }
}
