/*
 * Defines the states published to the review screen: a full list, a page of further reviews (each
 * with success and more-to-load flags), or a single-item change event.
 */
package com.meizu.store.screen.evaluate

import app.cache.ItemChange
import com.meizu.store.bean.evaluate.ProductEvaluateContent

interface EvaluateState {
    class ListState(
        val contents: List<Any>?,
        val success: Boolean,
        val hasMore: Boolean,
        private val message: String? = null
    ) : EvaluateState

    class ContentState(
        val contents: List<ProductEvaluateContent>?,
        val success: Boolean,
        val hasMore: Boolean,
        private val message: String? = null
    ) : EvaluateState

    class EventState(val event: ItemChange) : EvaluateState
}
