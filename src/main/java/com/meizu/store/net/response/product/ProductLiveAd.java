/*
 * An icon and the URL it points to, both read-only.
 */
package com.meizu.store.net.response.product;

public class ProductLiveAd {
    private String icon;
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
