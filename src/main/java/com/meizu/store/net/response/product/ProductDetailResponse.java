/*
 * Product detail payload: template data, a ProductFrontJson, a share URL and two lifecycle longs
 * for mkid and the invitation code, whose unit is not given here. shareUrl is the only field with
 * a setter, so it can be replaced after loading.
 */
package com.meizu.store.net.response.product;

public class ProductDetailResponse {
    private ProductTemplateData templateData;
    private ProductFrontJson frontJson;
    private String shareUrl;
    private long mkidLifeCycle;
    private long invitationCodeLifeCycle;

    public ProductTemplateData getTemplateData() {
        return templateData;
    }

    public ProductFrontJson getFrontJson() {
        return frontJson;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public long getMkidLifeCycle() {
        return mkidLifeCycle;
    }

    public long getInvitationCodeLifeCycle() {
        return invitationCodeLifeCycle;
    }
}
