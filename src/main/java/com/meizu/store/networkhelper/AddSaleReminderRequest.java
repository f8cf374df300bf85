/*
 * Maps each response body onto AddSaleReminderRsp with the inherited converter, leaving empty-body
 * and null-result handling to BaseApiClient.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.meizu.store.net.response.salereminder.AddSaleReminderRsp;

public class AddSaleReminderRequest extends BaseApiClient<AddSaleReminderRsp> {

    @Override
    protected AddSaleReminderRsp parseBody(@NonNull String body) throws Exception {
        return  gson.fromJson(body, AddSaleReminderRsp.class);
    }
}
