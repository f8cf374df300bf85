/*
 * Callback pair through which a default-address lookup reports either the loaded address or the
 * API error.
 */
package com.meizu.store.screen.detail

import network.ApiError

import com.meizu.store.bean.address.UserAddressBean

interface AddressListener {
    fun onAddressLoaded(userAddress: UserAddressBean)

    fun onError(error: ApiError)
}
