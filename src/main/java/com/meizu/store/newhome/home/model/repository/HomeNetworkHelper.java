/*
 * Supplies the parseBody step of BaseApiClient, turning a response body string into a BaseResponse
 * of HomeDataBean with Gson.
 */
package com.meizu.store.newhome.home.model.repository;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.newhome2.bean.BaseResponse;
import com.meizu.store.newhome2.bean.HomeDataBean;

import java.lang.reflect.Type;

public class HomeNetworkHelper extends BaseApiClient<BaseResponse<HomeDataBean>> {

    @Override
    protected BaseResponse<HomeDataBean> parseBody(@NonNull String body) throws Exception {
        // The anonymous TypeToken subclass keeps the generic arguments at runtime, so Gson builds
        // HomeDataBean objects inside the response rather than plain maps.
        Type type = new TypeToken<BaseResponse<HomeDataBean>>() {
        }.getType();
        return new Gson().fromJson(body, type);
    }
}
