/*
 * Converts a cookie response into a CookieBean that holds one CookieItemBean for each entry in the
 * response data. The body must parse to a non-null response with code 200, or an exception is
 * thrown. For each entry, the expire and key are copied and the value is turned into a string, and
 * the finished list is then wrapped in the bean.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.meizu.store.bean.login.CookieBean;
import com.meizu.store.bean.login.CookieItemBean;
import com.meizu.store.net.response.login.CookieItemResponse;
import com.meizu.store.net.response.login.CookieResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import exception.EmptyResponseException;
import exception.ErrorCodeException;
import app.product.present.JsonUtils;

public class CookieParser extends BaseApiClient<CookieBean> {

    @Override
    protected CookieBean parseBody(@NonNull String body) throws Exception {
        CookieResponse response = JsonUtils.fromJson(body, CookieResponse.class);
        if(response == null) {
            throw new EmptyResponseException();
        }

        if(200 != response.getCode()) {
            throw new ErrorCodeException();
        }

        List<CookieItemBean> list = new ArrayList<>();
        // Items keep the order of the response data. An item whose value is null gets no value set
        // on its bean but is still added to the list.
        for(CookieItemResponse item : response.getData()){
            CookieItemBean bean = new CookieItemBean();
            bean.setExpire(item.getExpire());
            bean.setKey(item.getKey());
            // A Map value is stored as its JSON text and any other non-null value as its toString() form.
            // So a nested object stays parseable, and a number like 5 becomes "5".
            if (item.getValue() instanceof Map ) {
                bean.setValue(JsonUtils.toJsonString(item.getValue()));
            } else if (item.getValue() != null) {
                bean.setValue(item.getValue().toString());
            }

            list.add(bean);
        }
        // The list is set even when it is empty, so a success body with no entries yields a bean
        // with an empty cookie list.
        CookieBean cookieBean = new CookieBean();
        cookieBean.setCookies(list);
        return cookieBean;
    }
}
