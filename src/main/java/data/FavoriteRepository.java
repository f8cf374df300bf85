/*
 * Creates the favourites service once, on first use, and returns Rx observables for fetching a
 * page and deleting items. Each request subscribes on the IO scheduler and delivers on the UI
 * scheduler, so callers only need to subscribe and handle results. A page fetch unwraps the
 * server's envelope, while a delete hands back the raw response for the caller to check.
 */
package data;

import androidx.annotation.NonNull;

import app.store.ApiUrl;

import base.rx.Response;
import base.util.Preconditions;

import com.meizu.store.bean.favorite.FavoriteBean;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import schedulers.SchedulerProvider;
import net.ServiceFactory;

/**
 * Loads and deletes the user's favourites; results arrive on the UI scheduler.
 */
public class FavoriteRepository {

    @NonNull
    private final SchedulerProvider schedulerProvider;

    private FavoriteService service;

    public FavoriteRepository(@NonNull SchedulerProvider schedulerProvider) {
        this.schedulerProvider = Preconditions.checkNotNullWithMessage(schedulerProvider, "schedulerProvider cannot be null");
    }

    /**
     * The method is synchronized so that two threads calling it for the first time cannot each
     * create a service.
     */
    private synchronized FavoriteService getService() {
        if (service == null) {
            service = ServiceFactory.create(FavoriteService.class);
        }
        return service;
    }

    /**
     * Emits the page when the server answers 6000 with data; anything else ends in an error.
     */
    public Observable<FavoriteBean> getFavorites(String sid, String uid, int page, int pageSize) {
        return getService().getFavorites(ApiUrl.APP_GET_FAVORITE_URL.getUrl(), sid, uid, page, pageSize)
                .map(new Function<Response<FavoriteBean>, FavoriteBean>() {
                    @Override
                    public FavoriteBean apply(Response<FavoriteBean> response) throws Exception {
                        // A code of 6000 with null data also fails, so subscribers never receive a
                        // null page.
                        if (response.getCode() != 6000 || response.getData() == null) {
                            throw new IllegalStateException("favorites: code " + response.getCode());
                        }
                        return response.getData();
                    }
                })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui());
    }

    public Observable<Response<Void>> deleteFavorites(String sid, String uid, List<Integer> ids) {
        // Joins the ids with commas; for example, ids 3, 7 and 9 are sent as 3,7,9.
        StringBuilder itemIds = new StringBuilder();
        for (Integer id : ids) {
            if (itemIds.length() > 0) {
                itemIds.append(',');
            }
            itemIds.append(id);
        }
        return getService().deleteFavorites(ApiUrl.APP_DEL_FAVORITE_URL.getUrl(), sid, uid, itemIds.toString())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui());
    }
}
