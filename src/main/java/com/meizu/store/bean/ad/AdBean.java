/*
 * Mutable holder for an ad's result code, its ad url, a request string and an operate type, each
 * with a getter and setter. Nothing checks or relates the values, and code and operateType default
 * to 0.
 */
package com.meizu.store.bean.ad;

public class AdBean {
    private int code;
    private String adUrl;
    private String request;
    private int operateType;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }
}
