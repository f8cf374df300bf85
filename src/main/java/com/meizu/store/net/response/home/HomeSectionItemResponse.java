/*
 * Holds one home section entry: texts, image address, price strings, label and sell texts with
 * colours, operate and api types, a request string, a parameter map and its index in the current
 * list.
 */
package com.meizu.store.net.response.home;

import java.util.HashMap;

public class HomeSectionItemResponse {
    private String title;
    private String subTitle;
    private String imgurl;
    private String price;
    private String originPrice;
    private String labelName;
    private String labelColor;
    private String sellTitle;
    private String sellLabel;
    private String sellColor;
    private int operateType;
    private String request;
    /**
     * Typed as HashMap rather than Map, and returned as the held object, so edits by a caller
     * change this entry.
     */
    private HashMap<String,String> param;
    private int apiType;
    /**
     * indexInCurrentList has no setter and is 0 when unset.
     */
    private int indexInCurrentList;

    public String getTitle() {
        return title;
    }

    /**
     * setTitle is the only setter, so title is the sole field this class lets callers change.
     */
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

    public String getOriginPrice() {
        return originPrice;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public String getSellTitle() {
        return sellTitle;
    }

    public String getSellLabel() {
        return sellLabel;
    }

    public String getSellColor() {
        return sellColor;
    }

    public int getOperateType() {
        return operateType;
    }

    public String getRequest() {
        return request;
    }

    public HashMap<String,String> getParam() {
        return param;
    }

    public int getApiType() {
        return apiType;
    }

    public int getIndexInCurrentList() {
        return indexInCurrentList;
    }
}
