/*
 * Parses a body into BaseResponse<GiftShowTypeBean> and throws EmptyResponseException only when
 * the parse yields null. It returns the envelope with its code unchecked.
 */
package com.meizu.store.networkhelper

import com.meizu.store.bean.BaseResponse
import com.meizu.store.net.response.points.GiftShowTypeBean
import exception.EmptyResponseException

class GetPointsGiftUiTypeNetworkHelper : BaseApiClient<BaseResponse<GiftShowTypeBean>>() {
    override fun parseBody(response: String): BaseResponse<GiftShowTypeBean> {
        val type = GetPointsGiftUiTypeNetworkHelperTypeToken().type
        return GsonUtils.fromJsonByType<BaseResponse<GiftShowTypeBean>>(response, type) ?: throw EmptyResponseException()
    }
}
