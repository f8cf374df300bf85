package com.meizu.store.bean.evaluate

/**
 * A report of a review: the reason chosen and, for "other", the user's words.
 */
data class EvaluateTipOffRequest(val type: Int, val content: String?)
