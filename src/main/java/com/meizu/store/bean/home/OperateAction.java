/*
 * Describes an operation as an int type code, several strings (URL path, position, action, page
 * title), a string parameter map and an item type, all settable by callers. It only holds state:
 * no method checks or combines the fields.
 */
package com.meizu.store.bean.home;

import java.util.HashMap;

public class OperateAction {
    private int type;
    private String urlPath;
    /**
     * position is a String here, while CouponBean keeps its position as an int.
     */
    private String position;
    private String action;
    private String pageTitle;
    /**
     * The setter stores the caller's map itself and the getter returns it, so both sides share one
     * map. It stays null until set.
     */
    private HashMap<String,String> requestParam;
    private int itemType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public HashMap<String,String> getRequestParam() {
        return requestParam;
    }

    public void setRequestParam(HashMap<String,String> requestParam) {
        this.requestParam = requestParam;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
