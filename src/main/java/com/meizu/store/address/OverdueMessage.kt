/*
 * UI event pairing an overdue flag with an optional message, default null.
 */
package com.meizu.store.address

import app.ui.model.UiEvent

class OverdueMessage(val overdue: Boolean, val message: String? = null) : UiEvent
