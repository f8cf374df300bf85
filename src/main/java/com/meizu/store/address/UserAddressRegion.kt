package com.meizu.store.address

import com.meizu.store.bean.address.UserAddressBean

/**
 * Province, city, area and town of the address, joined by spaces when [spaced] (for display) and
 * without separators otherwise (to prefix the street address).
 */
fun UserAddressBean.toRegion(spaced: Boolean): String =
    listOf(province, city, area, town)
        .filter { !it.isNullOrEmpty() }
        .joinToString(if (spaced) " " else "")

/**
 * True when the address analysis recognised nothing: no name, phone, street address or region.
 */
fun UserAddressBean.isEmptyBean(): Boolean =
    receiver.isNullOrEmpty() && telNumber.isNullOrEmpty() && address.isNullOrEmpty() &&
        provinceId == 0 && cityId == 0 && areaId == 0
