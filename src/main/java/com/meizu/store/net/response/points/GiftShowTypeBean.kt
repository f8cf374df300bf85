package com.meizu.store.net.response.points

/**
 * How the gift list is laid out.
 */
data class GiftShowTypeBean(val config: Config? = null) {
    data class Config(val giftShowType: Int? = null)
}
