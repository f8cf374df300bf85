package com.meizu.store.net.response.points

/**
 * One exchange order of the points mall. orderStatus takes the values of [GiftOrderStatus].
 */
data class GiftRecordBean(
    val orderNo: String? = null,
    val name: String? = null,
    val telephone: String? = null,
    val address: String? = null,
    val giftImg: String? = null,
    val giftName: String? = null,
    val price: Int = 0,
    val quantity: Int = 0,
    val orderTime: String? = null,
    val orderStatus: String? = null,
    val giftItemType: String? = null,
    val express: String? = null,
    val expressNumber: String? = null,
    val orderViewButtonName: String? = null,
    val orderViewButtonClickUrl: String? = null,
    val cardCoupon: GiftCardCouponBean? = null
)
