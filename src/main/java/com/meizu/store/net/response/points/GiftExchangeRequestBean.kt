/*
 * Holds the gift exchange request body for Gson, pairing each Kotlin property with its JSON key.
 */
package com.meizu.store.net.response.points

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null except sourceFromType, which starts as "STORE" and, being a var,
 * can be changed after construction.
 */
data class GiftExchangeRequestBean(
    @field:SerializedName("address")
    val address: String? = null,
    @field:SerializedName("addressId")
    val addressID: Long? = null,
    @field:SerializedName("giftId")
    val giftID: Long? = null,
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("quantity")
    val quantity: Long? = null,
    @field:SerializedName("telephone")
    val telephone: String? = null,
    @field:SerializedName("sourceFromType")
    var sourceFromType: String? = "STORE"
)
