/*
 * Parses a points-detail body into a PointsDetailResponse and returns it unchanged.
 * EmptyResponseException is thrown only when parsing yields null, and any code inside the body is
 * left to the caller.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.meizu.store.net.response.points.PointsDetailResponse;
import exception.EmptyResponseException;
import app.product.present.JsonUtils;

public class PointsDetailParser extends BaseApiClient<PointsDetailResponse> {

    @Override
    protected PointsDetailResponse parseBody(@NonNull String body) throws Exception {
        PointsDetailResponse response = JsonUtils.fromJson(body, PointsDetailResponse.class);
        if(null==response){
            throw new EmptyResponseException();
        }

        return response;

    }

}
