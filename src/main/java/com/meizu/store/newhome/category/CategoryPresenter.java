/*
 * Loads the top-level category list for a SubCategoryView and handles its search and message
 * actions. The constructor binds itself to the view, and both start and loadData go through
 * loadCategories. There, the loaded and loading flags prevent duplicate requests. Results arrive
 * in CategoryCallback, a WeakCallback bound to this presenter. It clears loading, sets loaded only
 * when the response code is 6000, and then tells the view which state to show.
 */
package com.meizu.store.newhome.category;

import app.cache.NetworkUtils;

import tracking.HomeChannelKey;
import tracking.MyCenterTrackKey;

import network.ApiError;

import android.content.Intent;

import androidx.annotation.NonNull;

import category.subcategory.mvp.SubCategoryPresenter;
import category.subcategory.mvp.SubCategoryView;

import com.meizu.store.login.LoginHelper;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.networkhelper.WeakCallback;
import com.meizu.store.newhome.category.model.bean.CategoryResultBean;
import com.meizu.store.newhome.HomePageTracker;
import com.meizu.store.screen.search.SearchActivity;
import com.meizu.store.widget.LoadingView;

import remote.CategoryRemote;

import flyme.support.v7.app.AppCompatActivity;

public class CategoryPresenter implements SubCategoryPresenter {

    private AppCompatActivity activity;
    private CategoryRemote categoryModel;
    private SubCategoryView view;
    /**
     * loaded becomes true only after a successful response; both flags are cleared on error so a
     * retry can request again.
     */
    private boolean loaded = false;
    private boolean loading = false;

    CategoryPresenter(@NonNull AppCompatActivity appCompatActivity, @NonNull SubCategoryView subCategoryView){
        this.activity = appCompatActivity;
        this.view = subCategoryView;
        this.view.setPresenter(this);
    }

    private void loadCategories(){
        if(loaded || loading) {
            return;
        }
        // The offline check runs before loading is set, so showing the empty state does not block
        // a later attempt.
        if(!NetworkUtils.isConnected(activity)){
            view.showEmpty();
            return;
        }
        loading = true;
        view.showLoading();
        // Created on the first request and reused for every later request.
        if(categoryModel == null) {
            categoryModel = new CategoryRemote();
        }
        categoryModel.request("https://store.example/api/category/recommend/v1", new CategoryCallback(this));
    }

    @Override
    public void postTask(final Runnable task) {
        if(view == null){
            return;
        }
        // When login is needed, the task runs only if login succeeds and the view is still set;
        // otherwise it runs at once.
        if (LoginHelper.needLogin()) {
            LoginHelper.loginWithSimpleCallback(activity, true, new LoginHelper.SimpleLoginCallback() {
                @Override
                public void onResult(boolean result, @NonNull LoginHelper.LoginStatus status) {
                    if(result && view != null) {
                        task.run();
                    }
                }
            });
        } else {
            task.run();
        }
        // Sent immediately on every call with a non-null view, whatever the login outcome.
        TrackReporter.sendEvent(HomePageTracker.getPreviousPageName(), HomePageTracker.getCurrentPageName(), null, null, MyCenterTrackKey.MESSAGE.value);
    }

    @Override
    public void loadData() {
        // When offline, the Wi-Fi settings screen opens instead of a retry.
        if(NetworkUtils.isConnected(activity)) {
            loadCategories();
        } else {
            activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
        }
    }

    @Override
    public void search(CharSequence keyword) {
        // Passes the keyword and the current page name to SearchActivity before sending the
        // tracking event.
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("KEY_WORD", keyword);
        intent.putExtra("source_page", HomePageTracker.getCurrentPageName());
        activity.startActivity(intent);

        TrackReporter.sendEvent(HomePageTracker.getPreviousPageName(), HomePageTracker.getCurrentPageName(), null, null, HomeChannelKey.HOME_SEARCH.value);
    }

    @Override
    public void start() {
        loadCategories();
    }

    private static class CategoryCallback extends WeakCallback<CategoryPresenter, CategoryResultBean>{

        CategoryCallback(CategoryPresenter categoryPresenter) {
            super(categoryPresenter);
        }

        @Override
        public void onErrorBound(@NonNull CategoryPresenter categoryPresenter, @NonNull ApiError apiError) {
            categoryPresenter.loading = false;
            categoryPresenter.loaded = false;
            // Error UI is updated only while the view reports its host activity as active. It
            // shows the empty state if offline, otherwise the NETWORK_ERROR retry state.
            if(categoryPresenter.view.isLoading()) {
                if(!NetworkUtils.isConnected(categoryPresenter.activity)){
                    categoryPresenter.view.showEmpty();
                } else {
                    categoryPresenter.view.setRetryListener(LoadingView.LoadingState.NETWORK_ERROR);
                }
            }
        }

        @Override
        protected void onSuccessBound(@NonNull CategoryPresenter categoryPresenter, @NonNull CategoryResultBean categoryResultBean) {
            categoryPresenter.loading = false;
            // Any code other than 6000 counts as failure and shows LOADING_FAIL with a retry. Code
            // 6000 passes the category list to showSubCategories.
            if(categoryResultBean.getCode() == 6000) {
                categoryPresenter.loaded = true;
                categoryPresenter.view.showSubCategories(categoryResultBean.getCategory());
            } else {
                categoryPresenter.loaded = false;
                categoryPresenter.view.setRetryListener(LoadingView.LoadingState.LOADING_FAIL);
            }
        }
    }
}
