package com.meizu.store.screen.detail

import com.android.volley.Request
import com.meizu.store.bean.product.ProductDetailBean

/**
 * One product-detail fetch: the detail url, or the params sent to the item/SKU endpoint with their
 * ItemType value, or (travel) the item whose travel detail is loaded. Holds the request it started.
 */
class DetailRequest(
    val url: String?,
    val params: HashMap<String, String>?,
    val paramType: Int,
    val item: ProductDetailBean? = null,
    val isTravel: Boolean = false,
) {
    var request: Request<String>? = null
}
