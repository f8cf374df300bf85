/*
 * Gson model of the home request result. The code, success flag and message describe the outcome,
 * and data holds the HomeDataBean payload, or null when it is absent.
 */
package com.meizu.store.newhome2.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class HomeResultBean {
    @SerializedName("code")
    var code = 0

    @SerializedName("success")
    var isSuccess = false

    @SerializedName("data")
    var data: HomeDataBean? = null

    @SerializedName("message")
    var message: String? = null
}
