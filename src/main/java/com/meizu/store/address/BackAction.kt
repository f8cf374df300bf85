/*
 * Singleton UiEvent with no payload that signals a back action.
 */
package com.meizu.store.address

import app.ui.model.UiEvent

object BackAction: UiEvent
