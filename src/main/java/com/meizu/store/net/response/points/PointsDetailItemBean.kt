/*
 * Holds one points-history row, which Gson maps from the date, point and remark keys.
 */
package com.meizu.store.net.response.points

import com.google.gson.annotations.SerializedName

data class PointsDetailItemBean(
    @SerializedName("date")
    val date: String,
    @SerializedName("point")
    val point: Int,
    @SerializedName("remark")
    val remark: String
)
