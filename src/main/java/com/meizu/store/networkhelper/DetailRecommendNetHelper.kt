/*
 * Turns the detail-page recommendation response into a non-empty list of DetailRecommend through
 * Gson. It throws instead of returning an empty result: a null parse, a code other than 6000, and
 * null or empty data each raise their own exception.
 */
package com.meizu.store.networkhelper

import com.meizu.store.bean.detail.DetailRecommend
import com.meizu.store.net.response.detail.DetailRecommendResponse
import errors.EmptyBodyException
import exception.EmptyResponseException
import exception.ErrorCodeException

/**
 * 详情猜你喜欢
 */
class DetailRecommendNetHelper : BaseApiClient<List<DetailRecommend>?>() {
    @Throws(Exception::class)
    override fun parseBody(response: String): List<DetailRecommend> {
        val baseResponse: DetailRecommendResponse = gson.fromJson(response, DetailRecommendResponse::class.java) ?: throw EmptyResponseException()
        if (baseResponse.code != 6000) throw ErrorCodeException()
        if (baseResponse.data.isNullOrEmpty()) throw EmptyBodyException()
        return baseResponse.data
    }
}
