package com.meizu.store.net.response.coupon;

public class CouponInfo {
    private String key;

    public String getKey() {
        return key;
    }
}
