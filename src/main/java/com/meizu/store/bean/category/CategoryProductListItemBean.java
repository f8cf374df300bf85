/*
 * One product row of a category result, with texts, colors, an index and a param map, all exposed
 * through getters only. apiType is a boxed Integer, so a response without it leaves null, and
 * unboxing that into an int would throw. index and showAppPrice default to 0 and false instead.
 */
package com.meizu.store.bean.category;

import java.util.HashMap;

public class CategoryProductListItemBean extends CategoryBaseBean {
    private Integer apiType;
    private String imageUrl;
    private int index;
    private String name;
    /**
     * getParam returns this same HashMap instance, so a caller that changes the map changes the
     * bean.
     */
    private HashMap<String,String> param;
    private String price;
    private String request;
    private String sellingTag;
    private String tag;
    private String tagColor;
    private String title;
    private String titleColor;
    private boolean showAppPrice;

    public Integer getApiType() {
        return apiType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public HashMap<String,String> getParam() {
        return param;
    }

    public String getPrice() {
        return price;
    }

    public String getRequest() {
        return request;
    }

    public String getSellingTag() {
        return sellingTag;
    }

    public String getTag() {
        return tag;
    }

    public String getTagColor() {
        return tagColor;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public boolean isShowAppPrice() {
        return showAppPrice;
    }
}
