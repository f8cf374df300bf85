/*
 * Parses the response to claiming a new-user coupon and returns the parsed object itself. A null
 * parse and a response whose success flag is false both throw ProductErrorException, so only
 * successful results reach callers.
 */
package com.meizu.store.networkhelper.newuserpresent;

import androidx.annotation.NonNull;

import com.meizu.store.net.response.userpresent.NewUserPresentGetCouponResponse;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.networkhelper.GsonUtils;

public class NewUserPresentGetCouponHelper extends BaseApiClient<NewUserPresentGetCouponResponse> {

    @Override
    protected NewUserPresentGetCouponResponse parseBody(@NonNull String json) throws Exception {
        NewUserPresentGetCouponResponse responseBody = GsonUtils.fromJson(json, NewUserPresentGetCouponResponse.class);
        if(responseBody ==null||!responseBody.isSuccess()){
            throw new network.NetworkException.ProductErrorException();
        }
        return responseBody;
    }
}
