/*
 * A UiEvent that carries the UserAddressBean the user selected.
 */
package com.meizu.store.address

import app.ui.model.UiEvent
import com.meizu.store.bean.address.UserAddressBean

class SelectAddressAction(
    val addressBean: UserAddressBean
) : UiEvent
