package com.meizu.store.net.response.product;

public class InstallmentRate {
    private Integer period;
    private String rate;

    public Integer getPeriod() {
        return period;
    }

    public String getRate() {
        return rate;
    }
}
