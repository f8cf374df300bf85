package com.meizu.store.bean.evaluate

/**
 * A reason a review can be reported for.
 */
data class ProductEvaluateTipOffOption(
    val type: Int = 0,
    val message: String? = null
)
