/*
 * Drives a time-limited sale list screen: loadData fetches content, buildContentList flattens its
 * groups into titled rows, and a progress request then fills in each item's sales progress and
 * stock status before the view redraws. Control passes through callbacks: a content success builds
 * the list and asks for progress, and the first progress success while refreshing is allowed may
 * ask once for the bottom group's progress. That bottom answer redraws and copies the list into
 * cachedList. contentList, changedPositions, cachedList and the two refresh flags are shared by
 * these callbacks, which touch the view only while it is active.
 */
package com.meizu.store.screen.timelimitpurchase.fragment;

import app.cache.NetworkUtils;

import app.store.ApiUrl;

import network.ApiError;

import page.PageId;

import request.BottomProgressRequest;
import request.ContentRequest;
import request.ProgressRequest;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.meizu.store.R;
import com.meizu.store.bean.timelimit.TimeLimitBaseBean;
import com.meizu.store.bean.timelimit.TimeLimitSecKillBean;
import com.meizu.store.net.response.timelimitpurchase.TimeLimitContentResponse;
import com.meizu.store.net.response.timelimitpurchase.TimeLimitProgressResponse;
import com.meizu.store.networkhelper.WeakCallback;
import com.meizu.store.screen.detail.DetailActivity;
import com.meizu.store.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TimeLimitPurchasePresenterImpl  implements TimeLimitPurchasePresenter {

    /**
     * Static, so every presenter instance shares it; buildContentList overwrites it for each
     * bottom item, leaving the last item's activity id, which ProgressCallback passes to the
     * bottom progress request.
     */
    private static int bottomActivityId;
    /*是否可以刷新*/
    private boolean canRefresh = true;
    /*是否请求了底部进度接口*/
    private boolean progressRequested = false;
    private TimeLimitPurchaseView view;
    private long serverTime;
    /**
     * Activity id that refreshItemState is called with after each list build; set through
     * setCurrentItem.
     */
    private int activityId;
    /*UI数据*/
    private ArrayList<TimeLimitBaseBean> contentList = new ArrayList<>();
    /*是否有底部商品*/
    private boolean bottomShown = false;
    /*缓存数据*/
    private ArrayList<TimeLimitBaseBean> cachedList = new ArrayList<>();
    /**
     * Indices into contentList whose progress or stock status changed in the latest update, handed
     * to the view with the list so it can redraw those rows.
     */
    private ArrayList<Integer> changedPositions = new ArrayList<>();

    /**
     * The three request fields are declared further down but filled here; all must exist before
     * loadData or refreshItemState is called.
     */
    TimeLimitPurchasePresenterImpl(TimeLimitPurchaseView view) {
        this.view = view;
        contentRequest = new ContentRequest();
        progressRequest = new ProgressRequest();
        bottomProgressRequest = new BottomProgressRequest();
    }

    @Override
    public void setCurrentItem(int activityId) {
        this.activityId = activityId;
    }

    @Override
    public void refreshItemState(int activityId) {
        // Builds the parameters and sends the progress request under the presenter's monitor, the
        // same lock applyProgressUpdates holds while it edits contentList.
        synchronized (this) {
            HashMap<String, String> map = new HashMap<>();
            map.put("activityId", String.valueOf(activityId));
            progressRequest.request(ApiUrl.APP_TIME_LIMIT_BUY_PROGRESS.getUrl(), map, new ProgressCallback(this));
        }
    }

    @Override
    public void setRefreshing(boolean interval) {
        // Re-arms the refresh flow: with canRefresh true and progressRequested cleared, the next
        // successful progress answer may send the bottom progress request again.
        canRefresh = interval;
        progressRequested = false;
    }

    @Override
    public void setStartTime(long startTime) {
        this.serverTime = startTime;
    }


    @Override
    public void start() {
        // Only reports the missing network, and only while the view is active; loading itself is
        // started by loadData.
        if (!NetworkUtils.isConnected(view.getViewContext()) && view.isActive()) {
            view.showLoadingError(LoadingView.LoadingState.NO_NETWORK);
        }
    }

    @Override
    public void loadData(String batchId) {
        // The indicator stays visible until a content answer or a bottom progress answer arrives
        // while the view is active.
        view.setLoadingVisible(true);
        synchronized (this) {
            HashMap<String, String> map = new HashMap<>();
            map.put("batchId", batchId);
            contentRequest.request(ApiUrl.APP_TIME_LIMIT_BUY_CONTENT.getUrl(), map, new ContentCallback(this));
        }
    }

    @Override
    public void onSecKillClicked(TimeLimitSecKillBean bean, boolean isBuying, boolean isVip, int position, int grade) {
        Intent intent = new Intent(view.getHostActivity(), DetailActivity.class);
        String from = PageId.appweb.toString();
        intent.putExtra("from_page", from);
        String url;
        // Picks the buying URL or the normal URL; every '?' in it becomes '&' before it is
        // appended to the detail base URL, e.g. "/p?id=5&s=1" gives base + "/p&id=5&s=1".
        if (isBuying) {
            url = bean.getBuyingItemUrl();
        } else {
            url = bean.getItemUrl();
        }
        intent.putExtra("url", ApiUrl.APP_GET_DETAIL_DATA_URL.getUrl() + url.replace('?', '&'));
        view.getHostActivity().startActivity(intent);
    }

    /*根据内容接口构建列表数据*/
    private void buildContentList(TimeLimitContentResponse response) {
        // A new list replaces the old one rather than editing the list the view already holds.
        // Rows come out as buying (layout 1), xsg (layout 2) and bottom (layout 3), each group led
        // by a layout 0 title row only when the group has items.
        contentList = new ArrayList<>();
        if (response.getData().getBuyingData() != null && response.getData().getBuyingData().size() != 0) {
            TimeLimitBaseBean title = new TimeLimitBaseBean();
            title.setLayoutType(0);
            title.setTitleName(view.getViewContext().getResources().getString(R.string.buying_limit));
            contentList.add(title);
        }
        List<TimeLimitContentResponse.DataBean.BuyingDataBean> buyingData = response.getData().getBuyingData();
        for (int i = 0; i < response.getData().getBuyingData().size(); i++) {
            TimeLimitContentResponse.DataBean.BuyingDataBean buyingDataBean = buyingData.get(i);
            TimeLimitSecKillBean killBean2 = new TimeLimitSecKillBean();
            killBean2.setLayoutType(1);
            killBean2.setType(buyingDataBean.getType());
            killBean2.setActivityId(buyingDataBean.getActivityId());
            killBean2.setOriginPrice(buyingDataBean.getOriginPrice());
            killBean2.setPrice(buyingDataBean.getPrice());
            killBean2.setName(buyingDataBean.getName());
            killBean2.setSellTitle(buyingDataBean.getSellTitle());
            killBean2.setItemId(buyingDataBean.getItemId());
            killBean2.setSkuId(buyingDataBean.getSkuId());
            killBean2.setGrade(buyingDataBean.getGrade());
            killBean2.setImgWebp(buyingDataBean.getImgWebp());
            killBean2.setLabelName(buyingDataBean.getLabelName());
            killBean2.setIsShowStock(buyingDataBean.getIsShowStock());
            // Non-bottom items start with stock status 0 and empty progress, so the first matching
            // progress entry always differs from "" and marks the row changed.
            killBean2.setStockStatus(0);
            killBean2.setStock(buyingDataBean.getStock());
            killBean2.setProgress("");
            killBean2.setItemUrl(buyingDataBean.getItemUrl());
            killBean2.setBuyingItemUrl(buyingDataBean.getBuyingItemUrl());
            contentList.add(killBean2);
        }

        if (response.getData().getXsgData() != null && response.getData().getXsgData().size() != 0) {
            TimeLimitBaseBean xsgDataTitle = new TimeLimitBaseBean();
            xsgDataTitle.setLayoutType(0);
            xsgDataTitle.setTitleName(view.getViewContext().getResources().getString(R.string.will_sell_show));
            contentList.add(xsgDataTitle);
        }
        List<TimeLimitContentResponse.DataBean.XsgDataBean> xsgData = response.getData().getXsgData();
        for (int i = 0; i < response.getData().getXsgData().size(); i++) {
            TimeLimitContentResponse.DataBean.XsgDataBean xsgDataBean = xsgData.get(i);
            TimeLimitSecKillBean killBean3 = new TimeLimitSecKillBean();
            killBean3.setLayoutType(2);
            killBean3.setType(xsgDataBean.getType());
            killBean3.setActivityId(xsgDataBean.getActivityId());
            killBean3.setOriginPrice(xsgDataBean.getOriginPrice());
            killBean3.setPrice(xsgDataBean.getPrice());
            killBean3.setName(xsgDataBean.getName());
            killBean3.setSellTitle(xsgDataBean.getSellTitle());
            killBean3.setItemId(xsgDataBean.getItemId());
            killBean3.setSkuId(xsgDataBean.getSkuId());
            killBean3.setGrade(xsgDataBean.getGrade());
            killBean3.setImgWebp(xsgDataBean.getImgWebp());
            killBean3.setLabelName(xsgDataBean.getLabelName());
            killBean3.setIsShowStock(xsgDataBean.getIsShowStock());
            killBean3.setStockStatus(0);
            killBean3.setStock(xsgDataBean.getStock());
            killBean3.setProgress("");
            killBean3.setItemUrl(xsgDataBean.getItemUrl());
            killBean3.setBuyingItemUrl(xsgDataBean.getBuyingItemUrl());
            contentList.add(killBean3);
        }

        if (response.getData().getBottomData() != null && response.getData().getBottomData().size() != 0) {
            TimeLimitBaseBean bottomTitle = new TimeLimitBaseBean();
            bottomTitle.setLayoutType(0);
            bottomTitle.setTitleName(view.getViewContext().getResources().getString(R.string.skill_kill_bottom));
            // Records that a bottom group exists; ProgressCallback uses it to decide whether a
            // bottom progress request must come before the first redraw.
            bottomShown = true;
            contentList.add(bottomTitle);
        }

        List<TimeLimitContentResponse.DataBean.BottomDataBean> bottomData = response.getData().getBottomData();
        for (int i = 0; i < response.getData().getBottomData().size(); i++) {
            TimeLimitContentResponse.DataBean.BottomDataBean bottomDataBean = bottomData.get(i);
            TimeLimitSecKillBean killBean = new TimeLimitSecKillBean();
            killBean.setLayoutType(3);
            bottomActivityId = bottomDataBean.getActivityId();
            killBean.setType(bottomDataBean.getType());
            killBean.setActivityId(bottomDataBean.getActivityId());
            killBean.setOriginPrice(bottomDataBean.getOriginPrice());
            killBean.setPrice(bottomDataBean.getPrice());
            killBean.setName(bottomDataBean.getName());
            killBean.setSellTitle(bottomDataBean.getSellTitle());
            killBean.setItemId(bottomDataBean.getItemId());
            killBean.setSkuId(bottomDataBean.getSkuId());
            killBean.setGrade(bottomDataBean.getGrade());
            killBean.setImgWebp(bottomDataBean.getImgWebp());
            killBean.setLabelName(bottomDataBean.getLabelName());
            killBean.setIsShowStock(bottomDataBean.getIsShowStock());
            // Bottom items start at stock status 1 and progress "0", unlike the other groups.
            killBean.setStockStatus(1);
            killBean.setStock(bottomDataBean.getStock());
            killBean.setProgress("0");
            killBean.setItemUrl(bottomDataBean.getItemUrl());
            killBean.setBuyingItemUrl(bottomDataBean.getBuyingItemUrl());
            contentList.add(killBean);
        }

        // When the new list has the same length as cachedList, bottom rows whose progress differs
        // from the cached row take back the cached progress and stock status. The cast of
        // cachedList.get(i) relies on the cached row at each index also being a
        // TimeLimitSecKillBean; a title row there would throw ClassCastException.
        if (contentList.size() == cachedList.size()) {
            for (int i = 0; i < contentList.size(); i++) {
                if (contentList.get(i) instanceof TimeLimitSecKillBean) {
                    TimeLimitSecKillBean newSecData = (TimeLimitSecKillBean) contentList.get(i);
                    TimeLimitSecKillBean oldSecData = (TimeLimitSecKillBean) cachedList.get(i);
                    if (newSecData.getLayoutType() == 3 && !newSecData.getProgress().equals(oldSecData.getProgress())) {
                        newSecData.setProgress(oldSecData.getProgress());
                        newSecData.setStockStatus(oldSecData.getStockStatus());
                    }
                }
            }
        }
        // Progress is requested for the activityId set through setCurrentItem, not for any id
        // taken from the response.
        refreshItemState(activityId);
    }

    /*处理进度结果*/
    private void applyProgressUpdates(TimeLimitProgressResponse progressResponse, boolean isBottomProgress) {
        synchronized (this) {
            // A normal update starts a new changedPositions list; a bottom update keeps the normal
            // update's indices and adds its own, so the view gets both sets.
            if (!isBottomProgress) {
                changedPositions = new ArrayList<>();
            }
            if (progressResponse != null
                    && progressResponse.getData() != null
                    && progressResponse.getData().getLimitTimeBuyProgressResponses() != null) {
                for (int x = 0; x < progressResponse.getData().getLimitTimeBuyProgressResponses().size(); x++) {
                    TimeLimitProgressResponse.DataBean limitTimeBuyBean = progressResponse.getData();
                    TimeLimitProgressResponse.DataBean.LimitTimeBuyProgressResponsesBean buyBean = limitTimeBuyBean.getLimitTimeBuyProgressResponses().get(x);
                    for (int i = 0; i < contentList.size(); i++) {
                        if (contentList.get(i) instanceof TimeLimitSecKillBean) {
                            TimeLimitSecKillBean secKillBean = (TimeLimitSecKillBean) contentList.get(i);
                            // An entry matches a row by itemId when the row's grade is 2 and by
                            // skuId when it is 1; rows with other grades never match. Example:
                            // entry id 42, progress 35, against a grade 1 row with skuId 42 and
                            // progress "" sets "35" and records that row's index.
                            if ((buyBean.getId() == secKillBean.getItemId() && secKillBean.getGrade() == 2) || (buyBean.getId() == secKillBean.getSkuId() && secKillBean.getGrade() == 1)) {
                                // Only a real difference in the progress string or the stock
                                // status counts, so unchanged rows are left out of
                                // changedPositions.
                                if (!secKillBean.getProgress().equals(String.valueOf(buyBean.getProgress())) || secKillBean.getStockStatus() != buyBean.getStockStatus()) {
                                    secKillBean.setProgress(String.valueOf(buyBean.getProgress()));
                                    secKillBean.setStockStatus(buyBean.getStockStatus());
                                    changedPositions.add(i);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /*请求列表内容数据*/
    private ContentRequest contentRequest;

    /**
     * Static nested callbacks hold no implicit outer reference; the presenter arrives as the bound
     * argument instead.
     */
    static class ContentCallback extends WeakCallback<TimeLimitPurchasePresenterImpl, TimeLimitContentResponse> {
        ContentCallback(TimeLimitPurchasePresenterImpl weakObject) {
            super(weakObject);
        }

        @Override
        protected void onSuccessBound(@NonNull TimeLimitPurchasePresenterImpl presenter, @NonNull TimeLimitContentResponse result) {
            if (presenter.view.isActive()) {
                presenter.view.setLoadingVisible(false);
                // 6000 is the code these callbacks treat as success; any other code shows the
                // loading-failed state.
                if(result.getCode() == 6000){
                    presenter.view.setIntervalSeconds(result.getData().getGetInterval());
                    // The list is built only while cachedList is empty; once
                    // BottomProgressCallback fills cachedList, later content answers only update
                    // the interval.
                    if(presenter.cachedList!=null&&presenter.cachedList.size()==0){
                        presenter.buildContentList(result);
                    }
                }else {
                    presenter.view.showLoadingError(LoadingView.LoadingState.LOADING_FAIL);
                }

            }
        }

        /**
         * A failed content request makes no view calls, so whatever the view shows stays.
         */
        @Override
        public void onErrorBound(@NonNull TimeLimitPurchasePresenterImpl presenter, @NonNull ApiError error) {
        }
    }

    static class ProgressCallback extends WeakCallback<TimeLimitPurchasePresenterImpl, TimeLimitProgressResponse> {
        ProgressCallback(TimeLimitPurchasePresenterImpl weakObject) {
            super(weakObject);
        }

        @Override
        protected void onSuccessBound(@NonNull TimeLimitPurchasePresenterImpl presenter, @NonNull TimeLimitProgressResponse result) {
            if (presenter.view.isActive()) {
                //单次请求成功才走
                if (result.getCode() == 6000) {
                    // The system time from the progress answer goes to the view before the rows
                    // are updated.
                    presenter.view.setSystemTime(result.getData().getSystemTime());
                    presenter.applyProgressUpdates(result, false);

                    // After the first refresh canRefresh is false and every later answer redraws
                    // at once. On the first, a bottom group delays the redraw until
                    // BottomProgressCallback, and progressRequested limits that request to one.
                    if(!presenter.canRefresh) {
                        presenter.view.showTimeLimitData(presenter.contentList, presenter.changedPositions);
                    }else{
                        if (presenter.bottomShown) {
                            if (!presenter.progressRequested) {
                                presenter.progressRequested = true;
                                presenter.requestBottomProgress(bottomActivityId);
                            }
                        } else {
                            presenter.view.showTimeLimitData(presenter.contentList, presenter.changedPositions);
                        }
                        /*第一次刷新*/
                        presenter.canRefresh = false;
                    }

                } else {
                    // Non-success answers still redraw with the current list and whatever indices
                    // changedPositions holds from the previous update.
                    presenter.view.showTimeLimitData(presenter.contentList, presenter.changedPositions);
                }
            }
        }

        @Override
        public void onErrorBound(@NonNull TimeLimitPurchasePresenterImpl presenter, @NonNull ApiError error) {
        }
    }

    /*进度请求*/
    private ProgressRequest progressRequest;

    /**
     * Answers the bottom progress request; success and failure both redraw, and either way
     * contentList is then appended to cachedList.
     */
    static class BottomProgressCallback extends WeakCallback<TimeLimitPurchasePresenterImpl, TimeLimitProgressResponse> {
        BottomProgressCallback(TimeLimitPurchasePresenterImpl weakObject) {
            super(weakObject);
        }

        @Override
        protected void onSuccessBound(@NonNull TimeLimitPurchasePresenterImpl presenter, @NonNull TimeLimitProgressResponse result) {
            if (presenter.view.isActive()) {
                // Hides the loading indicator that loadData turned on, for the flow that waited on
                // the bottom progress.
                presenter.view.setLoadingVisible(false);
                if (result.getCode() == 6000) {
                    presenter.applyProgressUpdates(result, true);
                    /*底部进度请求成功才走*/
                    presenter.view.showTimeLimitData(presenter.contentList, presenter.changedPositions);
                } else {
                    presenter.view.showTimeLimitData(presenter.contentList, presenter.changedPositions);
                }
                /*缓存*/
                presenter.cachedList.addAll(presenter.contentList);
            }
        }

        @Override
        public void onErrorBound(@NonNull TimeLimitPurchasePresenterImpl presenter, @NonNull ApiError error) {
        }
    }

    /*底部进度请求*/
    private BottomProgressRequest bottomProgressRequest;

    /**
     * Receives the static bottomActivityId from ProgressCallback and sends the request under the
     * same monitor as the other requests.
     */
    private void requestBottomProgress(int bottomActivityId) {
        synchronized (this) {
            HashMap<String, String> map = new HashMap<>();
            map.put("activityId", String.valueOf(bottomActivityId));
            bottomProgressRequest.request(ApiUrl.APP_TIME_LIMIT_BUY_BOTTOM_PROGRESS.getUrl(), map, new BottomProgressCallback(this));
        }
    }
}
