/*
 * Drives a category product-list screen. It builds request parameters from the chosen subcategory,
 * attribute picks, stock flag and sort order, posts them to the category-select endpoint, and
 * turns each response into rows for the view. start() must run first because it creates the
 * collections that the filter and paging methods read. Searches from loadProducts are debounced
 * through the handler and reloadRunnable, while loadNextPage and start post at once;
 * SelectCategoryCallback feeds every response into showProducts. showProducts pairs products into
 * rows, adds ads, a footer and an optional recommendation request on the last page, and keeps two
 * parallel history stacks for walking back through subcategory levels.
 */
package app.category;

import app.cache.ClickGuard;
import app.cache.Logger;
import app.cache.StringUtils;
import app.store.ApiUrl;
import app.store.DetailType;
import app.store.ParamKey;

import page.PageId;
import params.ParamMapBuilder;
import network.ApiError;

import product.detail.ItemType;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.activity.WebViewPluginActivity;
import com.meizu.store.bean.category.CategoryAdOrBrandBean;
import com.meizu.store.bean.category.CategoryBaseBean;
import com.meizu.store.bean.category.CategoryBottomAppAdListBean;
import com.meizu.store.bean.category.CategoryProductListItemBean;
import com.meizu.store.bean.category.CategoryRecommendForYouBean;
import com.meizu.store.bean.category.CategoryRecommendForYouItemBean;
import com.meizu.store.bean.category.CategoryResultBean;
import com.meizu.store.bean.category.SelectCategoryBean;
import com.meizu.store.bean.category.SelectCategorySubBean;
import com.meizu.store.bean.category.categoryselect.CateSelectAttributeBean;
import com.meizu.store.log.trackv2.TrackEvent;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.net.response.category.categoryproduct.CateRecommendForYouItemResponse;
import com.meizu.store.net.response.category.categoryproduct.CateRecommendForYouResponse;
import com.meizu.store.net.response.category.categoryproduct.NewCateProductResponse;
import com.meizu.store.networkhelper.CateRecommendForYouParser;
import com.meizu.store.networkhelper.NewCateProductParser;
import com.meizu.store.networkhelper.WeakCallback;
import com.meizu.store.screen.detail.DetailActivity;
import com.meizu.store.widget.category.select.CateSelectConfigLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryPresenter implements CategoryContract {

    private static final String TAG = "CategoryPresenter";
    /**
     * trackPage is the hosting BaseActivity's page name, or null for any other activity; fromPage
     * is the caller's page id, falling back to the app-list id. Both go into every tracking event,
     * and fromPage also goes into each detail intent.
     */
    private final String fromPage, trackPage;
    private CategoryView view;
    /**
     * Created in the constructor on the constructing thread's looper; only the debounced reload is
     * posted to it, and close() clears it.
     */
    private Handler handler;
    /**
     * One bean reused for the bottom ad row; its data and pagetype are overwritten on each last
     * page or empty result.
     */
    private CategoryAdOrBrandBean bottomAdBean;
    private SelectCategoryBean selectCategory;//二级分类
    /**
     * Each entry is a copy of the panel's sub list, taken in showProducts just before descending a
     * level.
     */
    private List<ArrayList<SelectCategorySubBean>> subCategoryStack;//当没使用品类筛选（全部）时，保存二级品类
    private List<NewCateProductResponse> responseHistory;//存储上次正常加载的页面，当使用品类筛选（全部）时，恢复状态
    private SelectCategorySubBean selectedSub;//上一次使用的品类
    /**
     * Rows handed to the view, told apart by pagetype: 0 empty result, 1 a pair of products, 2 or
     * 5 the bottom ad, 3 recommendations, 4 the footer.
     */
    private ArrayList<CategoryBaseBean> listItems;
    private CategoryRecommendForYouBean recommendBean;
    private CategoryBaseBean footerBean;
    /**
     * baseId is fixed by the first successful response and is the fallback id for loadProducts;
     * currentId is set when a search is built and again from each shown response, and loadNextPage
     * pages through it.
     */
    private String baseId, currentId; //顶级ID与当前请求ID
    private String pageTitle;
    /**
     * Read by reloadRunnable at the moment it fires, so only the parameters from the last
     * loadProducts call before the delay are sent.
     */
    private Map<String, String> lastParams;
    private ArrayList<CateSelectAttributeBean> attributes;
    private NewCateProductParser categoryRequest;
    /**
     * Holds current and totalPages of the last shown response; loadNextPage compares them to
     * decide whether another page exists.
     */
    private NewCateProductResponse lastResponse;
    private CateRecommendForYouParser recommendRequest;
    private HashMap<String, String> initialParams;//传递进来的数据
    /**
     * Keyed by filter position; values are sent as the text after their first colon, see
     * buildFeatures. Created only in start().
     */
    private Map<Integer, String> selectedParams;
    private String featureFilter;//选中的属性
    private boolean restoringSub = false;//品类恢复中
    private boolean attributeFiltered = false;//属性筛选中
    private boolean selectedFromPanel = false;//是否是通过面板获取的商品列表
    private boolean onlyInStock = false;
    /**
     * Either SYS from onRankTabClick or PRICE from toggleSort.
     */
    private String sortName = "SYS";
    private boolean sortAscending = true;
    /**
     * True when the next rank-tab click should switch back to system sort; toggleSort sets it and
     * onRankTabClick clears it.
     */
    private boolean sortReset = true;
    /**
     * When true, showProducts appends rows instead of replacing them; loadNextPage sets it and
     * loadProducts and start clear it.
     */
    private boolean loadingMore;//加载更多
    private boolean firstLoad = true;//是否为第一次加载
    /**
     * Time of the previous loadProducts call, used only to decide whether to cancel the pending
     * debounced reload.
     */
    private long lastSearchTime;
    /**
     * A single shared instance, so removeCallbacks can cancel a pending reload by identity.
     */
    private Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            requestCategorySelect(lastParams);
        }
    };

    /**
     * Copies the optional features entry from the launch data into featureFilter, registers itself
     * with the view and creates the request helpers; the collections used by filtering and paging
     * are created later in start().
     */
    public CategoryPresenter(String pageTitle, HashMap<String, String> data, CategoryView view, String fromPage) {
        this.pageTitle = pageTitle;
        this.view = view;
        this.initialParams = data;
        // The key scan acts as a lookup of features; if that key maps to null, featureFilter stays
        // null and buildFeatures falls back to an empty string.
        for (Object key : data.keySet()) {
            if ("features".equals(key)) {
                featureFilter = this.initialParams.get("features");
                break;
            }
        }
        this.view.setPresenter(this);
        this.handler = new Handler();
        this.attributes = new ArrayList();
        this.categoryRequest = new NewCateProductParser();
        this.recommendRequest = new CateRecommendForYouParser();
        this.trackPage = this.view != null && (this.view.getActivity() instanceof BaseActivity) ? ((BaseActivity) this.view.getActivity()).getPageName() : null;
        // A null or zero-length fromPage is replaced by the app-list page id.
        this.fromPage = fromPage == null || 1 > fromPage.length() ? PageId.applist.value : fromPage;
    }

    @Override
    public void close() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (categoryRequest != null) {
            categoryRequest.cancelRequests();
        }
    }

    public boolean canShowFilter() {
        // True only when the view is attached and its back-press handler reports true; the
        // short-circuit keeps onBackPressed from running on a detached view.
        return view.isViewAttached() && view.onBackPressed();
    }

    private void trackClick(String eventId) {
        trackEvent(eventId, null);
    }

    @Override
    public void loadMore() {
        loadNextPage();
    }

    /**
     * Builds the subcategory list for a response. Every returned sub is deselected; if a
     * subcategory with a non-empty value was chosen, it goes first, selected and marked as father,
     * followed by two placeholder beans with text "empty". For example, chosen Phones and returned
     * A, B, C give Phones, empty, empty, A, B, C. The response's category bean itself receives
     * this list and becomes selectCategory.
     */
    private void  applySubCategories(NewCateProductResponse response) {
        for (int i = 0; i < response.getSaleCategoryList().getSub().size(); i++) {
            response.getSaleCategoryList().getSub().get(i).setSelected(false);
        }
        ArrayList<SelectCategorySubBean> dataList = new ArrayList<>();
        if (selectedSub != null && StringUtils.isNotEmpty(selectedSub.getValue())) {
            selectedSub.setSelected(true);
            selectedSub.setFather(true);
            dataList.add(selectedSub);
            for (int i = 0; i  < 2; i++) {
                SelectCategorySubBean bean = new SelectCategorySubBean();
                bean.setSelected(false);
                bean.setText("empty");
                dataList.add(bean);
            }
        }
        dataList.addAll(response.getSaleCategoryList().getSub());
        selectCategory = response.getSaleCategoryList();
        selectCategory.setSub(dataList);

    }

    /**
     * Panel picks take precedence over the launch filter. Each value contributes the text after
     * its first colon (the whole value if there is none, since indexOf gives -1), joined by commas
     * in map iteration order: {0: "color:red", 2: "size:L"} yields "red,L". With no picks, the
     * launch featureFilter is used, or an empty string.
     */
    private String buildFeatures() {
        if (!selectedParams.isEmpty()) {
            StringBuilder string = new StringBuilder();
            for (Map.Entry<Integer, String> entry : selectedParams.entrySet()) {
                String value = entry.getValue();
                string.append(value.substring(value.indexOf(":") + 1)).append(",");
            }
            // Drops the trailing comma; the map is non-empty here, so the builder always ends with
            // one.
            string = new StringBuilder(string.substring(0, string.length() - 1));
            return string.toString();
        }
        return featureFilter != null && !featureFilter.equals("") ? featureFilter : "";
    }

    /**
     * Render step for every category response, both first pages and appended pages; it rebuilds
     * listItems, decides the subcategory panel contents and pushes both to the view.
     */
    private void showProducts(NewCateProductResponse dataList) {
        currentId = dataList.getId();
        // Strips ads, recommendations and footer (any pagetype other than 0 or 1) before new rows
        // are added, walking backwards so removals do not shift unvisited indices; this keeps
        // those trailing rows from ending up mid-list when a page is appended.
        for (int i = listItems.size() - 1; i >= 0; i--) {
            if (listItems.get(i).getPagetype() != 1 && listItems.get(i).getPagetype() != 0) {
                listItems.remove(i);
            }
        }
        this.lastResponse = dataList;
        List<CategoryProductListItemBean> items = dataList.getItems();
        if (items != null && items.size() != 0) {
            if (view.isViewAttached()) {
                view.hideLoading();
            }
            // A fresh search replaces the list; a next-page load keeps the existing product rows.
            if (!loadingMore) {
                listItems.clear();
            }
            // Packs products two per row by advancing i inside the loop: five items give rows
            // [0,1], [2,3], [4]. A row always holds at least one product, so its pagetype is
            // always 1.
            for (int i = 0; i < items.size(); i++) {
                CategoryResultBean resultBean = new CategoryResultBean();
                ArrayList<CategoryProductListItemBean> datas = new ArrayList<>();
                datas.add(items.get(i));
                if (i < items.size() - 1) {
                    datas.add(items.get(++i));
                }
                resultBean.setDataList(datas);
                resultBean.setPagetype(datas.size() == 0 ? 0 : 1);
                listItems.add(resultBean);
            }
            // Only on the last page: the bottom ad (pagetype 2 for show type 1, 5 for show type 2,
            // none otherwise), then the footer, then an asynchronous recommendation request whose
            // callback places its row before a fresh footer.
            if (this.lastResponse.getCurrent() >= this.lastResponse.getTotalPages()) {
                bottomAdBean.setDataList(dataList.getSaleCatBottomAppAdList());
                if (dataList.getAppBottomShowType() == 1) {
                    bottomAdBean.setPagetype(2);
                    listItems.add(bottomAdBean);
                } else if (dataList.getAppBottomShowType() == 2) {
                    bottomAdBean.setPagetype(5);
                    listItems.add(bottomAdBean);
                }
                footerBean = new CategoryBaseBean();
                footerBean.setPagetype(4);
                listItems.add(footerBean);
                if (dataList.getRecommendTag() == 1) {
                    recommendRequest.postWithParams(ApiUrl.APP_GET_RECOMMEND_FOR_YOU_DATA_URL.getUrl(), null, new RecommendForYouCallback(this));
                }
            }
            // The subcategory panel is left untouched while an attribute filter or a panel pick
            // produced this response.
            if (!attributeFiltered && !selectedFromPanel) {
                // classifyTag 0 descends a level: unless restoring, the current sub list and this
                // response are pushed before the new subs are applied, so a later back step can
                // pop them; during a restore the previous level is popped instead.
                if (dataList.getClassifyTag() == 0) {
                    if (selectCategory != null && selectCategory.getSub() != null) {
                        if (!restoringSub) {
                            ArrayList<SelectCategorySubBean> childHistory = new ArrayList<>(selectCategory.getSub());
                            subCategoryStack.add(childHistory);
                            responseHistory.add(dataList);
                            applySubCategories(dataList);
                        } else {
                            restoreSubCategory(dataList);
                        }
                    } else {
                        applySubCategories(dataList);
                    }
                } else if (dataList.getClassifyTag() == 1) {
                    if (selectCategory != null && selectCategory.getSub() != null && selectCategory.getSub().size() != 0) {
                    } else {
                        for (int i = 0; i < dataList.getSaleCategoryList().getSub().size(); i++) {
                            dataList.getSaleCategoryList().getSub().get(i).setSelected(false);
                        }
                        selectCategory = dataList.getSaleCategoryList();
                    }
                }
            }
            // With no subcategories the filter tab shows a loading state; otherwise the label is
            // the chosen subcategory's text or the all label.
            if (selectCategory == null || selectCategory.getSub().size() == 0) {
                view.setFilterLoading();
            } else {
                view.setCategoryData(selectCategory, selectedSub == null ? "全部" : selectedSub.getText());
            }
            // Attribute filters always mirror the latest response that had products.
            attributes.clear();
            attributes.addAll(dataList.getProps());
            if (view.isViewAttached()) {
                view.setProductListData(listItems);
            }
        } else if (items != null) {
            this.showEmptyResult(dataList);
        } else if (view.isViewAttached()) {
            view.showEmptyState();
        }

    }

    /**
     * Posts to the same endpoint as start and loadNextPage, so all three responses go through
     * SelectCategoryCallback and showProducts.
     */
    private void requestCategorySelect(Map<String, String> params) {
        categoryRequest.postWithParams(ApiUrl.APP_GET_CATEGORY_SELECT_URL.getUrl(), params, new SelectCategoryCallback(this));
    }

    //恢复二级标题
    private void restoreSubCategory(NewCateProductResponse response) {
        if (subCategoryStack.size() == 0) {
            return;
        }
        int last = subCategoryStack.size() - 1;
        selectCategory = response.getSaleCategoryList();
        selectCategory.setSub(subCategoryStack.get(last));
        for (int i = 0; i < subCategoryStack.get(last).size(); i++) {
            if (i != 0) {
                subCategoryStack.get(last).get(i).setSelected(false);
                continue;
            }
            selectedSub = subCategoryStack.get(last).get(i);
            selectedSub.setSelected(true);
        }
        subCategoryStack.remove(last);
    }

    /**
     * Starts a fresh first-page search: it records the sort and stock settings, picks the request
     * id, builds every parameter into lastParams and schedules the debounced request.
     */
    private void loadProducts(String sortName, boolean sortAscending, boolean onlyInStock, SelectCategorySubBean subId, boolean isAll) {
        Logger.logVerboseTagged(TAG, "排序:" + sortName + "_" + ",排序方式:" + sortAscending + ",有货?:" + onlyInStock);
        if (view.isViewAttached()) {
            view.showLoading();
        }
        this.sortName = sortName;
        this.sortAscending = sortAscending;
        this.onlyInStock = onlyInStock;
        loadingMore = false;
        Map<String, String> map = new ParamMapBuilder().build();
        map.put(ParamKey.PARAMS_ID.getName(), baseId);
        // Id choice: a panel pick uses the chosen sub's value when non-empty; an all request or no
        // chosen sub uses baseId; otherwise the sub's value when non-empty. In every remaining
        // case the baseId put just above stays.
        if (selectedFromPanel) {
            if (subId == null || !StringUtils.isNotEmpty(subId.getValue()))
                map.put(ParamKey.PARAMS_ID.getName(), baseId);
            else map.put(ParamKey.PARAMS_ID.getName(), subId.getValue());
        } else if (isAll || selectedSub == null) {
            map.put(ParamKey.PARAMS_ID.getName(), baseId);
        } else {
            if (subId != null && StringUtils.isNotEmpty(subId.getValue()))
                map.put(ParamKey.PARAMS_ID.getName(), subId.getValue());
        }

        currentId = map.get(ParamKey.PARAMS_ID.getName());
        String searchParamsFeatures = buildFeatures();
        Logger.logVerboseTagged(TAG, "searchParamsFeatures: " + searchParamsFeatures);
        map.put(ParamKey.PARAMS_FEATURES.getName(), searchParamsFeatures);
        map.put(ParamKey.PARAMS_SORTNAME.getName(), this.sortName);
        // Direction is sent as 1 for ascending and -1 for descending; the page number is reset to
        // 1.
        map.put(ParamKey.PARAMS_SORTDIRECTION.getName(), this.sortAscending ? "1" : "-1");
        map.put(ParamKey.PARAMS_ONLY_SHOW_IN_STOCK.getName(), this.onlyInStock ? "true" : "false");
        map.put(ParamKey.PARAMS_PAGENUM.getName(), String.valueOf(1));
        this.lastParams = map;

        // Debounce: when this call falls in a different millisecond from the previous one, the
        // pending reload is removed before reposting, so calls under 300 ms apart lead to one
        // request carrying the newest lastParams.
        long previousTime = this.lastSearchTime;
        this.lastSearchTime = System.currentTimeMillis();
        if (this.lastSearchTime == previousTime) {
            this.handler.postDelayed(this.reloadRunnable, 300L);
        } else {
            this.handler.removeCallbacks(this.reloadRunnable);
        }
        this.handler.postDelayed(this.reloadRunnable, 300L);

    }

    /**
     * Requests the page after lastResponse's current page with the same sort, stock and feature
     * settings, e.g. current 2 of 5 asks for page 3; on the last page nothing is sent. loadingMore
     * makes showProducts append the result, and the request goes out at once without the debounce.
     */
    private void loadNextPage() {
        Logger.logVerboseTagged(TAG, "searchProductListNextPage");
        if (this.lastResponse != null && this.lastResponse.getCurrent() < this.lastResponse.getTotalPages()) {

            this.loadingMore = true;
            Map<String, String> map = (new ParamMapBuilder()).build();
            // Uses currentId rather than baseId so paging stays within the subcategory of the last
            // shown response.
            map.put(ParamKey.PARAMS_ID.getName(), currentId);
            String features = buildFeatures();
            Logger.logVerboseTagged(TAG, "searchParamsFeatures: " + features);
            map.put(ParamKey.PARAMS_FEATURES.getName(), features);
            map.put(ParamKey.PARAMS_SORTNAME.getName(), this.sortName);
            map.put(ParamKey.PARAMS_SORTDIRECTION.getName(), this.sortAscending ? "1" : "-1");
            map.put(ParamKey.PARAMS_ONLY_SHOW_IN_STOCK.getName(), this.onlyInStock ? "true" : "false");
            map.put(ParamKey.PARAMS_PAGENUM.getName(), String.valueOf(this.lastResponse.getCurrent() + 1));
            categoryRequest.postWithParams(ApiUrl.APP_GET_CATEGORY_SELECT_URL.getUrl(), map, new SelectCategoryCallback(this));
        }

    }

    private void trackEvent(String eventId, Object product) {
        TrackReporter.sendEvent(trackPage, fromPage, null, product, eventId);
    }

    /**
     * Clears attributeFiltered so the resulting response may update the subcategory panel again,
     * highlights the filter tab when stock-only, any attribute or a subcategory is active, and
     * reloads page 1 with the current sort. Needs start() to have run, since selectedParams is
     * created there.
     */
    public void applyStockFilter(boolean onlyInStock) {
        this.onlyInStock = onlyInStock;
        this.attributeFiltered = false;
        boolean isShowFilter = onlyInStock || !this.selectedParams.isEmpty() || this.selectedSub != null;
        view.setTabThreeSelected(isShowFilter);
        loadProducts(this.sortName, this.sortAscending, this.onlyInStock, this.selectedSub, false);
    }

    @Override
    public void onTabSelected(boolean isSelected) {
        if (isSelected) {
            trackClick("applist_rank_3");
            if (view.isViewAttached()) {
                if (selectCategory == null || selectCategory.getSub() == null) {
                    if (attributes == null || attributes.size() == 0) {
                        view.setRefreshing(true);
                    } else {
                        view.setFilterData(onlyInStock, selectCategory, attributes, selectedParams);
                    }
                } else {
                    view.setFilterData(onlyInStock, selectCategory, attributes, selectedParams);
                }
                view.setSelectListener(new CateSelectConfigLayout.ItemClickListener() {
                    @Override
                    public void onItemSelected(int pos, String filter, SelectCategorySubBean filterSub, boolean isBack, boolean isPannel) {
                        // Each position holds at most one attribute: the old value is removed
                        // first and a non-empty filter is re-added only for panel picks, so an
                        // empty filter clears that position.
                        selectedParams.remove(pos);
                        // isBack makes the next showProducts restore the previous subcategory
                        // level instead of pushing a new one.
                        restoringSub = isBack;
                        selectedFromPanel = isPannel;
                        if (!selectedFromPanel) {
                            selectedSub = filterSub;
                            view.setCategoryData(selectCategory, selectedSub == null ? view.getActivity().getResources().getString(R.string.all) : selectedSub.getText());
                        } else {
                            if (StringUtils.isNotEmpty(filter)) {
                                selectedParams.put(pos, filter);
                            }
                        }
                        // Reloads with the stock flag taken from whether the filter panel is
                        // showing.
                        applyStockFilter(view.isFilterShowing());
                    }
                });
            }
        } else {
            view.setRefreshing(true);
        }
    }

    @Override
    public void start() {
        loadingMore = false;
        selectedParams = new HashMap<>();
        subCategoryStack = new ArrayList<>();
        responseHistory = new ArrayList<>();
        selectCategory = new SelectCategoryBean();
        listItems = new ArrayList<>();
        bottomAdBean = new CategoryAdOrBrandBean();
        attributes = new ArrayList<>();
        categoryRequest.postWithParams(ApiUrl.APP_GET_CATEGORY_SELECT_URL.getUrl(), initialParams, new SelectCategoryCallback(this));
    }

    @Override
    public void showTitle() {
        view.setActionBarTitle2(pageTitle);
    }

    @Override
    public void resetFilters() {
        selectedSub = null;
        // responseHistory is pushed in step with subCategoryStack but never popped alone, so a
        // non-empty stack means index 0 exists in both.
        if (subCategoryStack != null && subCategoryStack.size() != 0 && responseHistory != null) {
            selectCategory.setSub(subCategoryStack.get(0));
            NewCateProductResponse response = responseHistory.get(0);
            ArrayList<SelectCategorySubBean> firstSub = subCategoryStack.get(0);
            subCategoryStack.clear();
            subCategoryStack.add(firstSub);
            for (int i = 0; i < response.getSaleCategoryList().getSub().size(); i++) {
                response.getSaleCategoryList().getSub().get(i).setSelected(false);
            }
            restoringSub = true;
            showProducts(response);
            responseHistory.clear();
            subCategoryStack.clear();
        }
        selectedParams.clear();
        view.reloadData();
        if (selectCategory != null && selectCategory.getSub() != null) {
            for (int i = 0; i < selectCategory.getSub().size(); i++) {
                selectCategory.getSub().get(i).setSelected(false);
            }
        }
        loadProducts(sortName, sortAscending, onlyInStock, selectedSub, true);
    }

    /**
     * Used by start, loadNextPage and the debounced reload; it receives the presenter from its
     * WeakCallback base and does nothing when the view is detached.
     */
    private static class SelectCategoryCallback extends WeakCallback<CategoryPresenter, NewCateProductResponse> {
        SelectCategoryCallback(CategoryPresenter presenter) {
            super(presenter);
        }

        @Override
        protected void onSuccessBound(@NonNull CategoryPresenter presenter, @NonNull NewCateProductResponse response) {
            Logger.logVerboseTagged(TAG, "onDataReceive");
            if (presenter.view.isViewAttached()) {
                // The first successful response fixes baseId, the top-level id that all and
                // fallback searches return to.
                if (presenter.firstLoad) {
                    presenter.baseId = response.getId();
                    presenter.firstLoad = false;
                }
                presenter.showProducts(response);
                // A title given at launch takes precedence over the response's title.
                if (StringUtils.isNotEmpty(presenter.pageTitle)) {
                    presenter.view.setActionBarTitle2(presenter.pageTitle);
                } else {
                    presenter.view.setActionBarTitle2(response.getTitle());
                }
            }

        }

        @Override
        public void onErrorBound(@NonNull CategoryPresenter presenter, @NonNull ApiError error) {
            if (presenter.view.isViewAttached()) {
                presenter.view.showEmptyState();
                // Unlike the success path, an empty launch title is still set here, because only
                // null is excluded.
                if (presenter.pageTitle != null) {
                    presenter.view.setActionBarTitle2(presenter.pageTitle);
                }
            }

        }
    }

    /**
     * Converts the recommendation response into one pagetype-3 row whose items carry their
     * zero-based position, later used for tracking.
     */
    private static class RecommendForYouCallback extends WeakCallback<CategoryPresenter, CateRecommendForYouResponse> {


        RecommendForYouCallback(CategoryPresenter presenter) {
            super(presenter);
        }

        @Override
        protected void onSuccessBound(@NonNull CategoryPresenter presenter, @NonNull CateRecommendForYouResponse response) {
            presenter.recommendBean = new CategoryRecommendForYouBean();
            presenter.recommendBean.setPagetype(3);
            ArrayList<CategoryRecommendForYouItemBean> listItem = new ArrayList<>();
            int index = 0;
            for (CateRecommendForYouItemResponse recommendForYouItemResponse : response.getRecommonedItem()) {
                CategoryRecommendForYouItemBean categoryRecommendForYouItemBean = new CategoryRecommendForYouItemBean();
                categoryRecommendForYouItemBean.setId(recommendForYouItemResponse.getId());
                categoryRecommendForYouItemBean.setGoodsType(recommendForYouItemResponse.getGoodsType());
                categoryRecommendForYouItemBean.setGoodsId(recommendForYouItemResponse.getGoodsId());
                categoryRecommendForYouItemBean.setItemId(recommendForYouItemResponse.getItemId());
                categoryRecommendForYouItemBean.setName(recommendForYouItemResponse.getName());
                categoryRecommendForYouItemBean.setSellingPoint(recommendForYouItemResponse.getSellingPoint());
                categoryRecommendForYouItemBean.setImg(recommendForYouItemResponse.getImg());
                categoryRecommendForYouItemBean.setUrl(recommendForYouItemResponse.getUrl());
                categoryRecommendForYouItemBean.setCurrentPrice(recommendForYouItemResponse.getCurrentPrice());
                categoryRecommendForYouItemBean.setOriginalPrice(recommendForYouItemResponse.getOriginalPrice());
                categoryRecommendForYouItemBean.setDisplayOriginalPrice(recommendForYouItemResponse.getDisplayOriginalPrice());
                categoryRecommendForYouItemBean.setDisplayTag(recommendForYouItemResponse.getDisplayTag());
                categoryRecommendForYouItemBean.setTag(recommendForYouItemResponse.getTag());
                categoryRecommendForYouItemBean.setTagColor(recommendForYouItemResponse.getTagColor());
                categoryRecommendForYouItemBean.setOrder(recommendForYouItemResponse.getOrder());
                categoryRecommendForYouItemBean.setDisplayStartPriceTag(recommendForYouItemResponse.getDisplayStartPriceTag());
                categoryRecommendForYouItemBean.setAutoPrice(recommendForYouItemResponse.getAutoPrice());
                categoryRecommendForYouItemBean.setDiscountFlag(recommendForYouItemResponse.isDiscountFlag());
                categoryRecommendForYouItemBean.setIndex(index++);
                listItem.add(categoryRecommendForYouItemBean);
            }

            presenter.recommendBean.setmDataList(listItem);
            // Removes the current footer so the list ends with recommendations then footer;
            // List.remove just returns false when it is not present, as after showEmptyResult.
            if (presenter.footerBean != null && presenter.footerBean.getPagetype() == 4) {
                presenter.listItems.remove(presenter.footerBean);
            }
            presenter.listItems.add(presenter.recommendBean);
            presenter.footerBean = new CategoryBaseBean();
            presenter.footerBean.setPagetype(4);
            presenter.listItems.add(presenter.footerBean);
            if (presenter.view.isViewAttached()) {
                presenter.view.setProductListData(presenter.listItems);
            }
        }

        /**
         * Failures are ignored; the list keeps whatever rows it had.
         */
        @Override
        public void onErrorBound(@NonNull CategoryPresenter presenter, @NonNull ApiError error) {

        }
    }

    //打开/关闭排序
    @Override
    public void onRankTabClick() {
        if (sortReset) {
            sortReset = false;
            view.showTabOne();
            loadProducts("SYS", true, onlyInStock, selectedSub, false);
        }
        view.setRefreshing(false);
        trackClick("applist_rank_1");

    }

    @Override
    public void onShowCategoryPanel() {
        view.dismissFilterPopup();
    }

    //改变排序标准
    @Override
    public void toggleSort() {
        view.setRefreshing(false);
        sortAscending = !sortAscending;
        view.updateSortArrow(sortAscending);
        sortReset = true;
        loadProducts("PRICE", sortAscending, onlyInStock, selectedSub, false);
        view.showTabTwo();
        trackClick("applist_rank_2");
    }

    @Override
    public void clearStockFilter() {
        this.onlyInStock = false;
        this.view.hideFilterIndicator();
    }

    @Override
    public void onStockFilterChanged(boolean onlyInStock) {
        this.attributeFiltered = true;
        this.onlyInStock = onlyInStock;
        view.setTabThreeSelected(onlyInStock || !selectedParams.isEmpty() || selectedSub != null);
        loadProducts(this.sortName, this.sortAscending, this.onlyInStock, this.selectedSub, false);
    }

    @Override
    public void onFilterClick() {
        view.setTabThreeSelected(onlyInStock || !selectedParams.isEmpty() || selectedSub != null);
        view.dismissFilterPopup();
    }

    //点击商品
    @Override
    public void onItemClick(CategoryBaseBean bean) {
        if (!ClickGuard.canClick())
            return;
        Intent intent = new Intent();
        intent.putExtra("from_page", fromPage);
        TrackEvent.Product product = null;
        if (bean instanceof CategoryProductListItemBean) {
            CategoryProductListItemBean thisBean = (CategoryProductListItemBean) bean;
            intent.setClass(view.getActivity(), DetailActivity.class);
            intent.putExtra("url", thisBean.getRequest());
            // Detail params and item type are attached only when params are non-empty and the api
            // type is known; otherwise the detail screen gets just the url.
            if (thisBean.getParam() != null && !thisBean.getParam().isEmpty() && DetailType.isKnownValue(thisBean.getApiType())) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("params", thisBean.getParam());
                intent.putExtras(bundle);
                if (DetailType.DETAIL_ITEM.matches(thisBean.getApiType())) {
                    intent.putExtra("item_type", ItemType.ITEM.getValue());
                } else {
                    intent.putExtra("item_type", ItemType.SKU.getValue());
                }
                product = TrackEvent.Product.get(DetailType.fromValue(thisBean.getApiType().intValue()), thisBean.getParam());
            }
            // Tracking positions are one-based: index 0 reports applist_kw_1.
            trackEvent("applist_kw_" + (thisBean.getIndex() + 1), product);
        } else if (bean instanceof CategoryRecommendForYouItemBean) {
            CategoryRecommendForYouItemBean thisBean = (CategoryRecommendForYouItemBean) bean;

            // goodsType 1 opens a sku detail with skuid from goodsId and id from itemId, 2 an item
            // detail with id only, and 3, 4 or 5 a web view on the item's url.
            if (thisBean.getGoodsType() == 1) {
                intent.setClass(view.getActivity(), DetailActivity.class);
                Bundle bundle = new Bundle();
                HashMap<String, String> data = new HashMap<>();
                data.put("skuid", String.valueOf(thisBean.getGoodsId()));
                data.put("id", String.valueOf(thisBean.getItemId()));
                bundle.putSerializable("params", data);
                intent.putExtra("item_type", ItemType.SKU.getValue());
                intent.putExtras(bundle);
                product = TrackEvent.Product.get(DetailType.DETAIL_SKU, data);
            } else if (thisBean.getGoodsType() == 2) {

                intent.setClass(view.getActivity(), DetailActivity.class);
                Bundle bundle = new Bundle();
                HashMap<String, String> data = new HashMap<>();
                data.put("id", String.valueOf(thisBean.getItemId()));
                bundle.putSerializable("params", data);
                intent.putExtra("item_type", ItemType.ITEM.getValue());
                intent.putExtras(bundle);
                product = TrackEvent.Product.get(DetailType.DETAIL_ITEM, data);
            } else if (thisBean.getGoodsType() == 4) {
                intent.setClass(view.getActivity(), WebViewPluginActivity.class);
                intent.putExtra("url", thisBean.getUrl());
            } else if (thisBean.getGoodsType() == 3 || thisBean.getGoodsType() == 5) {
                intent.setClass(view.getActivity(), WebViewPluginActivity.class);
                intent.putExtra("url", thisBean.getUrl());
            }
            trackEvent("applist_tj_" + (thisBean.getIndex() + 1), product);
        } else if (bean instanceof CategoryBottomAppAdListBean) {
            CategoryBottomAppAdListBean appBean = (CategoryBottomAppAdListBean) bean;
            intent.setClass(view.getActivity(), WebViewPluginActivity.class);
            intent.putExtra("url", appBean.getTargetUrl());
        }
        view.getActivity().startActivity(intent);
    }

    @Override
    public void showEmptyResult(NewCateProductResponse response) {
        view.hideLoading();
        listItems.clear();
        CategoryResultBean bean = new CategoryResultBean();
        bean.setDataList(null);
        bean.setPagetype(0);
        listItems.add(bean);
        if (response != null) {
            bottomAdBean.setDataList(response.getSaleCatBottomAppAdList());
            if (response.getAppBottomShowType() == 1) {
                bottomAdBean.setPagetype(2);
                listItems.add(bottomAdBean);
            } else if (response.getAppBottomShowType() == 2) {
                bottomAdBean.setPagetype(5);
                listItems.add(bottomAdBean);
            }
            if (response.getRecommendTag() == 1) {
                recommendRequest.postWithParams(ApiUrl.APP_GET_RECOMMEND_FOR_YOU_DATA_URL.getUrl(), null, new RecommendForYouCallback(this));
            }
        } else {
            recommendRequest.postWithParams(ApiUrl.APP_GET_RECOMMEND_FOR_YOU_DATA_URL.getUrl(), null, new RecommendForYouCallback(this));
        }

    }
}
