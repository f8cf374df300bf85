/*
 * Stock and sale state of one sku: stock count, type, price, button text, delivery delay, presale
 * flag, two shelf times, cart support and two display flags. Many fields are boxed (Integer, Long,
 * Boolean), so an absent value reads as null and must be checked before unboxing; the primitive
 * fields default to 0 or false.
 */
package com.meizu.store.net.response.product;

public class PackageStockItem implements java.io.Serializable {
    private int skuId;
    private Integer type;
    private int stock;
    private Integer activeStatus;
    private java.math.BigDecimal appPrice;
    private String buyButton;
    private Integer delaySendDayNum;
    private Integer isPreSale;
    /**
     * shelfTime and shelveTime are two separate fields of the same type; neither is derived from
     * the other.
     */
    private Long shelfTime;
    private Long shelveTime;
    private Boolean supportCart;
    private boolean showAppPrice;
    private boolean canAddSaleReminder;

    public int getSkuId() {
        return skuId;
    }

    public Integer getType() {
        return type;
    }

    public int getStock() {
        return stock;
    }

    public Integer getActiveStatus() {
        return activeStatus;
    }

    /**
     * Takes a primitive int, so this setter never stores null even though the field and its getter
     * are Integer.
     */
    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public java.math.BigDecimal getAppPrice() {
        return appPrice;
    }

    public String getBuyButton() {
        return buyButton;
    }

    public Integer getDelaySendDayNum() {
        return delaySendDayNum;
    }

    public Integer getIsPreSale() {
        return isPreSale;
    }

    public Long getShelfTime() {
        return shelfTime;
    }

    public Long getShelveTime() {
        return shelveTime;
    }

    public Boolean getSupportCart() {
        return supportCart;
    }

    public boolean isShowAppPrice() {
        return showAppPrice;
    }

    public void setCanAddSaleReminder(boolean canAddSaleReminder) {
        this.canAddSaleReminder = canAddSaleReminder;
    }
}
