/*
 * Holds an ad's code, address, request string and operate type, with its own code field rather
 * than AbsResponse's.
 */
package com.meizu.store.net.response.ad;

public class AdResponse {
    private int code;
    private String adUrl;
    private String request;
    private int operateType;

    public int getCode() {
        return code;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getRequest() {
        return request;
    }

    public int getOperateType() {
        return operateType;
    }
}
