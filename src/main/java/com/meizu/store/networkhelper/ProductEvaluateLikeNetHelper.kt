/*
 * Reports whether a like request succeeded. The body is converted into Response<String> through a
 * TypeToken, and the result is true only when it parsed and isSuccess holds; a conversion
 * exception is printed and gives false.
 */
package com.meizu.store.networkhelper

import base.rx.Response
import com.google.gson.reflect.TypeToken
import json.JsonConverter

/**
 * 评论点赞
 */
class ProductEvaluateLikeNetHelper : BaseApiClient<Boolean>() {

    override fun parseBody(response: String): Boolean {
        var result: Response<String>? = null
        try {
            val jsonConverter = JsonConverter()
            val type = object : TypeToken<Response<String>>() {}.type
            result = jsonConverter.fromJson(response, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (result != null && result.isSuccess) {
            return true
        }
        return false
    }

}
