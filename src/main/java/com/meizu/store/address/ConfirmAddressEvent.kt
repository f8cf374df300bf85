/*
 * A UiEvent that carries the chosen UserAddressBean so it can be confirmed.
 */
package com.meizu.store.address

import app.ui.model.UiEvent
import com.meizu.store.bean.address.UserAddressBean

class ConfirmAddressEvent(
    val chosen: UserAddressBean
) : UiEvent
