/*
 * Gson maps one JSON page of points history into this immutable holder, with rows holding the
 * entries as PointsDetailItemBean.
 */
package com.meizu.store.net.response.points

import com.google.gson.annotations.SerializedName

/**
 * The rows list, its items and the expiry fields are declared nullable, so callers must null-check
 * them.
 */
data class PointsDetailBean(
    @SerializedName("currentId")
    val currentId: String?,
    @SerializedName("currentPage")
    val currentPage: Int,
    @SerializedName("hasMore")
    val hasMore: Boolean,
    @SerializedName("mcoin")
    val mcoin: Int,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("rows")
    val rows: List<PointsDetailItemBean?>?,
    @SerializedName("totalCount")
    val totalCount: Int,
    @SerializedName("totalPages")
    val totalPages: Int,
    @SerializedName("willExpireMsg")
    val willExpireMsg: String?,
    @SerializedName("willExpirePoints")
    val willExpirePoints: Int?
)
