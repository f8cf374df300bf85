package http;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.meizu.store.net.response.nearshop.CityListResponse;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.networkhelper.ResultCallback;

/**
 * Fetches the cities that have shops.
 */
public class ApiClient extends BaseApiClient<CityListResponse> {

    /**
     * Sends a GET through the base client and returns its Volley request to the caller.
     */
    public Request<String> send(String url, ResultCallback<CityListResponse> callback) {
        return get(url, callback);
    }

    @Override
    protected CityListResponse parseBody(@NonNull String body) throws Exception {
        // Uses the base client's gson to read the whole body as a CityListResponse.
        return gson.fromJson(body, CityListResponse.class);
    }
}
