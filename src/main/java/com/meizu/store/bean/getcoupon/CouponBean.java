/*
 * Holds one coupon. Its ids, names, quota strings and image are read-only, while receiveStatus,
 * position and type can be changed by callers after loading. The nested Request carries a target
 * type code and a string-to-string parameter map.
 */
package com.meizu.store.bean.getcoupon;

import java.util.HashMap;

public class CouponBean {
    private String couponId;
    private String couponName;
    private String consumptionQuota;
    private String reductionQuotaValue;
    private String itemImg;
    private int receiveStatus;
    private Request request;
    private int position;
    /**
     * type has a setter but no getter in this class.
     */
    private int type;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getConsumptionQuota() {
        return consumptionQuota;
    }

    public String getReductionQuotaValue() {
        return reductionQuotaValue;
    }

    public String getItemImg() {
        return itemImg;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public Request getRequest() {
        return request;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class Request {
        private int targetType;
        /**
         * May be null. getParam returns this map itself, so changes made through it show up in
         * this Request.
         */
        private HashMap<String,String> param;

        public int getTargetType() {
            return targetType;
        }

        public HashMap<String,String> getParam() {
            return param;
        }
    }
}
