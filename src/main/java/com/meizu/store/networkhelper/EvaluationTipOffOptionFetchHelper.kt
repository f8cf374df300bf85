/*
 * Parses a body as a Response envelope around a list of ProductEvaluateTipOffOption and returns
 * only the list. It throws EmptyResponseException when the envelope or its data is absent.
 */
package com.meizu.store.networkhelper

import base.rx.Response
import com.meizu.store.bean.evaluate.ProductEvaluateTipOffOption
import exception.EmptyResponseException
import json.JsonConverter

class EvaluationTipOffOptionFetchHelper : BaseApiClient<List<ProductEvaluateTipOffOption>>() {
    override fun parseBody(response: String): List<ProductEvaluateTipOffOption> {
        val type = EvaluationTipOffOptionFetchHelperTypeToken().type
        val result = JsonConverter().fromJson<Response<List<ProductEvaluateTipOffOption>>>(response, type)
        // Null data counts the same as a missing envelope, so the returned list is never null,
        // though it may be empty.
        if (result == null || result.data == null) {
            throw EmptyResponseException()
        }
        return result.data
    }
}
