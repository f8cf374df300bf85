/*
 * Gson model of the home payload, holding the list of floors and a track descriptor. itemBeanList
 * has no SerializedName annotation and holds item beans beside the raw floors.
 */
package com.meizu.store.newhome2.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class HomeDataBean {
    @SerializedName("floors")
    var floors: List<FloorBean>? = null

    @SerializedName("track")
    var track: Track? = null

    var itemBeanList: List<BaseItemBean>? = null

    /**
     * Track data nested in the payload: colour style, numeric id, name and trackId.
     */
    @Keep
    class Track {
        @SerializedName("colorStyle")
        var colorStyle: String? = null

        @SerializedName("id")
        var id = 0

        @SerializedName("name")
        var name: String? = null

        @SerializedName("trackId")
        var trackId: String? = null
    }
}
