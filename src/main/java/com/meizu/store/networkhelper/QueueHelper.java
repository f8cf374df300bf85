/*
 * Parses a queue response and copies its data, error code, success flag and error message into a
 * QueueBean; a null parse throws EmptyResponseException.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.meizu.store.bean.detail.QueueBean;
import com.meizu.store.net.response.detail.QueueResponse;

public class QueueHelper extends BaseApiClient<QueueBean> {
    @Override
    protected QueueBean parseBody(@NonNull String response) throws Exception {
        QueueResponse responseBean = GsonUtils.fromJson(response, QueueResponse.class);
        if (responseBean == null) {
            throw new exception.EmptyResponseException();
        } else {
            // Unsuccessful responses are not rejected here; the caller reads the copied success
            // flag and error fields.
            QueueBean bean = new QueueBean();
            bean.setData(responseBean.getData());
            bean.setErrorCode(responseBean.getErrorCode());
            bean.setSuccess(responseBean.isSuccess());
            bean.setErrorMsg(responseBean.getErrorMsg());
            return bean;
        }
    }
}
