/*
 * Turns a points sign response body into its bean through GsonUtils, throwing
 * EmptyResponseException when parsing yields null instead of returning null.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.meizu.store.net.response.points.PointsSignResponse;

public class PointsSignHelper extends BaseApiClient<PointsSignResponse> {
    @Override
    protected PointsSignResponse parseBody(@NonNull String json) throws Exception {
        PointsSignResponse bean = GsonUtils.fromJson(json, PointsSignResponse.class);
        if (bean == null) {
            throw new exception.EmptyResponseException();
        }
        return bean;
    }
}
