/*
 * A service entry with title, description, image URL and target URL; its fields match
 * RecoveryInfoData one for one.
 */
package com.meizu.store.net.response.product;

public class ServiceInfo {
    private String title;
    private String desc;
    private String imgUrl;
    private String targetUrl;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
