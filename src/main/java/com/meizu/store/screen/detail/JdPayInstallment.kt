package com.meizu.store.screen.detail

import com.meizu.store.net.response.product.InstallmentRate
import java.math.BigDecimal

/**
 * A JD Pay installment as the detail page shows it, worked out by InstallmentCalculator: the last
 * period carries the rounding remainder, and the fee is the interest of each period.
 */
class JdPayInstallment private constructor(calculator: InstallmentCalculator) {
    val periods: Int = calculator.period
    val perPeriodAmount: BigDecimal = calculator.lastPayment
    val fee: BigDecimal = calculator.interest
    val isInterestFree: Boolean = calculator.isInterestFree

    companion object {
        fun create(rate: InstallmentRate, priceCent: Long): JdPayInstallment =
            JdPayInstallment(InstallmentCalculator(rate, priceCent))
    }
}
