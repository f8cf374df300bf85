package com.meizu.store.net.response.points

/**
 * 卡券类礼品的券信息
 */
data class GiftCardCouponBean(
    val qrCodeInfo: String? = null,
    val showCode: String? = null,
    val expireTime: String? = null,
    val statusDescription: String? = null
)
