/*
 * Presenter side of the coupon and red-envelope sheet, which receives taps on coupon items and red
 * envelopes together with their list positions.
 */
package com.meizu.store.screen.detail.preferential

import com.meizu.store.net.response.coupon.CouponInfo
import com.meizu.store.net.response.redenvelope.RedEnvelopeInfo
import app.base.BasePresenter

interface CouponActionListener : BasePresenter {

    /**
     * 优惠券领取
     */
    fun onCouponReceived(couponView: CouponItemView?, couponInfo: CouponInfo?, position: Int)

    /**
     * 红包点击事件
     */
    fun onRedEnvelopeReceived(redEnvelopeInfo: RedEnvelopeInfo?, position: Int)

}
