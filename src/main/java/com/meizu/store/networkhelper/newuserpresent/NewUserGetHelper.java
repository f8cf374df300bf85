/*
 * Parses the new-user gift retrieval response and returns the parsed object itself, throwing
 * ProductErrorException both when parsing yields null and when the response reports failure, so
 * callers only receive successful responses.
 */
package com.meizu.store.networkhelper.newuserpresent;

import androidx.annotation.NonNull;

import com.meizu.store.net.response.userpresent.NewUserGetResponse;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.networkhelper.GsonUtils;

public class NewUserGetHelper extends BaseApiClient<NewUserGetResponse> {
    @Override
    protected NewUserGetResponse parseBody(@NonNull String json) throws Exception {
        NewUserGetResponse responseBody = GsonUtils.fromJson(json, NewUserGetResponse.class);
        if(responseBody ==null||!responseBody.isSuccess()){
            throw new network.NetworkException.ProductErrorException();
        }
        return responseBody;
    }
}
