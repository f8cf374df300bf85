/*
 * Wraps the discovery network service. Each fetch calls one endpoint, unwraps the response
 * envelope, runs the request on the io scheduler and delivers the result on the UI scheduler. A
 * response counts as valid only when its code is 6000 and its data is non-null. The service proxy
 * is created lazily once and shared by all fetches.
 */
package app.discovery;

import androidx.annotation.NonNull;

import base.rx.Response;
import base.util.Preconditions;

import com.meizu.store.newhome.discovery.list.model.bean.DiscoveryPageBean;
import com.meizu.store.newhome.discovery.list.model.bean.DiscoveryPageInfo;
import com.meizu.store.newhome.discovery.model.bean.DiscoveryBean;
import com.meizu.store.newhome.discovery.model.bean.DiscoveryConfig;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import net.ServiceFactory;

import schedulers.SchedulerProvider;

import api.DiscoveryService;

/**
 * this class is designed to obtain Discovery data from the server
 * 
 */
public class DiscoveryRepository {

    @NonNull
    private final SchedulerProvider schedulerProvider;

    /**
     * volatile lets the unlocked first check in getService see a fully published instance.
     */
    private volatile DiscoveryService service;

    public DiscoveryRepository(@NonNull SchedulerProvider schedulerProvider) {
        this.schedulerProvider = Preconditions.checkNotNullWithMessage(schedulerProvider, "schedulerProvider cannot be null");
    }

    public DiscoveryService getService() {
        // This fast path skips locking once the service exists. The second null check inside the
        // lock stops two threads from each creating a service.
        if (service != null) {
            return service;
        }
        synchronized (this) {
            if (service == null) {
                service = ServiceFactory.create(DiscoveryService.class);
            }

            return service;
        }

    }

    public Observable<DiscoveryConfig> fetchConfig() {
        return getService().getConfig()
            .map(new Function<Response<DiscoveryConfig>, DiscoveryConfig>() {
                @Override
                public DiscoveryConfig apply(Response<DiscoveryConfig> discoveryResponse) throws Exception {
                    // Only response code 6000 with data yields the served config; any other code, a
                    // null response or a null data field maps to an empty config, which shows no layer.
                    if (null != discoveryResponse && discoveryResponse.getCode() == 6000
                        && null != discoveryResponse.getData()) {
                        return discoveryResponse.getData();
                    } else {
                        return new DiscoveryConfig();
                    }
                }
            })
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui());
    }

    public Observable<DiscoveryBean> fetchDiscovery() {
        return getService().getDiscovery()
            .map(new Function<Response<DiscoveryBean>, DiscoveryBean>() {
                @Override
                public DiscoveryBean apply(Response<DiscoveryBean> discoveryResponse) throws Exception {
                    if (null != discoveryResponse
                        && discoveryResponse.getCode() == 6000 && null != discoveryResponse.getData()) {
                        return discoveryResponse.getData();
                    } else {
                        // RxJava 2 does not allow null items, so returning null here makes the
                        // stream signal a NullPointerException error. The presenter's error
                        // consumer therefore receives invalid responses.
                        return null;
                    }
                }
            })
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui());
    }

    /**
     * categoryId, page and pageSize are passed to the service unchanged; this class does no range
     * checks.
     */
    public Observable<DiscoveryPageBean> fetchPage(int categoryId, int page, int pageSize) {
        return getService().getPage(categoryId, page, pageSize)
            .map(new Function<Response<DiscoveryPageBean>, DiscoveryPageBean>() {
                @Override
                public DiscoveryPageBean apply(Response<DiscoveryPageBean> discoveryResponse) throws Exception {
                    if (null != discoveryResponse
                        && discoveryResponse.getCode() == 6000 && null != discoveryResponse.getData()) {
                        return discoveryResponse.getData();
                    } else {
                        // As in fetchDiscovery, an invalid page response reaches subscribers as an
                        // error signal rather than as an item.
                        return null;
                    }
                }
            })
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui());
    }

    public Observable<DiscoveryPageInfo> fetchPageInfo(int categoryId, int page, int pageSize) {
        // Calls the same page endpoint as fetchPage but keeps only its page info. A response with
        // no page info is also treated as invalid.
        return getService().getPage(categoryId, page, pageSize)
            .map(new Function<Response<DiscoveryPageBean>, DiscoveryPageInfo>() {
                @Override
                public DiscoveryPageInfo apply(Response<DiscoveryPageBean> showTypeBeanResponse) throws Exception {
                    if (null != showTypeBeanResponse
                        && showTypeBeanResponse.getCode() == 6000 && null != showTypeBeanResponse.getData()
                        && null != showTypeBeanResponse.getData().getPageInfo()) {
                        return showTypeBeanResponse.getData().getPageInfo();
                    } else {
                        return null;
                    }
                }
            })
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui());
    }
}
