/*
 * Generic Gson-mapped response envelope with a code, an optional message read from "msg" or
 * "message", a typed payload and a timestamp.
 */
package com.meizu.store.bean

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("code")
    val code: Int,
    @SerializedName("msg", alternate = ["message"])
    val msg: String? = null,
    @SerializedName("data")
    val data: T? = null,
    @SerializedName("timestamp")
    val timestamp: Long? = null)
