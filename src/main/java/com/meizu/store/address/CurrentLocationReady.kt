package com.meizu.store.address

import app.ui.model.UiEvent

/**
 * The map state got a new location fix.
 */
object CurrentLocationReady : UiEvent
