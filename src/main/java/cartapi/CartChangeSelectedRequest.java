/*
 * Posts the selection state of cart lines via postWithParams and returns the Volley request, so
 * the caller can hold or cancel it; parseBody maps the reply onto
 * ShoppingCartChangeSelectedStateResponse.
 */
package cartapi;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.meizu.store.net.response.shoppingcart.ShoppingCartChangeSelectedStateResponse;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.networkhelper.ResultCallback;

import java.util.Map;

/**
 * Sends which cart lines are selected.
 */
public class CartChangeSelectedRequest extends BaseApiClient<ShoppingCartChangeSelectedStateResponse> {
    public Request<String> request(String url, Map<String, String> params, ResultCallback<ShoppingCartChangeSelectedStateResponse> callback) {
        return postWithParams(url, params, callback);
    }

    @Override
    protected ShoppingCartChangeSelectedStateResponse parseBody(@NonNull String body) throws Exception {
        // A body that is not valid JSON makes fromJson throw, and the declared throws Exception
        // passes that on.
        return gson.fromJson(body, ShoppingCartChangeSelectedStateResponse.class);
    }
}
