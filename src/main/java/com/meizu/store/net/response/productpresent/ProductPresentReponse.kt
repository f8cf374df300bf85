package com.meizu.store.net.response.productpresent

import androidx.annotation.Keep
import com.meizu.store.bean.present.ProductPresentBean

/**
 * The presents of the skus asked for (code 6000).
 */
@Keep
data class ProductPresentReponse(val code: Int = 0, val presentsList: List<ProductPresentBean>? = null)
