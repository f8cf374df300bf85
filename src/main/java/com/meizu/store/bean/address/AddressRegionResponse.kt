package com.meizu.store.bean.address

/**
 * The regions under one parent region.
 */
data class AddressRegionResponse(
    val success: Boolean = false,
    val msg: String? = null,
    val data: List<AddressRegionBean>? = null
)
