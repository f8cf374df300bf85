package com.meizu.store.bean.product;

import androidx.annotation.Keep;

import java.math.BigDecimal;

/**
 * The reservation terms of one spu: how much the deposit swells to when the final payment is made.
 */
@Keep
public class ProductReserveDelivery {
    private BigDecimal depositSwell;

    public BigDecimal getDepositSwell() {
        return depositSwell == null ? BigDecimal.ZERO : depositSwell;
    }
}
