/*
 * Holds one coupon of the new-user page: its texts, amount, number, start and end as strings, a
 * url, an operate type and a parameter map, plus a get flag. get is the only field with a setter,
 * so it is the only one callers can change after the bean is filled. param stays null when absent,
 * so getParam may return null.
 */
package com.meizu.store.bean.userpresent;

import java.util.HashMap;

public class NewUserGiftCouponBean extends UserPresentBaseBeanWithType {
    private String title;
    private String desc;
    private String condition;
    private String giftAmount;
    private String number;
    private String start;
    private String end;
    private String url;
    private int operateType;
    private HashMap<String,String> param;
    private boolean get;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getCondition() {
        return condition;
    }

    public String getGiftAmount() {
        return giftAmount;
    }

    public String getNumber() {
        return number;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getUrl() {
        return url;
    }

    public int getOperateType() {
        return operateType;
    }

    public HashMap<String,String> getParam() {
        return param;
    }

    public boolean isGet() {
        return get;
    }

    public void setGet(boolean get) {
        this.get = get;
    }
}
