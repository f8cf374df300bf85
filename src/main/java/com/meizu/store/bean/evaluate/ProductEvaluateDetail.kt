package com.meizu.store.bean.evaluate

/**
 * One page of a product's reviews. lastMark is the cursor for the next page; the tag statistics
 * come with every page.
 */
data class ProductEvaluateDetail(
    val goodRate: String? = null,
    val hotReviewTagStatistics: List<ProductEvaluateTag>? = null,
    val content: List<ProductEvaluateContent>? = null,
    val lastMark: String? = null,
    val hasMore: Boolean = false
)
