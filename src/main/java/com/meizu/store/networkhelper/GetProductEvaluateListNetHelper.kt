/*
 * Parses a body into Response<ProductEvaluateDetail> and returns only its data. A parse exception,
 * a false success flag and missing data all become a single EmptyResponseException.
 */
package com.meizu.store.networkhelper

import base.rx.Response
import com.meizu.store.bean.evaluate.ProductEvaluateDetail
import exception.EmptyResponseException

class GetProductEvaluateListNetHelper : BaseApiClient<ProductEvaluateDetail>() {
    override fun parseBody(response: String): ProductEvaluateDetail {
        val type = GetProductEvaluateListNetHelperTypeToken().type
        // Any exception thrown while parsing turns into null, so it follows the same failure path
        // as an empty reply.
        val data = try {
            GsonUtils.fromJsonByType<Response<ProductEvaluateDetail>>(response, type)
        } catch (e: Exception) {
            e.message
            null
        }
        // The check against true covers both a null parse result and isSuccess being false.
        if (data?.isSuccess != true || data.data == null) {
            throw EmptyResponseException()
        }
        return data.data
    }
}
