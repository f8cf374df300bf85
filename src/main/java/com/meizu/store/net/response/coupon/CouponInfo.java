/*
 * Describes one coupon: key, name, description, two BigDecimal amounts, a period text and a long
 * start value.
 */
package com.meizu.store.net.response.coupon;

import java.math.BigDecimal;

public class CouponInfo {
    private String key;
    private String name;
    private String desc;
    /**
     * BigDecimal keeps these amounts exact in decimal, unlike float or double; they are null when
     * unset.
     */
    private BigDecimal reduction;
    private BigDecimal consumption;
    private String periodString;
    private long start;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public BigDecimal getReduction() {
        return reduction;
    }

    public BigDecimal getConsumption() {
        return consumption;
    }

    public String getPeriodString() {
        return periodString;
    }

    public long getStart() {
        return start;
    }
}
