/*
 * Parses an app-config body and returns only its data object. It throws EmptyResponseException
 * when parsing gives null and ErrorCodeException for any code other than 200.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.meizu.store.bean.config.AppConfigBean;
import com.meizu.store.bean.config.AppConfigResponse;
import exception.EmptyResponseException;
import exception.ErrorCodeException;
import app.product.present.JsonUtils;

public class AppConfigParser extends BaseApiClient<AppConfigBean> {

    @Override
    protected AppConfigBean parseBody(@NonNull String body) throws Exception {
        AppConfigResponse response = JsonUtils.fromJson(body, AppConfigResponse.class);
        if (null == response) {
            throw new EmptyResponseException();
        }
        if (200 != response.getCode()) {
            throw new ErrorCodeException();
        }
        // The wrapper with its code is dropped, so the caller sees only the data object.
        return response.getData();
    }
}
