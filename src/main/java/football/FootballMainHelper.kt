/*
 * Turns the body the base client receives into a FootballMainResponse through Gson, building a
 * fresh Gson for every body.
 */
package football

import com.google.gson.Gson
import com.meizu.store.net.response.football.FootballMainResponse
import com.meizu.store.networkhelper.BaseApiClient

/**
 * Fetches the home page's football activity.
 */
class FootballMainHelper : BaseApiClient<FootballMainResponse>() {
    override fun parseBody(body: String): FootballMainResponse {
        return Gson().fromJson(body, FootballMainResponse::class.java)
    }
}
