/*
 * Lazily builds one Retrofit instance that all services share. Its OkHttp client runs each call
 * through StoreServerRedirect, parses bodies with Gson and returns RxJava 2 types. create is
 * synchronized, so two first calls at the same time still build only one Retrofit.
 */
package net;

import app.store.StoreServerRedirect;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the store's API host.
 */
public final class ServiceFactory {
    /**
     * Retrofit accepts a base url only if it ends in a slash.
     */
    private static final String BASE_URL = "https://api.shop.example/";
    private static Retrofit retrofit;

    private ServiceFactory() {
    }

    public static synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new StoreServerRedirect())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
