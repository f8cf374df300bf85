/*
 * Maps the gift list response: an ad, an mcoin count and one page of gift items.
 */
package com.meizu.store.net.response.points

import com.google.gson.annotations.SerializedName

data class GiftListBean(
        @field:SerializedName("ad") val ad: GiftAd?,
        @field:SerializedName("mcoin") val mcoin: Int?,
        @field:SerializedName("pageList") val pageList: GiftPagingData<List<GiftListItem>>?
)
