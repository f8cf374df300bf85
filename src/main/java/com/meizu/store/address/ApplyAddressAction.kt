/*
 * A UiEvent that carries one boolean telling whether to apply an address.
 */
package com.meizu.store.address

import app.ui.model.UiEvent

class ApplyAddressAction(
    val applyAddress: Boolean
) : UiEvent
