/*
 * One installment option: a period count and its rate, both boxed and so null when missing.
 */
package com.meizu.store.net.response.product;

public class InstallmentRate {
    private Integer period;
    private Double rate;

    public Integer getPeriod() {
        return period;
    }

    public Double getRate() {
        return rate;
    }
}
