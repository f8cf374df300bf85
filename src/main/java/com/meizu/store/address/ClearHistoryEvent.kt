/*
 * Singleton UI event with no payload; every use is one instance.
 */
package com.meizu.store.address

import app.ui.model.UiEvent

object ClearHistoryEvent : UiEvent
