/*
 * A bank code with its list of full-deduction rules, plus a scan that picks the rule with the
 * largest deductionMoney.
 */
package com.meizu.store.net.response.product;

import java.util.List;

public class ProductBankDeduction {
    private String code;
    private List<FullDeductionRuler> fullDeductionRuler;

    /**
     * The rule with the largest deduction, or null when there is none.
     */
    public FullDeductionRuler findMaxFullDeduction() {
        FullDeductionRuler max = null;
        if (fullDeductionRuler == null) {
            return null;
        }
        // Null entries and entries without an amount are skipped, so max only ever holds a rule
        // with a non-null amount and unboxing max.getDeductionMoney() cannot hit a null. The
        // strict > keeps the first of equal amounts: for amounts [50, null, 100, 100] the result
        // is the first 100 rule.
        for (FullDeductionRuler ruler : fullDeductionRuler) {
            if (ruler == null || ruler.getDeductionMoney() == null) {
                continue;
            }
            if (max == null || ruler.getDeductionMoney() > max.getDeductionMoney()) {
                max = ruler;
            }
        }
        return max;
    }

    public String getCode() {
        return code;
    }

    public List<FullDeductionRuler> getFullDeductionRuler() {
        return fullDeductionRuler;
    }
}
