/*
 * Recommendation entry with an image url, a name and a price string. It has no setters or
 * constructor, so its fields are null unless filled by reflection.
 */
package com.meizu.store.bean.detail;

public class DetailRecommend {
    private String imgUrl;
    private String name;
    private String price;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
