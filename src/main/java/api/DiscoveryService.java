/*
 * Retrofit interface for the discovery page; each call returns an RxJava Observable that sends its
 * POST once subscribed, with the result wrapped in Response.
 */
package api;

import base.rx.Response;

import com.meizu.store.newhome.discovery.list.model.bean.DiscoveryPageBean;
import com.meizu.store.newhome.discovery.model.bean.DiscoveryBean;
import com.meizu.store.newhome.discovery.model.bean.DiscoveryConfig;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The discovery page's requests.
 */
public interface DiscoveryService {

    /**
     * The leading slash makes the path resolve from the host root of the base URL.
     */
    @POST("/mzstore/discovery/config")
    Observable<Response<DiscoveryConfig>> getConfig();

    @POST("/mzstore/discovery/index")
    Observable<Response<DiscoveryBean>> getDiscovery();

    @POST("/mzstore/discovery/list")
    @FormUrlEncoded
    Observable<Response<DiscoveryPageBean>> getPage(@Field("categoryId") int categoryId, @Field("page") int page,
                                                    @Field("pageSize") int pageSize);
}
