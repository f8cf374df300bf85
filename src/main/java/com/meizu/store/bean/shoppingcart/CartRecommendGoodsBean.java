/*
 * Holds one recommended goods inside a recommendation row of the cart: the display fields (image,
 * title, price, tag and selling point), the ids and url that a tap uses, and a tracking index. It
 * inherits the row type and copy from CartBaseBean. Every field here is an int or a String, so the
 * shallow clone made by copy shares only immutable values with the source.
 */
package com.meizu.store.bean.shoppingcart;



/**
 * A recommended goods under the cart. operateType says what a tap opens: 1 a sku, 2 an item, 3 to 5
 * a web page. index counts from 1 for tracking.
 */
public class CartRecommendGoodsBean extends CartBaseBean {
    private int operateType;
    private String goodsId;
    private String itemId;
    private String imgUrl;
    private String title;
    private String url;
    /**
     * Kept as text, so it shows exactly as received; any arithmetic has to parse it first.
     */
    private String price;
    /**
     * displayTag is an int set independently of the tag text and its colour; nothing here ties the
     * three together.
     */
    private int displayTag;
    private String tag;
    private String tagColor;
    private String sellingPoint;
    /**
     * Defaults to 0 until set, which falls outside the 1-based range that tracking expects.
     */
    private int index;

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getDisplayTag() {
        return displayTag;
    }

    public void setDisplayTag(int displayTag) {
        this.displayTag = displayTag;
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

    public String getSellingPoint() {
        return sellingPoint;
    }

    public void setSellingPoint(String sellingPoint) {
        this.sellingPoint = sellingPoint;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
