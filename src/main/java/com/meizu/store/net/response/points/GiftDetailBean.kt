package com.meizu.store.net.response.points

/**
 * A gift of the points mall. saleDate is "yyyy-MM-dd HH:mm:ss".
 */
data class GiftDetailBean(
    val id: Int = 0,
    val name: String? = null,
    val headImag: String? = null,
    val price: Int = 0,
    val stock: Int? = null,
    val exchangeLimit: Int = 0,
    val exchangeStatus: String? = null,
    val giftItemType: String? = null,
    val saleDate: String? = null
)
