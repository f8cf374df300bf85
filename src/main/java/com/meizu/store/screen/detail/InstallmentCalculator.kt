/*
 * Works out an installment plan from a price in cents and an InstallmentRate. The init block does
 * all the arithmetic once, and the results are read-only fields. The price is split into equal
 * per-period parts rounded down to cents. The last payment absorbs the leftover cents. The
 * interest, price times rate, is added to both the first and the last payment.
 */
package com.meizu.store.screen.detail

import com.meizu.store.net.response.product.InstallmentRate
import java.math.BigDecimal
import java.math.RoundingMode

class InstallmentCalculator(jingDongRate: InstallmentRate, priceCent: Long) {
    val period: Int
    val interest: BigDecimal
    val lastPayment: BigDecimal
    private val firstPayment: BigDecimal

    /**
     * Returns null when no rate is given, so callers can skip the installment display.
     */
    companion object Factory {
        fun create(jingDongRate: InstallmentRate?, priceCent: Long): InstallmentCalculator? {
            return jingDongRate?.let { InstallmentCalculator(it, priceCent) }
        }
    }

    val isInterestFree: Boolean

    init {
        val price = priceCent.toBigDecimal().divide(BigDecimal(100))
        // A missing rate counts as 0.0, which also makes isInterestFree true.
        val rateVal = jingDongRate.rate ?: 0.0
        val per = jingDongRate.period.toInt()
        period = per
        interest = price.multiply(BigDecimal(rateVal.toString())).setScale(2, RoundingMode.HALF_UP)
        // Rounding down keeps the sum of the first per-1 parts at or below the price. A period of
        // zero makes this divide throw ArithmeticException.
        val perPrice = price.divide(BigDecimal(per), 2, RoundingMode.DOWN)
        // Example: 10001 cents over 3 periods at rate 0.01 gives price 100.01 and interest 1.00.
        // perPrice is 33.33, so the last payment is 100.01 − 66.66 + 1.00 = 34.35, while the first
        // is 34.33.
        lastPayment = price.subtract(BigDecimal(per - 1).multiply(perPrice)).add(interest)
        firstPayment = perPrice.add(interest)
        isInterestFree = BigDecimal.ZERO.compareTo(BigDecimal.valueOf(rateVal)) == 0
    }
}
