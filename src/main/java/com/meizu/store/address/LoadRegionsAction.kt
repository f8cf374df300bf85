/*
 * Singleton UiEvent with no payload that requests that regions be loaded.
 */
package com.meizu.store.address

import app.ui.model.UiEvent

object LoadRegionsAction : UiEvent
