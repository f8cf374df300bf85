/*
 * Generic Gson response envelope with a code, a message read from either the msg or message key,
 * typed data and a timestamp. The message, data and timestamp may be null.
 */
package com.meizu.store.newhome2.bean

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("code")
    val code: Int,
    @SerializedName("msg", alternate = ["message"])
    val msg: String?,
    @SerializedName("data")
    val data: T?,
    @SerializedName("timestamp")
    val timestamp: Long?,
)
