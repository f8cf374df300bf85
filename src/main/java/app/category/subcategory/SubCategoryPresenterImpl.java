/*
 * Drives a sub-category page. loadCategory shows data the item already carries, or requests it by
 * category id when there is none. buildList flattens content into one display list: an optional
 * banner, then for each block a title, its items and possibly a "more" entry. The loading and
 * loaded flags make loadData do nothing while a request is running or after a successful load. The
 * static LoadCallback receives the presenter as an argument and resets those flags, so a failure
 * allows another attempt.
 */
package app.category.subcategory;

import app.cache.NetworkUtils;

import network.ApiError;

import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.meizu.store.networkhelper.WeakCallback;
import com.meizu.store.newhome.HomePageTracker;
import com.meizu.store.newhome.category.model.bean.SubCategoryBlockBean;
import com.meizu.store.newhome.category.model.bean.SubCategoryContent;
import com.meizu.store.newhome.category.model.bean.SubCategoryItemBean;
import com.meizu.store.newhome.category.subCategory.model.bean.AbstractCategoryBean;
import com.meizu.store.newhome.category.subCategory.model.bean.CategoryBannerBean;
import com.meizu.store.newhome.category.subCategory.model.bean.CategoryItemBean;
import com.meizu.store.newhome.category.subCategory.model.bean.CategoryMoreBean;
import com.meizu.store.newhome.category.subCategory.model.bean.CategoryTitleBean;
import com.meizu.store.widget.LoadingView;

import category.subcategory.mvp.CategoryStatsHelper;

import flyme.support.v7.app.AppCompatActivity;

import http.HttpClient;

import proxy.ViewProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jump.ItemJumper;

public class SubCategoryPresenterImpl implements SubCategoryPresenter {

    private SubCategoryView view;
    private AppCompatActivity activity;
    private HttpClient httpClient;
    private String categoryId;
    /**
     * Stays -1 until loadCategory runs; onItemClick reports it one-based, so an unset index is
     * reported as 0.
     */
    private int selectedIndex = -1;

    private boolean loaded = false;
    private boolean loading = false;

    public SubCategoryPresenterImpl(AppCompatActivity activity, SubCategoryView view) {
        this.activity = activity;
        // Later calls reach the view through the object returned by ViewProxy.wrap, while
        // setPresenter goes to the view that was passed in.
        this.view = ViewProxy.wrap(view);
        view.setPresenter(this);
    }

    @Override
    public void loadCategory(SubCategoryItemBean categoryItemBean) {
        // Stored first because loadData sends it as the "id" parameter if a request is needed.
        categoryId = categoryItemBean.getCategoryId();
        selectedIndex = categoryItemBean.getSubCategoryIndex();
        List<AbstractCategoryBean> dataList = categoryItemBean.getSubCategoryData() != null
                ? buildList(categoryItemBean.getSubCategoryData())
                : null;
        // Missing data and content that builds an empty list, with no banner and no blocks, both
        // fall back to a network request.
        if (dataList == null || dataList.size() == 0) {
            reload();
        } else {
            view.showCategories(dataList);
        }

    }

    @Override
    public void onItemClick(AbstractCategoryBean categoryItemBean) {
        HashMap<String, String> params = categoryItemBean.getParam();
        Intent intent = new Intent();
        intent.putExtra("title", categoryItemBean.getName());
        intent.putExtra("source_page", HomePageTracker.getCurrentPageName());
        ItemJumper.jump(activity, categoryItemBean.getOperateType(), intent, params);
        // selectedIndex is shifted by one before reporting, so the first sub-category is reported
        // as 1.
        CategoryStatsHelper.reportItemClick(selectedIndex + 1, categoryItemBean);
    }

    @Override
    public void retry() {
        // Requests again only when a network is available; otherwise it opens the Wi-Fi settings
        // screen and leaves the state unchanged.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            reload();
        } else {
            activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }

    /**
     * Subject to the same guard as loadData, so after one successful load this does nothing.
     */
    public void reload() {
        loadData();
    }

    private void loadData() {
        // Prevents parallel requests and any refetch once data has loaded; only the callback
        // clears loading.
        if (loaded || loading) {
            return;
        }
        loading = true;
        // Created on first request and reused for later ones.
        if (httpClient == null) {
            httpClient = new HttpClient();
        }
        Map<String, String> params = new HashMap<>(1);
        params.put("id", categoryId);
        httpClient.request("https://app.store.example/category/store/v1", params, new LoadCallback(this));
    }

    /**
     * Returns an empty list for null content, and content.getCategorys() must not be null.
     * Example: a banner URL plus block A with 5 items and block B with 2, both with request
     * params, gives banner, title A, A's 5 items (sub 0), "more" A, title B, then B's 2 items (sub
     * 1), with no "more" for B.
     */
    private List<AbstractCategoryBean> buildList(SubCategoryContent content) {
        List<AbstractCategoryBean> dataList = new ArrayList<>();
        if (content != null) {
            if (content.getTopImgUrl() != null && content.getTopImgUrl().length() > 0) {
                CategoryBannerBean bannerBean = new CategoryBannerBean();
                bannerBean.setTopImgUrl(content.getTopImgUrl());
                bannerBean.setOperateType(content.getOperateType());
                bannerBean.setParam(content.getParam());
                dataList.add(bannerBean);
            }

            // Counts blocks in order, including blocks that get no "more" entry, so each item's
            // sub value matches its block's position.
            int index = 0;
            for (SubCategoryBlockBean categoryBlockBean : content.getCategorys()) {
                AbstractCategoryBean categoryTitleBean = new CategoryTitleBean();
                categoryTitleBean.setName(categoryBlockBean.getMobileShowName());
                dataList.add(categoryTitleBean);
                if (categoryBlockBean.getItems() != null) {
                    for (int i = 0; i < categoryBlockBean.getItems().size(); i++) {
                        // Each item gets its block's position through setSub and its own position
                        // in the block through setIndex.
                        categoryBlockBean.getItems().get(i).setSub(index);
                        categoryBlockBean.getItems().get(i).setIndex(i);
                    }
                    dataList.addAll(categoryBlockBean.getItems());
                }
                // A "more" entry is only added for blocks with request params and at least four items
                if (categoryBlockBean.getRequestParam() != null && categoryBlockBean.getRequestParam().size() > 0) {
                    if (categoryBlockBean.getItems() == null || categoryBlockBean.getItems().size() < 4) {
                        // Needed before continue, which skips the increment at the end of the
                        // loop; without it later blocks would get the wrong sub value.
                        index++;
                        continue;
                    }
                    CategoryMoreBean categoryMoreBean = new CategoryMoreBean();
                    categoryMoreBean.setOperateType(categoryBlockBean.getOperateType());
                    categoryMoreBean.setParam(categoryBlockBean.getRequestParam());
                    categoryMoreBean.setName(categoryBlockBean.getMobileShowName());
                    categoryMoreBean.setSub(index);
                    dataList.add(categoryMoreBean);
                }
                index++;
            }
        }
        return dataList;
    }

    private static class LoadCallback extends WeakCallback<SubCategoryPresenterImpl, SubCategoryContent> {

        LoadCallback(SubCategoryPresenterImpl presenter) {
            super(presenter);
        }

        @Override
        public void onErrorBound(@NonNull SubCategoryPresenterImpl presenter, @NonNull ApiError apiError) {
            // Both flags are cleared before the view check, so a later reload can still send a
            // request even if the view was inactive.
            presenter.loading = false;
            presenter.loaded = false;
            if (!presenter.view.isActive()) {
                return;
            }
            // No network leads to showError; a failure while a network is available shows the
            // NETWORK_ERROR loading state instead.
            if (!NetworkUtils.isNetworkAvailable(presenter.activity)){
                presenter.view.showError();
            } else {
                presenter.view.setLoadingState(LoadingView.LoadingState.NETWORK_ERROR);
            }
        }

        @Override
        protected void onSuccessBound(@NonNull SubCategoryPresenterImpl presenter, @NonNull SubCategoryContent data) {
            presenter.loading = false;
            // Only code 6000 counts as success and blocks further loads; any other code keeps
            // loaded false so retry can request again.
            if (data.getCode() == 6000) {
                presenter.loaded = true;
                List<AbstractCategoryBean> dataList = presenter.buildList(data);
                presenter.view.showCategories(dataList);
            } else {
                presenter.loaded = false;
                presenter.view.setLoadingState(LoadingView.LoadingState.LOADING_FAIL);
            }
        }
    }
}
