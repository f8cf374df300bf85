/*
 * Holds a success flag, an int error code, an error message and a data string, with no nested
 * type.
 */
package com.meizu.store.net.response.detail;

public class QueueResponse {
    private boolean success;
    private int errorCode;
    private String errorMsg;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getData() {
        return data;
    }
}
