/*
 * A UiEvent that carries one error message string to the UI.
 */
package com.meizu.store.address

import app.ui.model.UiEvent

class ErrorEvent(
    val message: String
) : UiEvent
