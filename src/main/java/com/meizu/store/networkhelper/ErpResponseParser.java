/*
 * Parses an ERP body straight into an ERPResponseBean and returns that same object. It throws
 * EmptyResponseException for a null parse and ErrorCodeException when isSuccess() is false.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.meizu.store.bean.detail.ERPResponseBean;
import exception.EmptyResponseException;
import exception.ErrorCodeException;
import app.product.present.JsonUtils;

public class ErpResponseParser extends BaseApiClient<ERPResponseBean> {
    @Override
    protected ERPResponseBean parseBody(@NonNull String body) throws Exception {
        ERPResponseBean erpResponseBean = JsonUtils.fromJson(body, ERPResponseBean.class);
        if(erpResponseBean == null ){
            throw new EmptyResponseException();
        }

        // Success is judged by the bean's own flag rather than by comparing a numeric code here.
        if(!erpResponseBean.isSuccess()){
            throw new ErrorCodeException();
        }

       return erpResponseBean;
    }

}
