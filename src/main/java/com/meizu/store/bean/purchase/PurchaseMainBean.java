/*
 * Main goods row of the buy-more list. It extends PurchaseBaseBean for the row type and select
 * flag. Its fields hold the cart line's ids, names, image, merchant, quantity and limit, unit and
 * total prices, package data and display flags. Each has a plain getter and setter, and nothing
 * computes one field from another, so totals must be set by whoever fills the bean.
 */
package com.meizu.store.bean.purchase;

import com.meizu.store.net.response.purchaseprice.GetPurchaseResponse;

import java.util.List;

/**
 * The goods the add-ons are bought with. caution is the buying limit to tell the user, if any.
 */
public class PurchaseMainBean extends PurchaseBaseBean {
    private int cartItemId;
    private int skuId;
    private long itemId;
    private String itemName;
    private String itemUrl;
    private String cspuDesc;
    private String image;
    private String merchantName;
    /**
     * Nothing here ties quantity to maxBuy; a caller raising the quantity must check the limit
     * itself.
     */
    private int quantity;
    private int maxBuy;
    /**
     * price and originPrice are boxed Doubles and may be null. Assigning getPrice() to a double
     * unboxes it and throws NullPointerException when it is null.
     */
    private Double price;
    private Double originPrice;
    /**
     * The totals are primitive doubles that read 0 until set. No method derives them from price
     * and quantity: with quantity 2 at price 99.5, subtotal still reads 0 until setSubtotal(199.0)
     * is called.
     */
    private double subtotal;
    private double totalOriginPrice;
    private double totalPrice;
    /**
     * packageId and packagePrice read 0 until set.
     */
    private int packageId;
    private double packagePrice;
    /**
     * Stored and returned as the same reference, so edits through the getter change this bean's
     * list. It is null until set.
     */
    private List<GetPurchaseResponse.DataBean.PackageSkusBean> packageSkus;
    private String caution;
    /**
     * selected is its own flag, separate from the select flag inherited from PurchaseBaseBean;
     * setting one does not change the other.
     */
    private boolean selected;
    private boolean showAppPrice;
    /**
     * Typed Object, so callers must check and cast it to whatever type they stored.
     */
    private Object activity;

    public int getCartItemId() {
        return cartItemId;
    }

    public void setCartItemId(int cartItemId) {
        this.cartItemId = cartItemId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getCspuDesc() {
        return cspuDesc;
    }

    public void setCspuDesc(String cspuDesc) {
        this.cspuDesc = cspuDesc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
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

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(Double originPrice) {
        this.originPrice = originPrice;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public double getTotalOriginPrice() {
        return totalOriginPrice;
    }

    public void setTotalOriginPrice(double totalOriginPrice) {
        this.totalOriginPrice = totalOriginPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public double getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public List<GetPurchaseResponse.DataBean.PackageSkusBean> getPackageSkus() {
        return packageSkus;
    }

    public void setPackageSkus(List<GetPurchaseResponse.DataBean.PackageSkusBean> packageSkus) {
        this.packageSkus = packageSkus;
    }

    public String getCaution() {
        return caution;
    }

    public void setCaution(String caution) {
        this.caution = caution;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShowAppPrice() {
        return showAppPrice;
    }

    public void setShowAppPrice(boolean showAppPrice) {
        this.showAppPrice = showAppPrice;
    }

    public Object getActivity() {
        return activity;
    }

    public void setActivity(Object activity) {
        this.activity = activity;
    }
}
