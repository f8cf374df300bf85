package com.meizu.store.newhome.home.model.bean;

public class CrowdFundingBean {
    private String bannerImg;
    private String price;
    private int progress;
    private String saled;
    private int status;

    public String getBannerImg() {
        return bannerImg;
    }

    public String getPrice() {
        return price;
    }

    public int getProgress() {
        return progress;
    }

    public String getSaled() {
        return saled;
    }

    public int getStatus() {
        return status;
    }
}
