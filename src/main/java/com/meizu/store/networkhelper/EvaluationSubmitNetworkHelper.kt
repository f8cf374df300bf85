/*
 * Parses a raw response body into a Response<String>, handing JsonConverter a type token so the
 * String argument survives.
 */
package com.meizu.store.networkhelper

import base.rx.Response
import json.JsonConverter

class EvaluationSubmitNetworkHelper: BaseApiClient<Response<String>>() {
    override fun parseBody(response: String): Response<String> {
        // The token subclass is needed because a plain class literal would drop the String
        // argument.
        val type = EvaluationSubmitNetworkHelperTypeToken().type
        return JsonConverter().fromJson<Response<String>>(response,type)
    }
}
