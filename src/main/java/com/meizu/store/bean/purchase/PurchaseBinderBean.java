/*
 * Add-on row of the buy-more list. It extends PurchaseBaseBean, inheriting the row type and the
 * ticked flag, and adds ids, a quantity and its limit, names, a link, two prices and an image,
 * each with a plain getter and setter.
 */
package com.meizu.store.bean.purchase;

/**
 * An add-on that may be bought with the main goods at a lower price.
 */
public class PurchaseBinderBean extends PurchaseBaseBean {
    /**
     * The ids differ in width: id and itemId are long while skuId is int, so comparisons with ids
     * from other beans must match types.
     */
    private long id;
    private long itemId;
    private String itemNumber;
    private int skuId;
    /**
     * Nothing here keeps quantity above zero or within maxBuy. Any limit must be enforced by the
     * code that calls setQuantity.
     */
    private int quantity;
    private int maxBuy;
    private String itemName;
    private String cspuDesc;
    private String itemUrl;
    /**
     * Prices are doubles, so sums can pick up binary rounding error: 0.1 + 0.2 gives
     * 0.30000000000000004. Round before showing or comparing.
     */
    private double price;
    private double originPrice;
    private String image;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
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

    public int getMaxBuy() {
        return maxBuy;
    }

    public void setMaxBuy(int maxBuy) {
        this.maxBuy = maxBuy;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getCspuDesc() {
        return cspuDesc;
    }

    public void setCspuDesc(String cspuDesc) {
        this.cspuDesc = cspuDesc;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
