/*
 * Holds one product of the time-limited sale list: activity and item ids, prices and texts as
 * received, an image, a label, stock figures and two page urls. It extends TimeLimitBaseBean, so
 * each product row also carries the layoutType and titleName that the list uses to tell product
 * rows from section titles.
 */
package com.meizu.store.bean.timelimit;

/**
 * A product row of the time-limited sale list.
 */
public class TimeLimitSecKillBean extends TimeLimitBaseBean {
    /**
     * This type is separate from the inherited layoutType, and the two ints are set independently.
     */
    private int type;
    private int activityId;
    /**
     * Prices are kept as strings so they show exactly as received. They must be parsed before any
     * arithmetic, and Double.parseDouble throws NumberFormatException on an empty or non-numeric
     * value.
     */
    private String originPrice;
    private String price;
    private String name;
    private String sellTitle;
    /**
     * itemId and skuId are longs here, while the cart beans hold skuId as an int. Passing this
     * value to them needs a narrowing cast that keeps only the low 32 bits, so 4294967297L becomes
     * 1.
     */
    private long itemId;
    private long skuId;
    private int grade;
    private String imgWebp;
    private String labelName;
    /**
     * isShowStock, stockStatus and stock are separate ints set independently; nothing here derives
     * stockStatus from stock.
     */
    private int isShowStock;
    private int stockStatus;
    private int stock;
    /**
     * Held as text rather than a number, so any use as a fraction has to parse it first.
     */
    private String progress;
    /**
     * itemUrl and buyingItemUrl are two separate urls; the choice of which one to open is made
     * outside this class.
     */
    private String itemUrl;
    private String buyingItemUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSellTitle() {
        return sellTitle;
    }

    public void setSellTitle(String sellTitle) {
        this.sellTitle = sellTitle;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getImgWebp() {
        return imgWebp;
    }

    public void setImgWebp(String imgWebp) {
        this.imgWebp = imgWebp;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getIsShowStock() {
        return isShowStock;
    }

    public void setIsShowStock(int isShowStock) {
        this.isShowStock = isShowStock;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getBuyingItemUrl() {
        return buyingItemUrl;
    }

    public void setBuyingItemUrl(String buyingItemUrl) {
        this.buyingItemUrl = buyingItemUrl;
    }
}
