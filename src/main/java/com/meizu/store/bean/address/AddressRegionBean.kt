package com.meizu.store.bean.address

/**
 * One region (province, city, area or town) under its parent.
 */
data class AddressRegionBean(
    val id: Int = 0,
    val parentId: Int = 0,
    val name: String? = null
)
