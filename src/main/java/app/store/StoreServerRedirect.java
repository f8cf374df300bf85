package app.store;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * When the system property {@value #PROPERTY} names a server (e.g. http://127.0.0.1:8080), requests
 * for the store's hosts (*.shop.example and the other *.example hosts the app calls), e.g.
 * https://api.shop.example/&lt;path&gt;?&lt;query&gt;, go to
 * &lt;server&gt;/api.shop.example/&lt;path&gt;?&lt;query&gt; instead. Without it, addresses are left alone.
 * Add it to every OkHttpClient that calls the store server.
 */
public class StoreServerRedirect implements Interceptor {

    public static final String PROPERTY = "store.server";

    public static String rewrite(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || url == null) {
            return url;
        }
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null || !parsed.host().endsWith(".example")) {
            return url;
        }
        return server + "/" + url.substring(url.indexOf("://") + 3);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        String target = rewrite(url);
        if (target.equals(url)) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().url(target).build());
    }
}
