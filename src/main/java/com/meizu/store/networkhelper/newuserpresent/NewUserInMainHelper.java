/*
 * Parses the new-user gift data for the main page into a generic BaseResponse. The anonymous
 * TypeToken subclass captures the full parameterized type, so GsonUtils receives BaseResponse of
 * NewUserGiftData rather than the raw class; no null or success check is made.
 */
package com.meizu.store.networkhelper.newuserpresent;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.networkhelper.GsonUtils;
import com.meizu.store.newhome2.bean.BaseResponse;
import com.meizu.store.newhome2.bean.NewUserGiftData;

import java.lang.reflect.Type;

public class NewUserInMainHelper extends BaseApiClient<BaseResponse<NewUserGiftData>> {
    @Override
    protected BaseResponse<NewUserGiftData> parseBody(@NonNull String json) throws Exception {
        Type type = new TypeToken<BaseResponse<NewUserGiftData>>() {
        }.getType();
        return GsonUtils.fromJsonByType(json, type);
    }
}
