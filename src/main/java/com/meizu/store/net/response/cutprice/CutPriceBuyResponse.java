package com.meizu.store.net.response.cutprice;

/**
 * Buying at the cut price; data is the order page address.
 */
public class CutPriceBuyResponse {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
