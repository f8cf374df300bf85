/*
 * Parses the body into ReceiveCouponResponse and throws EmptyResponseException on a null result,
 * the same exception BaseApiClient raises for a null entity.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.meizu.store.net.response.coupon.ReceiveCouponResponse;

import exception.EmptyResponseException;

public class ReceiveCouponRequest extends BaseApiClient<ReceiveCouponResponse> {

    @Override
    protected ReceiveCouponResponse parseBody(@NonNull String body) throws Exception {
        ReceiveCouponResponse data = gson.fromJson(body,ReceiveCouponResponse.class);
        if (data == null) {
            throw new EmptyResponseException();
        }
        return data;
    }
}
