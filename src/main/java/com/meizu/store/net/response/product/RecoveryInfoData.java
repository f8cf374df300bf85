package com.meizu.store.net.response.product;

import androidx.annotation.Keep;

/**
 * The trade-in offer of a product: what the entry shows and the page it opens.
 */
@Keep
public class RecoveryInfoData {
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
