/*
 * Payload-free singleton UI event; every reference shares the same instance.
 */
package com.meizu.store.address

import app.ui.model.UiEvent

object RetryEvent : UiEvent
