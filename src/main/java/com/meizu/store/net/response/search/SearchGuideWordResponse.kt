/*
 * Holds one guide word, whose name becomes the only keyword in SearchKeyWordBean when present.
 */
package com.meizu.store.net.response.search

data class SearchGuideWordResponse(
    val id: Int,
    val name: String,
    val optionValue: String,
    val searchOption: Int,
)
