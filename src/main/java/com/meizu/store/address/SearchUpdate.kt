package com.meizu.store.address

import app.ui.model.UiEvent

/**
 * The place search state changed.
 */
object SearchUpdate : UiEvent
