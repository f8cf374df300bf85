package com.meizu.store.net.response.points

/**
 * A tab of the points mall.
 */
data class GiftClassifyBean(
    val classifyName: String? = null,
    val id: Int = 0,
    val sort: Int = 0
)
