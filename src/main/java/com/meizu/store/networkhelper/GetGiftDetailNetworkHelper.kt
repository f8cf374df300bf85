/*
 * Parses a body into BaseResponse<GiftDetailBean> and throws EmptyResponseException only when the
 * parse yields null. The code and data go to the caller unchecked.
 */
package com.meizu.store.networkhelper

import com.meizu.store.bean.BaseResponse
import com.meizu.store.net.response.points.GiftDetailBean
import exception.EmptyResponseException

class GetGiftDetailNetworkHelper: BaseApiClient<BaseResponse<GiftDetailBean>>() {
    override fun parseBody(response: String): BaseResponse<GiftDetailBean> {
        val type = GetGiftDetailNetworkHelperTypeToken().type
        return GsonUtils.fromJsonByType<BaseResponse<GiftDetailBean>>(response, type) ?: throw EmptyResponseException()
    }
}
