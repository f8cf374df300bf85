/*
 * Holds only a result code and a message string.
 */
package com.meizu.store.net.response.getcoupon;

public class GetCouponResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
