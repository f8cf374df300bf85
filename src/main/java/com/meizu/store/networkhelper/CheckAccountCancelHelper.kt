/*
 * Parses a raw response body into a Response<Boolean>, handing JsonConverter a type token so the
 * Boolean argument survives.
 */
package com.meizu.store.networkhelper

import base.rx.Response
import json.JsonConverter

class CheckAccountCancelHelper: BaseApiClient<Response<Boolean>>() {
    override fun parseBody(response: String): Response<Boolean> {
        // A plain class literal would lose the generic argument to erasure, so the token subclass
        // supplies the full type.
        val type = CheckAccountCancelHelperTypeToken().type
        return JsonConverter().fromJson<Response<Boolean>>(response, type)
    }
}
