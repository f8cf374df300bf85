/*
 * Wraps one page of order records with paging counters; the list may be null.
 */
package com.meizu.store.net.response.product

class ProductOrderPaging(
    val current: Int,
    val pageSize: Int,
    val totalCount: Int,
    val totalPages: Int,
    val resultList: List<ProductOrderInfo>?,
)
