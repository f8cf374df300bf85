/*
 * Carries a code, a success flag and an error message, each read separately through its getter.
 */
package com.meizu.store.net.response.coupon;

public class ReceiveCouponResponse {
    private int code;
    private boolean success;
    private String errorMsg;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
