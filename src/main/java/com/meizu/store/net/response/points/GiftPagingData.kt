/*
 * Wraps one page of results; the JSON key rows fills record, whose type T is List<GiftListItem>
 * when used by GiftListBean.
 */
package com.meizu.store.net.response.points

import com.google.gson.annotations.SerializedName

data class GiftPagingData<T>(
    @field:SerializedName("currentPage") val currentPage: Int?,
    @field:SerializedName("hasMore") val hasMore: Boolean?,
    @field:SerializedName("pageSize") val pageSize: Int?,
    @field:SerializedName("rows") val record: T? = null,
    @field:SerializedName("totalCount") val totalCount: Int?,
    @field:SerializedName("totalPages") val totalPages: Int?
)
