package com.meizu.store.net.response.userpresent;

/**
 * Answer to receiving the new-user present: success and data are both true when it was received.
 */
public class NewUserPresentGetCouponResponse {
    private int code;
    private String message;
    private boolean success;
    private boolean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isData() {
        return data;
    }
}
