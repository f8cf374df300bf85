/*
 * A UI event that carries a single active-or-inactive flag.
 */
package com.meizu.store.address

import app.ui.model.UiEvent

class ActiveState(
    val isActive: Boolean
) : UiEvent
