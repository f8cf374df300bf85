/*
 * Mutable holder for one recommended product in a category recommendation block: ids, name, image,
 * url, prices and int display switches. Each setter writes only its own field, and nothing here
 * derives one value from another or checks any range. Every string starts as null and every int as
 * 0 until set by a setter or by parsing.
 */
package com.meizu.store.bean.category;

public class CategoryRecommendForYouItemBean extends CategoryBaseBean {
    /**
     * Three separate string ids are kept (id, goodsId and itemId), and none is filled from
     * another.
     */
    private String id;
    private String goodsId;
    private String itemId;
    /**
     * An int type, 0 until set; no values are defined or checked here.
     */
    private int goodsType;
    private String name;
    private String img;
    private String url;
    /**
     * Prices stay strings, so nothing here parses, formats or compares currentPrice, autoPrice and
     * originalPrice against one another.
     */
    private String currentPrice;
    private String autoPrice;
    private String originalPrice;
    /**
     * The three display switches are ints rather than booleans and take whatever value their
     * setters receive, for example 1 or 0.
     */
    private int displayOriginalPrice;
    private int displayStartPriceTag;
    private int displayTag;
    private boolean discountFlag;
    private String sellingPoint;
    private String tag;
    private String tagColor;
    /**
     * order and index are independent ints; setting one leaves the other unchanged.
     */
    private int order;
    private int index;

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setAutoPrice(String autoPrice) {
        this.autoPrice = autoPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getDisplayOriginalPrice() {
        return displayOriginalPrice;
    }

    public void setDisplayOriginalPrice(int displayOriginalPrice) {
        this.displayOriginalPrice = displayOriginalPrice;
    }

    public int getDisplayStartPriceTag() {
        return displayStartPriceTag;
    }

    public void setDisplayStartPriceTag(int displayStartPriceTag) {
        this.displayStartPriceTag = displayStartPriceTag;
    }

    public int getDisplayTag() {
        return displayTag;
    }

    public void setDisplayTag(int displayTag) {
        this.displayTag = displayTag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public String getSellingPoint() {
        return sellingPoint;
    }

    public void setSellingPoint(String sellingPoint) {
        this.sellingPoint = sellingPoint;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTagColor() {
        return tagColor;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
