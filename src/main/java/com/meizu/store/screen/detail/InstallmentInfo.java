package com.meizu.store.screen.detail;

import java.math.BigDecimal;

/**
 * The Huabei installment shown on the preferential bar: the smallest amount a period and the
 * number of periods.
 */
public class InstallmentInfo {
    public final BigDecimal periodAmount;
    public final int periodCount;
    public final boolean feeFree;

    public InstallmentInfo(BigDecimal periodAmount, int periodCount, boolean feeFree) {
        this.periodAmount = periodAmount;
        this.periodCount = periodCount;
        this.feeFree = feeFree;
    }
}
