/*
 * Gson model of one floor. Its items are kept as a raw JsonArray, so the elements can be parsed
 * after reading rather than into a fixed type here.
 */
package com.meizu.store.newhome2.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonArray

@Keep
class FloorBean {
    @SerializedName("background")
    var background: String? = null

    @SerializedName("floorName")
    var floorName: String? = null

    @SerializedName("floorType")
    var floorType = 0

    @SerializedName("imgUrl")
    var imgUrl: String? = null

    @SerializedName("items")
    var items: JsonArray? = null


}
