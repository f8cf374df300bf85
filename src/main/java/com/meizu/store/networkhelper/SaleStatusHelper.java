/*
 * Parses a sale status response and copies active status, shelve time, stock status and timestamp
 * from its data into a SaleStatusBean.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.meizu.store.bean.detail.SaleStatusBean;
import com.meizu.store.net.response.detail.SaleStatusResponse;

public class SaleStatusHelper extends BaseApiClient<SaleStatusBean> {
    @Override
    protected SaleStatusBean parseBody(@NonNull String response) throws Exception {
        SaleStatusResponse responseBean = GsonUtils.fromJson(response, SaleStatusResponse.class);
        if (responseBean == null) {
            throw new exception.EmptyResponseException();
        } else if (!responseBean.isSuccess()) {
            throw new exception.ErrorCodeException();
        } else {
            SaleStatusBean bean = new SaleStatusBean();
            bean.setActiveStatus(responseBean.getData().getActiveStatus());
            bean.setShelveTime(responseBean.getData().getShelveTime());
            bean.setStockStatus(responseBean.getData().getStockStatus());
            bean.setTimestamp(responseBean.getData().getTimestamp());
            return bean;
        }
    }
}
