/*
 * Parses the body into UserDefaultAddressRsp and accepts it only when it is non-null, its code is
 * exactly 200 and its data is present. Each failed check throws a different exception, which
 * BaseApiClient routes to onFailure.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.meizu.store.net.response.detail.UserDefaultAddressRsp;

import errors.EmptyBodyException;
import exception.EmptyResponseException;
import exception.ErrorCodeException;

public class UserDefaultAddressRequest extends BaseApiClient<UserDefaultAddressRsp> {
    @Override
    protected UserDefaultAddressRsp parseBody(@NonNull String body) throws Exception {
        UserDefaultAddressRsp rsp = gson.fromJson(body, UserDefaultAddressRsp.class);
        if (rsp == null) {
            throw new EmptyBodyException();
        }
        // Any code other than 200 fails here, even when data is set.
        if (rsp.getCode() != 200) {
            throw new ErrorCodeException();
        }
        if (rsp.getData() == null) {
            throw new EmptyResponseException();
        }

        return rsp;
    }
}
