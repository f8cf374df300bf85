/*
 * Groups the child order items under one parent order; the list may be null.
 */
package com.meizu.store.net.response.product

class ProductOrderParent(
    val childOrders: List<ProductOrderItem>?,
)
