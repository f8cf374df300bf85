/*
 * Reads a buy flag from JSON that may be wrapped in parentheses. Code 401 gives false and any
 * other code returns the data flag; a parse error or a missing code also gives false.
 */
package com.meizu.store.networkhelper

import app.cache.Logger
import org.json.JSONObject

/**
 *拼团是否能购买
 */
class GroupBuyNetHelper : BaseApiClient<Boolean>() {
    override fun parseBody(response: String): Boolean {
        Logger.log("GroupBuyResp", "resp:$response")
        var newResp = response.removeSurrounding("(",")")
        try {
            var json = JSONObject(newResp)
            val code = json.getInt("code")
            return if (code != 401) (
                json.optBoolean("data")
            ) else {
                 false
            }

        }catch (e: Exception){
            e.printStackTrace()
            return false
        }
    }

}
