/*
 * Holds a reply made of a data string, a success flag, an int error code and an error message.
 * Every field is plain get/set state with no checks.
 */
package com.meizu.store.bean.detail;

public class QueueBean {
    private String data;
    private int errorCode;
    private boolean success;
    private String errorMsg;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * The boolean reader is named getSuccess, not isSuccess. Until setSuccess runs it reads false,
     * and errorCode reads 0.
     */
    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
