/*
 * Parses a body straight into ReceiveCouponResponse by its class, throwing EmptyResponseException
 * when GsonUtils returns null. No type token is needed because that type has no generic arguments.
 */
package com.meizu.store.networkhelper

import com.meizu.store.net.response.coupon.ReceiveCouponResponse
import exception.EmptyResponseException

class ReceiveCouponNetworkHelper : BaseApiClient<ReceiveCouponResponse>() {

    override fun parseBody(response: String): ReceiveCouponResponse {
        return GsonUtils.fromJson(response, ReceiveCouponResponse::class.java) ?: throw EmptyResponseException()
    }
}
