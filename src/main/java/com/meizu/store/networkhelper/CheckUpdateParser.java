/*
 * Parses an update-check body into a CheckUpdateResponse and returns it whole. It throws
 * EmptyResponseException only when parsing yields null.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.meizu.store.net.response.update.CheckUpdateResponse;
import exception.EmptyResponseException;
import app.product.present.JsonUtils;

public class CheckUpdateParser extends BaseApiClient<CheckUpdateResponse> {

    @Override
    protected CheckUpdateResponse parseBody(@NonNull String body) throws Exception {
        CheckUpdateResponse response = JsonUtils.fromJson(body, CheckUpdateResponse.class);
        if(null==response){
            throw new EmptyResponseException();
        }

        // No code is checked, so a body reporting an error still reaches the caller as a normal
        // result.
        return response;
    }
}
