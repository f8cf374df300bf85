/*
 * Turns an ad response body into an AdBean. The JSON is parsed, rejected if parsing gives null or
 * the code is not 6000, and then four fields are copied into a new bean.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.meizu.store.bean.ad.AdBean;
import com.meizu.store.net.response.ad.AdResponse;
import exception.EmptyResponseException;
import exception.ErrorCodeException;
import app.product.present.JsonUtils;

public class AdParser extends BaseApiClient<AdBean> {
    @Override
    protected AdBean parseBody(@NonNull String body) throws Exception {
        AdResponse response = JsonUtils.fromJson(body, AdResponse.class);
        if(null==response){
            throw new EmptyResponseException();
        }
        // Only code 6000 counts as success, so a body carrying code 200 still throws
        // ErrorCodeException.
        if (6000 != response.getCode()) {
            throw new ErrorCodeException();
        }
        AdBean res = new AdBean();
        res.setCode(response.getCode());
        res.setAdUrl(response.getAdUrl());
        res.setRequest(response.getRequest());
        res.setOperateType(response.getOperateType());
        return res;
    }
}
