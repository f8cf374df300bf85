/*
 * Holds a cart line as the cart screen shows and edits it: ids, names, count and limits, unit,
 * package and app prices, running totals, selection and edit flags, an activity, package skus,
 * presents and the bound add-ons from the cart response. ShoppingCartUsableBean groups these lines
 * by merchant and copies each one through the inherited copy. That copy is a shallow clone:
 * primitives, strings and BigDecimals end up separate in the two beans, but active, packageSkus,
 * presents and theBinders are the same objects in both. A change made through them, such as
 * active.setName or packageSkus.add, shows up in the backup too.
 */
package com.meizu.store.bean.shoppingcart;

import com.meizu.store.bean.present.CartPresentBean;
import com.meizu.store.net.response.shoppingcart.ShoppingCartAllDataResponse.DataBean.MerchantsBean.MainSkusBean.TheBinders;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One cart line (type 1): a sku with its packages, presents and bound add-ons. Invalid lines have
 * usable false.
 */
public class ShoppingCartGoodsBean extends CartBaseBean {
    private long cartItemId;
    private long itemId;
    private int skuId;
    private String itemNumber;
    private String itemName;
    private String cspuDesc;
    /**
     * quantity, maxBuy and shortAgeNum are plain ints that default to 0. Nothing here keeps
     * quantity within maxBuy, so callers have to enforce any limit.
     */
    private int quantity;
    private int maxBuy;
    private int shortAgeNum;
    /**
     * Unit prices are doubles while the totals below are BigDecimal. BigDecimal.valueOf(0.1) gives
     * 0.1, whereas new BigDecimal(0.1) holds the exact binary value
     * 0.1000000000000000055511151231257827021181583404541015625.
     */
    private double price;
    private double originPrice;
    private String itemUrl;
    private String image;
    private String merchantName;
    /**
     * Both totals start at BigDecimal.ZERO rather than null, so adding to them works before any
     * setter runs; passing null to a setter removes that guarantee.
     */
    private BigDecimal totalOriginprice = BigDecimal.ZERO;
    private BigDecimal totalPrice = BigDecimal.ZERO;
    /**
     * A double kept apart from the BigDecimal totals; nothing here derives one from the other.
     */
    private double subtotal;
    /**
     * A primitive that defaults to 0 and can never be null, unlike the boxed packageId of
     * CartItemBean, so mapping between the two must turn a null into some int.
     */
    private int packageId;
    private double packagePrice;
    private double originPackagePrice;
    private String packageName;
    /**
     * The flag and appPrice are stored independently; appPrice keeps its value, 0 by default,
     * whatever the flag holds.
     */
    private boolean showAppPrice;
    private double appPrice;
    /**
     * Starts as an empty Active, so getActive is non-null until setActive(null) is called; its
     * name is null, not empty, until it is set.
     */
    private Active active = new Active();
    /**
     * selected, usable and editType all default to false, so a newly built line is unselected and
     * counts as invalid until setUsable(true) is called.
     */
    private boolean selected;
    private boolean usable;
    private boolean editType;
    /**
     * theBinderLowestPrice and hasTheBinder are set separately from theBinders, and nothing here
     * keeps them consistent with that list.
     */
    private double theBinderLowestPrice;
    private boolean hasTheBinder;
    /**
     * theBinders and presents have no initial value and stay null until set, so loops over them
     * need a null check.
     */
    private List<TheBinders> theBinders;
    /**
     * Unlike theBinders and presents, this list starts empty, though setPackageSkus can replace it
     * with null.
     */
    private ArrayList<ShoppingCartPackageSkuBean> packageSkus = new ArrayList<>();
    private List<CartPresentBean> presents;

    public long getCartItemId() {
        return cartItemId;
    }

    public void setCartItemId(long cartItemId) {
        this.cartItemId = cartItemId;
    }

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

    public int getShortAgeNum() {
        return shortAgeNum;
    }

    public void setShortAgeNum(int shortAgeNum) {
        this.shortAgeNum = shortAgeNum;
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

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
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

    public BigDecimal getTotalOriginprice() {
        return totalOriginprice;
    }

    public void setTotalOriginprice(BigDecimal totalOriginprice) {
        this.totalOriginprice = totalOriginprice;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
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

    public double getOriginPackagePrice() {
        return originPackagePrice;
    }

    public void setOriginPackagePrice(double originPackagePrice) {
        this.originPackagePrice = originPackagePrice;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isShowAppPrice() {
        return showAppPrice;
    }

    public void setShowAppPrice(boolean showAppPrice) {
        this.showAppPrice = showAppPrice;
    }

    public double getAppPrice() {
        return appPrice;
    }

    public void setAppPrice(double appPrice) {
        this.appPrice = appPrice;
    }

    public Active getActive() {
        return active;
    }

    public void setActive(Active active) {
        this.active = active;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public boolean isEditType() {
        return editType;
    }

    public void setEditType(boolean editType) {
        this.editType = editType;
    }

    public double getTheBinderLowestPrice() {
        return theBinderLowestPrice;
    }

    public void setTheBinderLowestPrice(double theBinderLowestPrice) {
        this.theBinderLowestPrice = theBinderLowestPrice;
    }

    public boolean isHasTheBinder() {
        return hasTheBinder;
    }

    public void setHasTheBinder(boolean hasTheBinder) {
        this.hasTheBinder = hasTheBinder;
    }

    public List<TheBinders> getTheBinders() {
        return theBinders;
    }

    public void setTheBinders(List<TheBinders> theBinders) {
        this.theBinders = theBinders;
    }

    public ArrayList<ShoppingCartPackageSkuBean> getPackageSkus() {
        return packageSkus;
    }

    public void setPackageSkus(ArrayList<ShoppingCartPackageSkuBean> packageSkus) {
        this.packageSkus = packageSkus;
    }

    public List<CartPresentBean> getPresents() {
        return presents;
    }

    public void setPresents(List<CartPresentBean> presents) {
        this.presents = presents;
    }

    /**
     * The activity a cart line takes part in; name is empty when there is none.
     */
    public static class Active {
        /**
         * Both are plain strings with no initial value; endTime is stored as text and never parsed
         * here.
         */
        private String name;
        private String endTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
