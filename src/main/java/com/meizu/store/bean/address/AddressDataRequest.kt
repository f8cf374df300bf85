package com.meizu.store.bean.address

/**
 * Form of an address to add (id null) or modify.
 */
data class AddressDataRequest(
    val isOld: Int,
    val isDefault: Int,
    val receiver: String?,
    val telNumber: String?,
    val address: String?,
    val provinceId: String?,
    val cityId: String?,
    val areaId: String?,
    val townId: String?,
    val town: String?,
    val id: Long?
)
