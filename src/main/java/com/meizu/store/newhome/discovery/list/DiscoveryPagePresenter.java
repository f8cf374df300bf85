/*
 * Loads one category's articles page by page for a page view and keeps each loaded article, so a
 * rebuilt view can be refilled without a request. It starts either empty or seeded with page info
 * the list activity already fetched. hasPageInfo then decides whether onResume fetches page 1 or
 * replays the stored items. currentPage and totalPages gate loadNextPage, and the loading flag
 * allows one request at a time. onPause clears the disposables and resets that flag.
 */
package com.meizu.store.newhome.discovery.list;

import app.cache.Logger;
import app.cache.NetworkUtils;
import app.discovery.DiscoveryRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import article.Article;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.newhome.discovery.list.model.bean.DiscoveryPageInfo;
import com.meizu.store.widget.LoadingView;

import j5.PagePresenterContract;
import j5.PageViewContract;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryPagePresenter implements PagePresenterContract {

    @NonNull
    private final PageViewContract view;
    @NonNull
    private final DiscoveryRepository repository;
    private final int categoryId;
    @NonNull
    private final CompositeDisposable disposables;
    /**
     * All articles received so far, in arrival order. onResume replays the whole list.
     */
    private final List<Article> items = new ArrayList<>();
    /**
     * Tab index of this category, used only for the 1-based tracking labels.
     */
    private final int position;
    private int currentPage;
    private int totalPages;
    /**
     * True once any page info is known, either from the constructor or from a successful fetch. It
     * suppresses the error state and makes onResume replay instead of fetch.
     */
    private boolean hasPageInfo;
    /**
     * Guards fetchPage against overlapping requests. onPause resets it because, once the
     * disposables are cleared, neither callback runs to reset it.
     */
    private boolean loading = false;

    DiscoveryPagePresenter(@NonNull PageViewContract view, @NonNull DiscoveryRepository repository, int categoryId, @Nullable DiscoveryPageInfo pageInfo, int position) {
        this.view = view;
        this.repository = repository;
        this.categoryId = categoryId;
        this.position = position;
        this.disposables = new CompositeDisposable();
        view.setPresenter(this);
        if (pageInfo != null) {
            hasPageInfo = true;
            currentPage = pageInfo.getCurrent();
            totalPages = pageInfo.getTotalPages();
            if (pageInfo.getResultList() != null) {
                items.addAll(pageInfo.getResultList());
            }
        }
    }

    @Override
    public void onRetry() {
        if (view.isActive()) {
            if (NetworkUtils.isNetworkAvailable(view.getActivity())) {
                view.showLoading();
                fetchPage(1);
            } else {
                view.getActivity().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        }
    }

    @Override
    public void fetchPage(int page) {
        if (loading) return;
        loading = true;
        Disposable disposable = repository.fetchPageInfo(categoryId, page, 10).subscribe(new Consumer<DiscoveryPageInfo>() {
            @Override
            public void accept(DiscoveryPageInfo pageInfo) throws Exception {
                loading = false;
                hasPageInfo = true;
                // When the view is inactive the reply is dropped, so neither items nor currentPage
                // advance and the same page can be fetched again.
                if (view.isActive()) {
                    view.hideLoading();
                    if (pageInfo.getResultList() != null) {
                        // Only the page right after the current one is shown. Starting from 0, a
                        // page 1 reply is displayed, while a repeated page 2 reply with
                        // currentPage 2 is only stored.
                        if (pageInfo.getCurrent() == currentPage + 1) {
                            view.showItems(pageInfo.getResultList());
                        }
                        items.addAll(pageInfo.getResultList());
                    }
                    currentPage = pageInfo.getCurrent();
                    totalPages = pageInfo.getTotalPages();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.logWarning("DiscoveryPagePresenter", "fetchData", throwable);
                loading = false;
                // The error state appears only before any page is known. A failed next-page load
                // leaves currentPage unchanged, so the next scroll to the end retries it.
                if (view.isActive() && !hasPageInfo) {
                    view.showLoadingError(LoadingView.LoadingState.LOADING_FAIL);
                }
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void onItemClick(@NonNull Article article, int itemPosition) {
        // The label carries both 1-based positions: tab 0 with item 4 gives
        // discovery_list_tab_1_kw_5.
        TrackReporter.sendEvent(view.getActivity() instanceof BaseActivity ? ((BaseActivity)view.getActivity()).getSourcePage() : null
                , "discovey_list", "discovery_detail_" + article.getArticleId(), null, "discovery_list_tab_" + (position + 1) + "_kw_" + (itemPosition + 1));
        String url = "mzstore://mall/article?internal=true&id=" + article.getArticleId();
        view.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void loadNextPage() {
        // Stops once currentPage reaches totalPages; at page 3 of 3 nothing is requested. Before
        // any page info both are 0, so nothing is requested then either.
        if (currentPage < totalPages) {
            fetchPage(currentPage + 1);
        }
    }

    @Override
    public void onResume() {
        if (view.isActive()) {
            if (!hasPageInfo) {
                if (NetworkUtils.isNetworkAvailable(view.getActivity())) {
                    view.showLoading();
                    fetchPage(1);
                } else {
                    view.showNoNetwork();
                }
            } else {
                // Replays every stored item into the view, which appends them. This fills the
                // fresh adapter created when the view is rebuilt.
                view.hideLoading();
                view.showItems(items);
            }
        }
    }

    @Override
    public void onPause() {
        disposables.clear();
        loading = false;
    }
}
