/*
 * Parses a product list response and flattens its category into a ProductListDataBean, copying
 * name, column count, fType, image type and items across one to one.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.meizu.store.bean.productlist.ProductListDataBean;
import com.meizu.store.net.response.productlist.ProductListCategorys;
import com.meizu.store.net.response.productlist.ProductListResponse;

public class ProductListHelper extends BaseApiClient<ProductListDataBean> {
    @Override
    protected ProductListDataBean parseBody(@NonNull String response) throws Exception {
        ProductListResponse responseBean = GsonUtils.fromJson(response, ProductListResponse.class);
        // There are two distinct failures: a null parse result throws EmptyResponseException,
        // while a response without a category throws ProductErrorException, so callers can tell
        // them apart by type.
        if (responseBean == null) {
            throw new exception.EmptyResponseException();
        }

        ProductListCategorys bean = responseBean.getCategory();
        if (bean == null) {
            throw new network.NetworkException.ProductErrorException();
        } else {
            ProductListDataBean dataBean = new ProductListDataBean();
            dataBean.setName(bean.getName());
            dataBean.setColumnNum(bean.getColumnNum());
            dataBean.setfType(bean.getfType());
            dataBean.setImgType(bean.getImgType());
            dataBean.setItems(bean.getItems());
            return dataBean;
        }
    }
}
