/*
 * Parses a body into BaseResponse<AccountPointsBean> and throws EmptyResponseException only when
 * the whole parse yields null. The response code and data pass on unchecked.
 */
package com.meizu.store.networkhelper

import com.meizu.store.bean.BaseResponse
import com.meizu.store.net.response.points.AccountPointsBean
import exception.EmptyResponseException

class GetAccountPointsNetworkHelper: BaseApiClient<BaseResponse<AccountPointsBean>>() {
    override fun parseBody(response: String): BaseResponse<AccountPointsBean> {
        val type = GetAccountPointsNetworkHelperTypeToken().type
        return GsonUtils.fromJsonByType<BaseResponse<AccountPointsBean>>(response, type) ?: throw EmptyResponseException()
    }
}
