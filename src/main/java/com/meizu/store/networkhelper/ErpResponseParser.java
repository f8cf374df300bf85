package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.meizu.store.bean.detail.ERPResponseBean;

/**
 * The parsed bean is returned directly once isSuccess() holds.
 */
public class ErpResponseParser extends BaseApiClient<ERPResponseBean> {
    @Override
    protected ERPResponseBean parseBody(@NonNull String body) throws Exception {
        ERPResponseBean erpResponseBean = JsonUtils.fromJson(body, ERPResponseBean.class);
        if(erpResponseBean == null ){
            throw new NetworkException.EmptyResponseException();
        }

        // The success flag is checked only after the null check.
        if(!erpResponseBean.isSuccess()){
            throw new NetworkException.ErrorCodeException();
        }

       return erpResponseBean;
    }

}
