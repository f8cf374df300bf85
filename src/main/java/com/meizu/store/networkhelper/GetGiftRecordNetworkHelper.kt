/*
 * Parses a body into a BaseResponse wrapping GiftPagingData of a GiftRecordBean list, keeping all
 * three generic levels through a type token. It throws EmptyResponseException only when the parse
 * yields null.
 */
package com.meizu.store.networkhelper

import com.meizu.store.bean.BaseResponse
import com.meizu.store.net.response.points.GiftPagingData
import com.meizu.store.net.response.points.GiftRecordBean
import exception.EmptyResponseException

class GetGiftRecordNetworkHelper: BaseApiClient<BaseResponse<GiftPagingData<List<GiftRecordBean>>>>() {
    override fun parseBody(response: String): BaseResponse<GiftPagingData<List<GiftRecordBean>>> {
        val type = GetGiftRecordNetworkHelperTypeToken().type
        return GsonUtils.fromJsonByType<BaseResponse<GiftPagingData<List<GiftRecordBean>>>>(response, type) ?: throw EmptyResponseException()
    }
}
