/*
 * Drives the discovery screen. On resume it fetches the activity config on a background thread and
 * uses it to show a layer icon. It then loads the discovery content unless applyConfig reports a
 * valid config whose target type is not 1. Repository results arrive on the UI scheduler, and each
 * callback checks view.isActive() before it touches the view. The config and the loading flag are
 * the state shared by the resume, retry and load paths, and all subscriptions go into one
 * CompositeDisposable that onDestroy releases.
 */
package app.discovery;

import app.cache.ClickGuard;
import app.cache.Logger;
import app.cache.NetworkUtils;
import app.store.FontScale;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.NonNull;

import base.util.Preconditions;
import base.util.UrlUtils;

import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.newhome.HomePageTracker;
import com.meizu.store.newhome.discovery.model.bean.DiscoveryBean;
import com.meizu.store.newhome.discovery.model.bean.DiscoveryConfig;
import com.meizu.store.newhome.discovery.model.bean.DiscoveryItem;
import com.meizu.store.newhome.discovery.model.bean.DiscoveryLayer;
import com.meizu.store.widget.LoadingView.LoadingState;

import com.meizu.store.login.LoginLinksManager;

import item.LayerItem;

import java.util.HashMap;
import java.util.List;

/**
 * this class is designed to control Discovery
 * 
 */
public class DiscoveryPresenterImpl implements DiscoveryPresenter {

    private static final String TAG = "DiscoveryPresenter";

    @NonNull
    private final DiscoveryView view;

    @NonNull
    private final DiscoveryRepository repository;

    @NonNull
    private final CompositeDisposable disposables;

    /**
     * Null until the first config response arrives; onResume uses this to choose between fetching
     * the config and reusing it.
     */
    private DiscoveryConfig config;
    /**
     * Set on the first successful content load and not cleared anywhere here. Once it is true,
     * load errors no longer show the failure state and onResume stops reloading.
     */
    private boolean loading;

    public DiscoveryPresenterImpl(@NonNull DiscoveryView view, @NonNull DiscoveryRepository repository) {
        this.view = Preconditions.checkNotNullWithMessage(view, "view cannot be null");
        this.repository = Preconditions.checkNotNullWithMessage(repository, "repository cannot be null");
        this.disposables = new CompositeDisposable();

        this.view.setPresenter(this);
    }

    private void loadConfigIfNeeded() {
        if (null == config) {
            // The subscription is made from a new thread, but results still come back on the UI
            // scheduler that the repository sets.
            new Thread(() -> fetchConfig()).start();
        }
    }

    private void onConfigLoaded(DiscoveryConfig config) throws Exception {
        this.config = config;
        // A true result from applyConfig means a valid config with a target type other than 1, and
        // the content is then not loaded. Any other result, including the empty config the
        // repository returns on failure, loads it.
        if (!applyConfig(config) && view.isActive()) {
            view.showLoading();
            loadDiscovery();
        }
    }

    /**
     * A failed fetch leaves config null, so the next onResume fetches it again.
     */
    private void onConfigError(Throwable throwable) throws Exception {
        Logger.logWarning(TAG, "get discovery config", throwable);
        if (view.isActive()) {
            view.showLoadingState(LoadingState.LOADING_FAIL);
        }
    }

    private void fetchConfig() {
        Disposable disposable = repository.fetchConfig()
            .subscribe(this::onConfigLoaded, this::onConfigError);
        disposables.add(disposable);
    }

    /**
     * show layer icon if config is valid, return true if it is valid and its target type is not internal
     */
    private boolean applyConfig(@NonNull DiscoveryConfig discoveryConfig) {
        boolean ret = false;
        //if activity is success, you should show layer icon in discovery
        //active is rely on status,type and url
        //if icon url or layer url is empty, you should return false
        boolean success = (1 == discoveryConfig.getStatus()
            && (1 == discoveryConfig.getActivityType() || 2 == discoveryConfig.getActivityType())
            && null != discoveryConfig.getIcon() && discoveryConfig.getIcon().length() > 0
            && null != discoveryConfig.getUrl() && discoveryConfig.getUrl().length() > 0);
        // Example: status 1, activity type 2, a non-empty icon and url, target type 0, and a url
        // that isLoginUrl rejects. This shows an external icon flagged as lottery and not
        // internal, and the method returns true.
        if (success && view.isActive()) {
            // isInternalUrl reads the stored config field, not the argument, so it matches only
            // after this config has been stored, as onConfigLoaded and onResume do.
            if (isInternalUrl()) {
                //internal, lottery is false
                view.showLayerIcon(
                    discoveryConfig.getIcon(),
                    false,
                    true,
                    "gif".equals(discoveryConfig.getIconType()),
                    null);
            } else {
                //external, decide "internal" based on targetType,decide "lottery" based on activityType
                view.showLayerIcon(
                    discoveryConfig.getIcon(),
                    2 == discoveryConfig.getActivityType(),
                    1 == discoveryConfig.getTargetType(),
                    "gif".equals(discoveryConfig.getIconType()),
                    discoveryConfig.getUrl());
            }
        }
        // The result is computed even when the view is inactive, so callers still learn whether to
        // load content.
        ret = success && 1 != discoveryConfig.getTargetType();
        return ret;
    }

    private void trackExposure(String pageid, String elementId) {
        TrackReporter.sendEvent(HomePageTracker.getCurrentPageName(),
            "home_discovery",
            pageid,
            null,
            elementId);
    }

    /**
     * Requires a config to have been loaded first, because config is null until then.
     */
    public String getConfigUrl() {
        return config.getUrl();
    }

    public boolean isInternalUrl() {
        // True only for a stored config with a non-empty url that LoginLinksManager recognises as
        // a login link.
        return !(null == config || null == config.getUrl() || config.getUrl().isEmpty()) && LoginLinksManager.isLoginUrl(config.getUrl());
    }

    @Override
    public void onRetry() {
        if (!view.isActive()) {
            return;
        }
        // Any connected network counts here; without one the user is sent to the system wifi
        // settings instead of retrying.
        if (NetworkUtils.isNetworkConnected(view.getActivity())) {
            view.showLoading();
            loadDiscovery();
        } else {
            view.getActivity()
                .startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }

    @Override
    public void loadDiscovery() {
        Disposable disposable = repository.fetchDiscovery()
            .subscribe(new Consumer<DiscoveryBean>() {
                @Override
                public void accept(DiscoveryBean discoveryBean) throws Exception {
                    // Set before the active check, so content delivered while the view is inactive
                    // still marks the screen as loaded.
                    loading = true;
                    if (view.isActive()) {
                        view.hideLoading();
                        view.showDiscovery(discoveryBean);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // An error after any earlier success is ignored, which leaves the shown
                    // content in place.
                    if (view.isActive() && !loading) {
                        // error
                        view.showLoadingState(LoadingState.LOADING_FAIL);
                    }
                }
            });
        disposables.add(disposable);
    }

    @Override
    public void onItemClicked(@NonNull DiscoveryLayer layer, @NonNull LayerItem item,
        int index) {
        Activity activity = view.getActivity();
        String pageid = null;
        HashMap<String, String> param = null;
        int operateType = -1;
        // Index -1 is a click on the layer's own list entry rather than on one of its items.
        if (index == -1) {
            // list click
            operateType = layer.getOperateType();
            param = layer.getParam();
            pageid = "discovey_list";
            // For show type 5 the element id is discovery_5_lc_more.
            trackExposure(pageid, "discovery_" + layer.getShowType() + "_lc_more");
        } else {
            // item click
            List<DiscoveryItem> items = layer.getItems();
            // A missing item list or an out-of-range index leaves operateType at -1, which counts
            // below as success without opening anything.
            if (items != null && items.size() > index) {
                DiscoveryItem clickedItem = items.get(index);
                operateType = clickedItem.getOperateType();
                param = clickedItem.getParam();
            }
            if (operateType == 12) {
                // A null param makes param.get throw; the empty catch keeps pageid null so the
                // tracking call still runs.
                try {
                    pageid = "discovery_detail_" + param.get("articleId");
                } catch (Exception e) {
                }
            } else if (operateType == 11) {
                pageid = "discovey_list";
            }
            // Positions are reported 1-based: index 0 on show type 3 gives element id
            // discovery_3_lc_1.
            trackExposure(pageid, "discovery_" + layer.getShowType() + "_lc_" + (index + 1));
        }

        // A negative type short-circuits, so nothing is opened and nothing is logged.
        boolean success = operateType < 0 || DiscoveryNavigator.openItem(activity, operateType, param);
        if (!success) {
            Logger.logDebugTagged("DiscoveryPresenter", "onItemClicked false");
        }
    }

    @Override
    public void onResume() {
        if (!view.isActive()) {
            return;
        }
        if (null == config) {
            loadConfigIfNeeded();
        } else if (!applyConfig(config) && !loading) {
            if (NetworkUtils.isNetworkConnected(view.getActivity())) {
                view.showLoading();
                loadDiscovery();
            } else {
                view.showError();
            }
        }
    }

    @Override
    public void onLayerClicked() {
        // Layer clicks are ignored under large font scale and whenever ClickGuard.isAllowed()
        // returns false.
        if (FontScale.isLargeFont()) {
            return;
        }
        if (!ClickGuard.isAllowed()) {
            return;
        }
        // Only activity type 1 with target type 1 opens here. Other activity types, such as the
        // lottery type 2, and other targets are not opened by this method.
        if (null != config
            && 1 == config.getStatus()
            && 1 == config.getActivityType() && null != config.getUrl()
            && config.getUrl().length() > 0 && 1 == config.getTargetType()) {
            UrlUtils.openUrl(view.getActivity(), config.getUrl());
        }
    }

    @Override
    public void onDestroy() {
        // After dispose, a CompositeDisposable disposes anything added to it at once, so loads
        // started later never reach the view.
        disposables.dispose();
    }

    @Override
    public void start() {
        // Starting shares the resume path, so the first start triggers the config fetch.
        onResume();
    }
}
