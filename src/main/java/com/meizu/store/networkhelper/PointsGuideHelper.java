/*
 * Turns a points guide response body into its bean through GsonUtils, throwing
 * EmptyResponseException when parsing yields null instead of returning null.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.meizu.store.net.response.points.PointsGuideResponse;

public class PointsGuideHelper extends BaseApiClient<PointsGuideResponse> {
    @Override
    protected PointsGuideResponse parseBody(@NonNull String json) throws Exception {
        PointsGuideResponse bean = GsonUtils.fromJson(json, PointsGuideResponse.class);
        if (bean == null) {
            throw new exception.EmptyResponseException();
        }
        return bean;
    }
}
