/*
 * Maps one gift entry from the list response; each field is nullable, to allow for a missing
 * value.
 */
package com.meizu.store.net.response.points

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each property by its SerializedName key, so the quoted keys, including headImag,
 * must match the JSON exactly.
 */
data class GiftListItem(
    @field:SerializedName("headImag") val headImag: String?,//礼品图片地址
    @field:SerializedName("hiddenDisplay") val hiddenDisplay: Int?,
    @field:SerializedName("id") val id: Int?,
    @field:SerializedName("name") val name: String?,//礼品名称
    @field:SerializedName("price") val price: Int?,//礼品价格
    @field:SerializedName("sold") val sold: Int?,//库存减去库存所指即为销量
    @field:SerializedName("stock") val stock: Int?,
    @field:SerializedName("saleDate") val saleDate: String?
)
