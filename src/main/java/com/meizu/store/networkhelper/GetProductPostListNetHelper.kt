/*
 * Parses a body into a list of ProductPostBean, using the BaseResponse from the newhome2 bean
 * package. It reduces a parse exception, a code other than 200 and null data to one
 * EmptyResponseException.
 */
package com.meizu.store.networkhelper

import com.meizu.store.bean.product.ProductPostBean
import com.meizu.store.newhome2.bean.BaseResponse
import exception.EmptyResponseException

class GetProductPostListNetHelper: BaseApiClient<List<ProductPostBean>>() {
    override fun parseBody(response: String): List<ProductPostBean>  {
        val type = GetProductPostListNetHelperTypeToken().type
        // Parse exceptions are caught and become null, which joins the single failure check below.
        val res = try {
            GsonUtils.fromJsonByType<BaseResponse<List<ProductPostBean>>>(response, type)
        } catch (e: Exception) {
            e.message
            null
        }
        // A wrong code raises EmptyResponseException here, not ErrorCodeException; for example,
        // code 500 throws even when data is present.
        if (res == null || res.code != 200 || res.data == null) {
            throw EmptyResponseException()
        }
        return res.data!!
    }
}
