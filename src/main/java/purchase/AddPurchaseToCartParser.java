/*
 * API client that turns a response body into an AddPurchaseToCartResponse by deserializing the
 * JSON text with JsonUtils.
 */
package purchase;

import androidx.annotation.NonNull;

import com.meizu.store.net.response.purchaseprice.AddPurchaseToCartResponse;
import com.meizu.store.networkhelper.BaseApiClient;

import app.product.present.JsonUtils;

public class AddPurchaseToCartParser extends BaseApiClient<AddPurchaseToCartResponse> {
    @Override
    protected AddPurchaseToCartResponse parseBody(@NonNull String body) throws Exception {
        return JsonUtils.fromJson(body, AddPurchaseToCartResponse.class);
    }
}
