/*
 * Crowdfunding state of a product: a banner, prices as strings, an integer progress, three sale
 * counts, start and end times, a status and a set of descriptive texts. status is the only field
 * with a setter, so client code can change it after loading while every other value stays as
 * received.
 */
package com.meizu.store.net.response.product;

public class CrowdFunding {
    private String bannerImg;
    private String price;
    private String totalPrice;
    /**
     * progress is a plain int; this class fixes no scale or range for it.
     */
    private int progress;
    private int saled;
    private int totalSaled;
    private int fullPaymentSaled;
    /**
     * startTime and endTime are longs with no unit given here, so compare them only with times in
     * the same unit.
     */
    private long startTime;
    private long endTime;
    private int status;
    private String crowdText;
    /**
     * The description strings are independent fields; none is chosen or built from status inside
     * this class.
     */
    private String startDesc;
    private String endDesc;
    private String successDesc;
    private String errorDesc;
    private String oneYuanSupportSkuDesc;
    private String oneYuanSupportDesc;
    private String fullPaymentSupportDesc;

    public String getBannerImg() {
        return bannerImg;
    }

    public String getPrice() {
        return price;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public int getProgress() {
        return progress;
    }

    public int getSaled() {
        return saled;
    }

    public int getTotalSaled() {
        return totalSaled;
    }

    public int getFullPaymentSaled() {
        return fullPaymentSaled;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The only mutator: after it runs, getStatus may differ from the value that came with the
     * data.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getCrowdText() {
        return crowdText;
    }

    public String getStartDesc() {
        return startDesc;
    }

    public String getEndDesc() {
        return endDesc;
    }

    public String getSuccessDesc() {
        return successDesc;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public String getOneYuanSupportSkuDesc() {
        return oneYuanSupportSkuDesc;
    }

    public String getOneYuanSupportDesc() {
        return oneYuanSupportDesc;
    }

    public String getFullPaymentSupportDesc() {
        return fullPaymentSupportDesc;
    }
}
