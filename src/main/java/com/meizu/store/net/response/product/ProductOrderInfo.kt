/*
 * Holds one order with string prices, a creation time and nullable parent orders.
 */
package com.meizu.store.net.response.product

class ProductOrderInfo(
    val createTime: Long,
    val payPrice: String,
    val totalPrice: String,
    val statusDesc: String?,
    val relateSn: String?,
    val orders: List<ProductOrderParent>?,
)
