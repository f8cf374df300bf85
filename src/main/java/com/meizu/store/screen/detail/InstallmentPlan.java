package com.meizu.store.screen.detail;

import com.meizu.store.net.response.product.InstallmentRate;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A price in cents paid in periods: the fee of each period is the price times the rate over the
 * periods, and each period pays its share of the price plus that fee.
 */
public class InstallmentPlan {
    public final int periods;
    public final BigDecimal fee;
    public final BigDecimal perPeriodAmount;
    public final boolean interestFree;

    private InstallmentPlan(int periods, BigDecimal fee, BigDecimal perPeriodAmount, boolean interestFree) {
        this.periods = periods;
        this.fee = fee;
        this.perPeriodAmount = perPeriodAmount;
        this.interestFree = interestFree;
    }

    public static InstallmentPlan of(InstallmentRate rate, long priceCent) {
        int periods = rate.getPeriod() == null ? 1 : Math.max(1, rate.getPeriod().intValue());
        BigDecimal price = BigDecimal.valueOf(priceCent).divide(BigDecimal.valueOf(100));
        BigDecimal rateValue = rate.getRate() == null ? BigDecimal.ZERO : new BigDecimal(rate.getRate().toString());
        BigDecimal fee = price.multiply(rateValue).divide(BigDecimal.valueOf(periods), 2, RoundingMode.HALF_UP);
        BigDecimal perPeriod = price.divide(BigDecimal.valueOf(periods), 2, RoundingMode.HALF_UP).add(fee);
        return new InstallmentPlan(periods, fee, perPeriod, BigDecimal.ZERO.compareTo(rateValue) == 0);
    }
}
