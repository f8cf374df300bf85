/*
 * UI event bundling content text, a UserAddressBean and an AddressEditViewModel.AnalyseSource
 * value.
 */
package com.meizu.store.address

import com.meizu.store.bean.address.UserAddressBean

import app.ui.model.UiEvent

class SaveAddressEvent(
    val content: String,
    val address: UserAddressBean,
    val source: AddressEditViewModel.AnalyseSource
) : UiEvent
