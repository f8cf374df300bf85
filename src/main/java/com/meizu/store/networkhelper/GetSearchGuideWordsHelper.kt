/*
 * Parses a body into BaseResponse<SearchGuideWordResponse> and returns the whole envelope. It
 * throws EmptyResponseException when the parse yields null or when data is null.
 */
package com.meizu.store.networkhelper

import com.meizu.store.bean.BaseResponse
import com.meizu.store.net.response.search.SearchGuideWordResponse
import exception.EmptyResponseException

class GetSearchGuideWordsHelper: BaseApiClient<BaseResponse<SearchGuideWordResponse>>(){
    override fun parseBody(response: String): BaseResponse<SearchGuideWordResponse> {
        val type = GetSearchGuideWordsHelperTypeToken().type
        val data = GsonUtils.fromJsonByType<BaseResponse<SearchGuideWordResponse>>(response, type)
        // The response code is not checked, so a reply with data present passes whatever its code
        // is.
        if (data == null || data.data == null) {
            throw EmptyResponseException()
        }
        return data
    }
}
