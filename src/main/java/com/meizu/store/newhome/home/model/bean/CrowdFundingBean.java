/*
 * Plain holder for a crowdfunding entry: a banner image, price text, progress, sold count, status,
 * and start and end times. Each number is a boxed Integer or Long with no setter, so any of those
 * getters can return null.
 */
package com.meizu.store.newhome.home.model.bean;

public class CrowdFundingBean {
    private String bannerImg;
    private String price;
    private Integer progress;
    private Integer saled;
    private Integer status;

    public String getBannerImg() {
        return bannerImg;
    }

    public String getPrice() {
        return price;
    }

    public Integer getProgress() {
        return progress;
    }

    public Integer getSaled() {
        return saled;
    }

    public Integer getStatus() {
        return status;
    }

    private Long startTime;
    private Long endTime;

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }
}
