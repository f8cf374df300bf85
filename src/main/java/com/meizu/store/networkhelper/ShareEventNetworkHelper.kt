/*
 * Parses the body into BaseResponse<String>, using a TypeToken so the generic argument survives
 * erasure. It throws EmptyResponseException when Gson yields null instead of returning null.
 */
package com.meizu.store.networkhelper

import com.google.gson.reflect.TypeToken
import com.meizu.store.bean.BaseResponse
import exception.EmptyResponseException

class ShareEventNetworkHelper : BaseApiClient<BaseResponse<String>>() {
    @Throws(EmptyResponseException::class)
    override fun parseBody(response: String): BaseResponse<String> {
        val type = object : TypeToken<BaseResponse<String>>() {}.type
        return gson.fromJson<BaseResponse<String>>(response, type) ?: throw EmptyResponseException()
    }
}
