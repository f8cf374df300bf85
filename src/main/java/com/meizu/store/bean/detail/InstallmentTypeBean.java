/*
 * One installment plan, fixed by its constructor: the number of periods, a label for them, fee
 * text and a recommend flag.
 */
package com.meizu.store.bean.detail;

public class InstallmentTypeBean {
    private int period;
    private String periodText;
    private String feeString;
    private boolean recommend;

    public InstallmentTypeBean(int period, String periodText, String feeString, boolean recommend) {
        this.period = period;
        this.periodText = periodText;
        this.feeString = feeString;
        this.recommend = recommend;
    }

    /**
     * Returns periodText; there is no separate interest field.
     */
    public String getInterestText() {
        return periodText;
    }

    public String getFeeString() {
        return feeString;
    }

    public boolean getRecommend() {
        return recommend;
    }
}
