/*
 * Fetches the time-limited sale batches: request hands the url and callback to the inherited get,
 * and parseBody turns the body into a TimeLimitTitleResponse with the inherited gson.
 */
package app.loader;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.meizu.store.net.response.timelimitpurchase.TimeLimitTitleResponse;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.networkhelper.ResultCallback;

import exception.EmptyResponseException;

/**
 * GET request of the time-limited sale batches.
 */
public class RequestLoader extends BaseApiClient<TimeLimitTitleResponse> {
    @Override
    protected TimeLimitTitleResponse parseBody(@NonNull String body) throws Exception {
        TimeLimitTitleResponse data = gson.fromJson(body, TimeLimitTitleResponse.class);
        // Gson yields null for an empty body; this reports it as an exception instead of returning
        // null.
        if (data == null) {
            throw new EmptyResponseException();
        }
        return data;
    }

    public Request<String> request(String url, ResultCallback<TimeLimitTitleResponse> callback) {
        return get(url, callback);
    }
}
