/*
 * UI event carrying one AddressEditViewModel.FormField as its target value.
 */
package com.meizu.store.address

import app.ui.model.UiEvent

class NavigateEvent(val target: AddressEditViewModel.FormField) : UiEvent
