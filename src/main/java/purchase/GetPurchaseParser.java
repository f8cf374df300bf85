/*
 * API client that turns a response body into a GetPurchaseResponse by deserializing the JSON text
 * with JsonUtils.
 */
package purchase;

import androidx.annotation.NonNull;

import com.meizu.store.net.response.purchaseprice.GetPurchaseResponse;
import com.meizu.store.networkhelper.BaseApiClient;

import app.product.present.JsonUtils;

public class GetPurchaseParser extends BaseApiClient<GetPurchaseResponse> {
    @Override
    protected GetPurchaseResponse parseBody(@NonNull String body) throws Exception {
        return JsonUtils.fromJson(body, GetPurchaseResponse.class);
    }
}
