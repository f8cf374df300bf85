/*
 * Parses a body into BaseResponse<GiftListBean> and throws EmptyResponseException only when the
 * parse yields null. The code and data go to the caller unchecked.
 */
package com.meizu.store.networkhelper

import com.meizu.store.bean.BaseResponse
import com.meizu.store.net.response.points.GiftListBean
import exception.EmptyResponseException

class GetGiftListNetworkHelper : BaseApiClient<BaseResponse<GiftListBean>>() {
    override fun parseBody(response: String): BaseResponse<GiftListBean> {
        val type = GetGiftListNetworkHelperTypeToken().type
        return GsonUtils.fromJsonByType<BaseResponse<GiftListBean>>(response, type) ?: throw EmptyResponseException()
    }

}
