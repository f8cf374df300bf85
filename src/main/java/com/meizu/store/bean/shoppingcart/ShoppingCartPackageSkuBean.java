/*
 * Holds one sku of a package shown under a cart line: ids, names, url and image, its own price,
 * its price inside the package, and a usable flag. It inherits type and copy from CartBaseBean.
 * copy is a shallow clone, but every field here is a primitive or a String, so the copy shares
 * nothing mutable with the source.
 */
package com.meizu.store.bean.shoppingcart;

/**
 * One sku of a package on a cart line (type 2).
 */
public class ShoppingCartPackageSkuBean extends CartBaseBean {
    private long itemId;
    private int skuId;
    private String itemNumber;
    private String itemName;
    private String cspuDesc;
    private String itemUrl;
    /**
     * price and packagePrice are separate doubles; nothing here computes one from the other or
     * adds them up.
     */
    private double price;
    private double packagePrice;
    private String image;
    /**
     * Defaults to false, so the sku counts as not usable until setUsable(true) is called.
     */
    private boolean usable;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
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

    public double getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }
}
