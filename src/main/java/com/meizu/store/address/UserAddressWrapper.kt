/*
 * Carries a single UserAddressBean as a UiEvent and returns it unchanged from getAddress.
 */
package com.meizu.store.address

import app.ui.model.UiEvent
import com.meizu.store.bean.address.UserAddressBean

class UserAddressWrapper(private val address: UserAddressBean) : UiEvent {
    fun getAddress(): UserAddressBean {
        return address
    }
}
