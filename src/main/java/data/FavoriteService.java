/*
 * Retrofit calls posted as url-encoded forms to a url given per call; one reads a page of the
 * user's favourites and one deletes favourites, and both send the session and user ids as form
 * fields.
 */
package data;

import base.rx.Response;

import com.meizu.store.bean.favorite.FavoriteBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Store server calls for the user's favourites.
 */
public interface FavoriteService {
    @FormUrlEncoded
    @POST
    Observable<Response<FavoriteBean>> getFavorites(@Url String url, @Field("sid") String sid, @Field("uid") String uid,
                                                    @Field("currentPage") int page, @Field("pageSize") int pageSize);

    /**
     * The item ids go as one string field, and the reply carries no data.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Void>> deleteFavorites(@Url String url, @Field("sid") String sid, @Field("uid") String uid,
                                               @Field("itemIds") String itemIds);
}
