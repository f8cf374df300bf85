/*
 * Describes one child order line; price stays a string and most display fields may be null.
 */
package com.meizu.store.net.response.product

class ProductOrderItem(
    val afterService: Boolean,
    val express: String?,
    val imgUrl: String?,
    val itemName: String?,
    val itemNumber: String,
    val itemSkuDesc: String?,
    val price: String,
    val orderSn: String?
)
