/*
 * Data class that pairs one address's display fields with its source UserAddressBean. Only
 * isDefault can change.
 */
package com.meizu.store.address

import com.meizu.store.bean.address.UserAddressBean

data class AddressInfoState(
    val addressId: Long,
    val name: String?,
    val phone: String?,
    val address: String?,
    var isDefault: Boolean,
    val isOld: Int,
    val source: UserAddressBean,
)
