/*
 * Parses a live-token body and returns only its data object as a LiveTokenBean. It throws
 * EmptyResponseException for a null parse and ErrorCodeException for any code other than 200.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.meizu.store.bean.live.LiveTokenBean;
import com.meizu.store.bean.live.LiveTokenResponse;
import exception.EmptyResponseException;
import exception.ErrorCodeException;
import app.product.present.JsonUtils;

public class LiveTokenParser extends BaseApiClient<LiveTokenBean> {

    @Override
    protected LiveTokenBean parseBody(@NonNull String body) throws Exception {
        LiveTokenResponse response =  JsonUtils.fromJson(body, LiveTokenResponse.class);
        if (null == response) {
            throw new EmptyResponseException() ;
        }
        if (200 != response.getCode()) {
            throw new ErrorCodeException();
        }

        // The response wrapper is discarded once the code check passes.
        return response.getData();
    }
}
