/*
 * Turns a points exchange detail response body into its bean through GsonUtils, throwing
 * EmptyResponseException when parsing yields null, so the base client never gets a null result.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.meizu.store.net.response.points.PointsExchangeDetailResponse;

public class PointsExchangeDetailHelper extends BaseApiClient<PointsExchangeDetailResponse> {
    @Override
    protected PointsExchangeDetailResponse parseBody(@NonNull String json) throws Exception {
        PointsExchangeDetailResponse bean = GsonUtils.fromJson(json, PointsExchangeDetailResponse.class);
        if (bean == null) {
            throw new exception.EmptyResponseException();
        }
        return bean;
    }
}
