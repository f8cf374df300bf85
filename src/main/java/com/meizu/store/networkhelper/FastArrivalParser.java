/*
 * Maps a fast-arrival body onto a new FastArrivalBean. After the null check and the isSuccess()
 * check, four values are copied from the response's data object: arrival date, fast-arrival
 * status, pay time and the enable flag.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.meizu.store.bean.detail.FastArrivalBean;
import com.meizu.store.net.response.detail.FastArrivalResponse;
import exception.EmptyResponseException;
import exception.ErrorCodeException;
import app.product.present.JsonUtils;

public class FastArrivalParser extends BaseApiClient<FastArrivalBean> {
    @Override
    protected FastArrivalBean parseBody(@NonNull String body) throws Exception {
        FastArrivalResponse response = JsonUtils.fromJson(body, FastArrivalResponse.class);
        if(null==response){
            throw new EmptyResponseException();
        }
        if (!response.isSuccess()) {
            throw new ErrorCodeException();
        }
        FastArrivalBean result = new FastArrivalBean();

        // The data object is read again for each field, so this copy expects it to be present
        // whenever isSuccess() is true.
        result.setArrivalDate(response.getData().getArrivalDate());
        result.setFastArrivalStatus(response.getData().getFastArrivalStatus());
        result.setPayTime(response.getData().getPayTime());
        result.setFastArrivalEnable(response.getData().getFastArrivalEnable());
        return result;
    }
}
