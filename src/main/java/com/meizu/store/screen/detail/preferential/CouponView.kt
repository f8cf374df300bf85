/*
 * View side of the coupon and red-envelope sheet, bound to a CouponActionListener presenter. It
 * shows the outcome of each claim by list position, shows error or message text, and exposes its
 * activity and whether it is still active.
 */
package com.meizu.store.screen.detail.preferential

import android.app.Activity
import com.meizu.store.net.response.coupon.CouponInfo
import com.meizu.store.net.response.redenvelope.RedEnvelopeInfo
import app.base.BaseView

interface CouponView : BaseView<CouponActionListener> {

    /**
     * 领取优惠券回调
     */
    fun showCouponReceived(couponInfo: CouponInfo?, pos: Int)

    /**
     * 领取红包回调
     */
    fun showRedEnvelopeReceived(redEnvelopeInfo: RedEnvelopeInfo?, pos: Int)

    /**
     * 领取优惠券失败
     */
    fun showReceiveError(couponInfo: CouponInfo?, pos: Int, msg: String?)

    /**
     * 领取红包失败
     */
    fun showRedEnvelopeError(
        redEnvelopeInfo: RedEnvelopeInfo?,
        pos: Int,
        msg: String?,
        showPopup: Boolean
    )

    /**
     * 显示提示消息
     */
    fun showMessage(msg: String?)

    /**
     * 获取Activity
     */
    fun getActivity(): Activity?

    /**
     * view是否活动的。
     */
    fun isActive(): Boolean
}
