/*
 * Parses ProductBankDeduction from JSON with JsonConverter and checks findMaxFullDeduction. The
 * rule with the largest deduction is returned, null entries and rules lacking deductionMoney are
 * passed over, and a missing rule list gives null.
 */
package com.meizu.store.net.response.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import json.JsonConverter;

public class ProductBankDeductionTest {

    private static ProductBankDeduction parse(String json) {
        return new JsonConverter().fromJson(json, ProductBankDeduction.class);
    }

    @Test
    public void largestDeductionWinsAndRulesWithoutAmountAreSkipped() {
        ProductBankDeduction deduction = parse("{\"code\":\"ICBC\",\"fullDeductionRuler\":["
                + "{\"threshold\":100,\"deductionMoney\":10},"
                + "null,"
                + "{\"threshold\":500},"
                + "{\"threshold\":300,\"deductionMoney\":40}]}");

        FullDeductionRuler max = deduction.findMaxFullDeduction();

        // The amounts are 10 and 40, so the threshold-300 rule wins. The 500 rule has no amount
        // and is skipped despite its higher threshold.
        assertEquals(Integer.valueOf(300), max.getThreshold());
        assertEquals(Integer.valueOf(40), max.getDeductionMoney());
    }

    @Test
    public void noRulesGiveNoMaximum() {
        assertNull(parse("{\"code\":\"ICBC\"}").findMaxFullDeduction());
    }
}
