/*
 * Parses the body into BaseResponse<Any> through a TypeToken and returns it without checking its
 * code, so callers judge success.
 */
package com.meizu.store.networkhelper

import com.google.gson.reflect.TypeToken
import com.meizu.store.bean.BaseResponse

class UnbindBankCardNetHelper : BaseApiClient<BaseResponse<Any>>() {
    override fun parseBody(response: String): BaseResponse<Any> {
        val type = object : TypeToken<BaseResponse<Any>>() {}.type
        val obj : Any = gson.fromJson(response, type)
        return obj as BaseResponse<Any>
    }
}
