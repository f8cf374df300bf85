/*
 * Turns a product-present response body into a non-empty list of present beans for BaseApiClient,
 * throwing a separate exception type for each kind of failure.
 */
package app.product.present

import errors.EmptyBodyException
import exception.EmptyResponseException
import exception.ErrorCodeException
import com.meizu.store.bean.present.ProductPresentBean
import com.meizu.store.net.response.productpresent.ProductPresentReponse
import com.meizu.store.networkhelper.BaseApiClient

class ProductPresentParser : BaseApiClient<List<ProductPresentBean>>() {

    @Throws(Exception::class)
    override fun parseBody(body: String): List<ProductPresentBean> {
        val response = JsonUtils.fromJson(body, ProductPresentReponse::class.java)
                ?: throw EmptyResponseException()
        // Any code other than 6000 is treated as an error, even when a list is included.
        if (response.code != 6000) {
            throw ErrorCodeException()
        }
        // A null or empty list throws, so callers never receive an empty result.
        if (response.presentsList == null || response.presentsList.isEmpty()) {
            throw EmptyBodyException()
        }
        return response.presentsList
    }
}
