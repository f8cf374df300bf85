/*
 * Holds one recommended product's ids, name, image, price strings, tag text and colour, display
 * switches, order and link, all read only through getters. CateRecommendForYouResponse gathers
 * these items in its list.
 */
package com.meizu.store.net.response.category.categoryproduct;

public class CateRecommendForYouItemResponse {
    private String autoPrice;
    private String currentPrice;
    /**
     * The display fields are ints, not booleans, so their meaning rests on the values a reader
     * compares them against; unset they are 0.
     */
    private int displayOriginalPrice;
    private int displayStartPriceTag;
    private int displayTag;
    /**
     * goodsId, id and itemId are three separate string fields; none is derived from another in
     * this class.
     */
    private String goodsId;
    private int goodsType;
    private String id;
    private String img;
    private String itemId;
    private String name;
    /**
     * order is only stored; no sorting by it happens in this class.
     */
    private int order;
    private String originalPrice;
    private String sellingPoint;
    private String tag;
    private String tagColor;
    private String url;
    /**
     * discountFlag uses an is-prefixed getter, unlike the int display fields.
     */
    private boolean discountFlag;

    public String getAutoPrice() {
        return autoPrice;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public int getDisplayOriginalPrice() {
        return displayOriginalPrice;
    }

    public int getDisplayStartPriceTag() {
        return displayStartPriceTag;
    }

    public int getDisplayTag() {
        return displayTag;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getSellingPoint() {
        return sellingPoint;
    }

    public String getTag() {
        return tag;
    }

    public String getTagColor() {
        return tagColor;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }
}
