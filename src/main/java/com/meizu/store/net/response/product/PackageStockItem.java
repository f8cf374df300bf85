package com.meizu.store.net.response.product;

public class PackageStockItem {
    private int skuId;
    private int type;
    private int stock;
    private int activeStatus;
    private String appPrice;
    private String buyButton;
    private int delaySendDayNum;
    private int isPreSale;
    private long shelfTime;
    private long shelveTime;
    private boolean supportCart;
    private boolean showAppPrice;
    private boolean canAddSaleReminder;

    public int getSkuId() {
        return skuId;
    }

    public int getType() {
        return type;
    }

    public int getStock() {
        return stock;
    }

    public int getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getAppPrice() {
        return appPrice;
    }

    public String getBuyButton() {
        return buyButton;
    }

    public int getDelaySendDayNum() {
        return delaySendDayNum;
    }

    public int getIsPreSale() {
        return isPreSale;
    }

    public long getShelfTime() {
        return shelfTime;
    }

    public long getShelveTime() {
        return shelveTime;
    }

    public boolean getSupportCart() {
        return supportCart;
    }

    public boolean isShowAppPrice() {
        return showAppPrice;
    }

    public void setCanAddSaleReminder(boolean canAddSaleReminder) {
        this.canAddSaleReminder = canAddSaleReminder;
    }
}
