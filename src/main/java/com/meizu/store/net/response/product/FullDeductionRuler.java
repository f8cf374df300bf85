package com.meizu.store.net.response.product;

import androidx.annotation.Keep;

/**
 * One rule of a bank's full deduction: deductionMoney off from threshold up.
 */
@Keep
public class FullDeductionRuler {
    private String description;
    private String details;
    private Integer threshold;
    private Integer deductionMoney;

    public String getDescription() {
        return description;
    }

    public String getDetails() {
        return details;
    }

    public Integer getThreshold() {
        return threshold;
    }

    public Integer getDeductionMoney() {
        return deductionMoney;
    }
}
