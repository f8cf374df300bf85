package http;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.networkhelper.GsonUtils;
import com.meizu.store.networkhelper.ResultCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * GET requests whose answer is parsed into the type that the callback's class names as its last
 * type argument (as in WeakCallback&lt;Presenter, Response&gt;).
 */
public class HttpClient {

    public <T> Request<String> request(String url, Map<String, String> params, ResultCallback<T> callback) {
        return getWithParams(url, params, callback);
    }

    public <T> Request<String> getWithParams(String url, Map<String, String> params, ResultCallback<T> callback) {
        Type[] args = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments();
        final Type type = args[args.length - 1];
        return new BaseApiClient<T>() {
            @Override
            protected T parseBody(@NonNull String body) throws Exception {
                return GsonUtils.fromJsonByType(body, type);
            }
        }.getWithParams(url, params, callback);
    }
}
