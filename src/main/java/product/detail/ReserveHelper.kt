/*
 * Reads reservation data for a product detail. It finds the reserve bean inside the nested product
 * response, then derives a countdown, a state or formatted deposit strings from it.
 */
package product.detail

import common.TimeUtils
import com.meizu.store.bean.product.ProductDetailBean
import com.meizu.store.bean.product.ProductReserveBean
import com.meizu.store.bean.product.ProductReserveDelivery

object ReserveHelper {

    fun getReserveInfo(reserveBean: ProductReserveBean?): ReservationCountdown? {
        if (reserveBean == null) return null
        val now = TimeUtils.toMillis(reserveBean.now)
        // State 0 counts down over the reservation window from startTime to endTime. State 1
        // counts down to endTime in the ReservationFinish phase. Any other state, or a missing
        // reservationTime, yields null.
        return when (reserveBean.getReserveState()) {
            0 -> {
                val time = reserveBean.reservationTime ?: return null
                ReservationCountdown.createReservation(now, time.startTime, time.endTime)
            }
            1 -> {
                val time = reserveBean.reservationTime ?: return null
                ReservationCountdown.create(ReservationCountdown.CountdownPhase.ReservationFinish, now, time.endTime)
            }
            else -> null
        }
    }

    fun formatDeposit(reserveBean: ProductReserveBean): String {
        // stripTrailingZeros followed by toPlainString turns 100.00 into 100 and 50.50 into 50.5,
        // and keeps exponent forms such as 1E+2 out of the text.
        return reserveBean.deposit.stripTrailingZeros().toPlainString()
    }

    fun formatDepositSwell(delivery: ProductReserveDelivery?): String {
        // A null delivery formats as "0", the same text a zero swell would print.
        if (delivery == null) return "0"
        return delivery.getDepositSwell().stripTrailingZeros().toPlainString()
    }

    fun findReserveBean(productDetail: ProductDetailBean): ProductReserveBean? {
        return productDetail.getProductRootResponse()?.getItemPushBo()?.getFrontJson()?.getReservation()
    }

    fun getReserveState(productDetail: ProductDetailBean): Int {
        // A product with no reserve bean reports state 0, the value getReserveInfo treats as the
        // open reservation window.
        return findReserveBean(productDetail)?.getReserveState() ?: 0
    }

    fun getDeliveryBySpu(productDetail: ProductDetailBean, spuKey: String): ProductReserveDelivery? {
        return findReserveBean(productDetail)?.cspuMap?.get(spuKey)
    }

    fun isReserveDone(reserveBean: ProductReserveBean?): Boolean {
        return reserveBean != null && reserveBean.getReserveState() == 2
    }

    fun hasReserve(productDetail: ProductDetailBean): Boolean {
        return findReserveBean(productDetail) != null
    }
}
