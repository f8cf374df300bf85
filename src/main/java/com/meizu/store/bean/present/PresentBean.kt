package com.meizu.store.bean.present

import androidx.annotation.Keep

/**
 * A present given with a sku: num of it for each one bought.
 */
@Keep
data class PresentBean(
    val skuId: Int? = null,
    val itemNumber: String? = null,
    val itemName: String? = null,
    val skuImage: String? = null,
    val skuAttribute: String? = null,
    val price: Double = 0.0,
    val num: Int = 1
)
