/*
 * Drives the discovery list screen. It loads the category overview page through the repository and
 * pushes the result, the loading state or an error to the view contract. The loaded flag makes
 * onResume fetch only until one page has succeeded. Each subscription joins a CompositeDisposable
 * that onPause clears, so leaving the screen cancels pending requests. The constructor registers
 * itself with the view, so the view must be ready to accept setPresenter when this presenter is
 * built.
 */
package com.meizu.store.newhome.discovery.list;

import app.cache.Logger;
import app.cache.NetworkUtils;
import app.discovery.DiscoveryRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.meizu.store.activity.BaseActivity;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.newhome.discovery.list.model.bean.DiscoveryPageBean;
import com.meizu.store.widget.LoadingView;

import j5.ListPresenterContract;
import j5.ListViewContract;

public class DiscoveryListPresenter implements ListPresenterContract {

    @NonNull
    private final ListViewContract view;
    @NonNull
    private final DiscoveryRepository repository;
    private final int categoryId;
    @NonNull
    private final CompositeDisposable disposables;
    /**
     * Set by the first successful fetch, even if the view is inactive at that moment, and never
     * reset.
     */
    private boolean loaded;

    DiscoveryListPresenter(@NonNull ListViewContract view, @NonNull DiscoveryRepository repository, int categotyId) {
        this.view = view;
        this.repository = repository;
        this.categoryId = categotyId;
        this.disposables = new CompositeDisposable();
        view.setPresenter(this);
    }

    @Override
    public void onRetry() {
        if (view.isActive()) {
            if (NetworkUtils.isNetworkAvailable(view.getActivity())) {
                view.showLoading();
                fetchPage(0);
            } else {
                // Without a network, retrying opens the Wi-Fi settings instead of sending a
                // request.
                view.getActivity().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        }
    }

    @Override
    public void fetchPage(int page) {
        // Uses a fixed page size of 10. Both callbacks check isActive, so nothing is pushed to the
        // view once it reports inactive.
        Disposable disposable = repository.fetchPage(categoryId, page, 10).subscribe(new Consumer<DiscoveryPageBean>() {
            @Override
            public void accept(DiscoveryPageBean pageBean) throws Exception {
                loaded = true;
                if (view.isActive()) {
                    view.hideLoading();
                    view.showPage(pageBean);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.logWarning("DiscoveryListPresenter", "fetchData", throwable);
                if (view.isActive()) {
                    view.showLoadingError(LoadingView.LoadingState.LOADING_FAIL);
                }
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void onPageSelected(int position) {
        // The tab index is reported 1-based, so selecting position 0 sends discovery_list_tab_1.
        TrackReporter.sendEvent(
                view.getActivity() instanceof BaseActivity ? ((BaseActivity)view.getActivity()).getSourcePage() : null
                , "discovey_list", null, null, "discovery_list_tab_" + (position + 1));
    }

    @Override
    public void onResume() {
        if (!loaded && view.isActive()) {
            if (NetworkUtils.isNetworkAvailable(view.getActivity())) {
                view.showLoading();
                fetchPage(0);
            } else {
                view.showNoNetwork();
            }
        }
    }

    @Override
    public void onPause() {
        // clear disposes the current requests but leaves the container usable for later fetches,
        // unlike dispose.
        disposables.clear();
    }
}
