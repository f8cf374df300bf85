/*
 * Parses a body into BaseResponse<Any> through GsonUtils and throws EmptyResponseException only
 * when parsing yields null. It leaves the response code for the caller to check.
 */
package com.meizu.store.networkhelper

import com.meizu.store.bean.BaseResponse
import exception.EmptyResponseException

class ExchangeGiftNetworkHelper : BaseApiClient<BaseResponse<Any>>() {
    override fun parseBody(response: String): BaseResponse<Any> {
        val type = ExchangeGiftNetworkHelperTypeToken().type
        return GsonUtils.fromJsonByType<BaseResponse<Any>>(response, type)
            ?: throw EmptyResponseException()
    }
}
