/*
 * Display fields of a listed product plus request, a string parameter map and a boxed apiType.
 * title and price have setters so client code can rewrite them, and index and recommend hold
 * client-side state set after loading.
 */
package com.meizu.store.net.response.productlist;

import java.util.HashMap;

/**
 * One product of a product list or search result.
 */
public class ProductListItem {
    private String title;
    private String subTitle;
    private String imgurl;
    private String price;
    private String originPrice;
    private boolean showAppPrice;
    private String request;
    private HashMap<String, String> param;
    /**
     * apiType is boxed and null when absent.
     */
    private Integer apiType;
    /**
     * transient keeps index and recommend out of the serialized form, so they stay 0 and false on
     * a freshly built item until setIndex and setRecommend run.
     */
    private transient int index;
    private transient boolean recommend;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public boolean isShowAppPrice() {
        return showAppPrice;
    }

    public String getRequest() {
        return request;
    }

    public HashMap<String, String> getParam() {
        return param;
    }

    public Integer getApiType() {
        return apiType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }
}
