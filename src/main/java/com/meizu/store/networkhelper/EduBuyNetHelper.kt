/*
 * Reads a yes/no buy flag. The result is true only when the JSON's success field is true and its
 * data field is true; parse errors also give false.
 */
package com.meizu.store.networkhelper

import app.cache.Logger
import org.json.JSONObject

/**
 * 是否能购买
 */
class EduBuyNetHelper : BaseApiClient<Boolean>() {

    override fun parseBody(response: String): Boolean {
        Logger.log("EduBuyResp", "resp:$response")
        // Strips the pair only when both ends are present, for example ({...}) becomes {...}; text
        // without the pair passes through unchanged.
        var newResp = response.removeSurrounding("(",")")
        try {
            var json = JSONObject(newResp)
            val success = json.getBoolean("success")
            if(success){
                return json.optBoolean("data")
            }

        }catch (e: Exception){
            e.printStackTrace()
        }
        return false
    }

}
