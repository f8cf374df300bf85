/*
 * Read-only banner entry: an image URL and a request string, both null until filled.
 */
package com.meizu.store.bean.getcoupon;

public class BannerBean {
    private String imgUrl;
    private String request;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRequest() {
        return request;
    }
}
