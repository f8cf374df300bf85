/*
 * Parses a body into a BaseResponse holding a list of GiftClassifyBean. It throws
 * EmptyResponseException only when the parse yields null, and returns the envelope with its code
 * unchecked.
 */
package com.meizu.store.networkhelper

import com.meizu.store.bean.BaseResponse
import com.meizu.store.net.response.points.GiftClassifyBean
import exception.EmptyResponseException

class GetGiftClassifyNetworkHelper: BaseApiClient<BaseResponse<List<GiftClassifyBean>>>() {
    override fun parseBody(response: String): BaseResponse<List<GiftClassifyBean>> {
        val type = GetGiftClassifyNetworkHelperTypeToken().type
        return GsonUtils.fromJsonByType<BaseResponse<List<GiftClassifyBean>>>(response, type) ?: throw EmptyResponseException()
    }
}
