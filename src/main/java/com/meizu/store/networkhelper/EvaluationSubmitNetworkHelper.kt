package com.meizu.store.networkhelper

import base.rx.Response

class EvaluationSubmitNetworkHelper: BaseApiClient<Response<String>>() {
    override fun disposeResponse(response: String): Response<String> {
        val type = EvaluationSubmitNetworkHelperTypeToken().type
        // Returns the parsed Response<String> as is, without checking it for null or success.
        return H2.e_2().l<Response<String>>(response,type)
    }
}
