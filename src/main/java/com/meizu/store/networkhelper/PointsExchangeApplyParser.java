/*
 * Parses a points-exchange-apply body into a PointsExchangeApplyResponse and returns it as is.
 * Only a null parse is rejected, with EmptyResponseException, and no status code is compared here.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.meizu.store.net.response.points.PointsExchangeApplyResponse;
import exception.EmptyResponseException;
import app.product.present.JsonUtils;

public class PointsExchangeApplyParser extends BaseApiClient<PointsExchangeApplyResponse> {

    @Override
    protected PointsExchangeApplyResponse parseBody(@NonNull String body) throws Exception {
        PointsExchangeApplyResponse response = JsonUtils.fromJson(body, PointsExchangeApplyResponse.class);
        if(null==response){
            throw new EmptyResponseException();
        }

        return response;
    }
}
