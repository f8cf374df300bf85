/*
 * A UiEvent that pairs the previous index with the current index of a change.
 */
package com.meizu.store.address

import app.ui.model.UiEvent

class IndexChange(
    val prevIndex: Int,
    val currIndex: Int
) : UiEvent
