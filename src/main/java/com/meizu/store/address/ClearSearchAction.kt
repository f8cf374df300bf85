/*
 * Singleton UiEvent with no payload that signals that the search should be cleared.
 */
package com.meizu.store.address

import app.ui.model.UiEvent

object ClearSearchAction: UiEvent
