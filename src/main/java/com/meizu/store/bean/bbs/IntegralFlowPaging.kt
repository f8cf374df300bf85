/*
 * One page of point-flow records, mapping the JSON keys currentPage and rows onto pageNum and
 * record, alongside both balances.
 */
package com.meizu.store.bean.bbs

import com.google.gson.annotations.SerializedName

data class IntegralFlowPaging(
    @SerializedName("currentPage")
    val pageNum: Int, //页码
    @SerializedName("hasMore")
    val hasMore: Boolean,
    @SerializedName("rows")
    val record: List<MemberIntegralFlow>?,//积分明细列表
    val mcoin: Int, //魅币
    val mexperience: Int //积分
)
