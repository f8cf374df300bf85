/*
 * Parses a body into a BaseResponse of bank card items and returns only the list. Any code other
 * than 200 is rejected.
 */
package com.meizu.store.networkhelper

import com.meizu.store.bean.BaseResponse
import com.meizu.store.bean.detail.StoreBankCardItem
import exception.ErrorCodeException

class GetBindBankCardNetHelper: BaseApiClient<List<StoreBankCardItem>>() {
    override fun parseBody(response: String): List<StoreBankCardItem> {
        val type = GetBindBankCardNetHelperTypeToken().type
        val data = GsonUtils.fromJsonByType<BaseResponse<List<StoreBankCardItem>>>(response, type)
        // Any code but 200 ends in ErrorCodeException before data is read, for example 500.
        if (data.code != 200) {
            throw ErrorCodeException()
        }
        // A reply with code 200 and null data yields an empty list rather than failing.
        return data.data?: listOf()
    }

}
