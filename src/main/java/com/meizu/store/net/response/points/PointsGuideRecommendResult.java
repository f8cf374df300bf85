/*
 * One recommended product with name, subtitle, image URL, and price, original price and tag kept
 * as strings. displayOriginalPrice and displayTag are stored apart from the values they refer to
 * and default to false when absent.
 */
package com.meizu.store.net.response.points;

public class PointsGuideRecommendResult {
    private String itemName;
    private String subTitle;
    private String imgUrl;
    private String price;
    private String originalPrice;
    private String tag;
    private boolean displayOriginalPrice;
    private boolean displayTag;

    public String getItemName() {
        return itemName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getTag() {
        return tag;
    }

    public boolean isDisplayOriginalPrice() {
        return displayOriginalPrice;
    }

    public boolean isDisplayTag() {
        return displayTag;
    }
}
