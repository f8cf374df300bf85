/*
 * Loads the user's cut-price join history from the server page by page and turns each entry into a
 * row for the view. Paging rests on lastId and hasNext: a refresh sets lastId back to 0, a request
 * with lastId 0 fetches the first page and clears the item list, and later requests send lastId
 * and append. Replies arrive through a static callback that gets the presenter from its base class
 * and checks the view is still active. It then shows the empty state, starts login on code 6600,
 * or builds the rows and hands them to the view. Opening a row reports a tracking event and starts
 * the detail screen.
 */
package com.meizu.store.screen.cutprice.joinhistory;

import app.store.ApiUrl;

import app.cache.NetworkUtils;

import network.ApiError;

import request.UpdateFlowHelper;

import contract.HistoryPresenter;
import contract.JoinHistoryView;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.meizu.store.bean.BaseBean;
import com.meizu.store.bean.cutprice.CutPriceGoodsBean;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.net.response.cutprice.CutPriceHistoryResponse;
import com.meizu.store.networkhelper.WeakCallback;
import com.meizu.store.screen.cutprice.cutpricedetail.CutPriceDetailActivity;
import com.meizu.store.widget.LoadingView.LoadingState;

import tracking.CutPriceTrackKey;

import java.util.ArrayList;
import java.util.HashMap;

public class JoinHistoryPresenter implements HistoryPresenter {

    private JoinHistoryView view;
    private UpdateFlowHelper model;
    /**
     * The same list object is passed to the adapter on every showItems, so changes here change
     * what the adapter holds.
     */
    private ArrayList<BaseBean> items;
    /**
     * Zero means the next request is for the first page; otherwise it is the page marker from the
     * last reply.
     */
    private int lastId = 0;
    /**
     * Whether the server reported another page after the one held in lastId.
     */
    private boolean hasNext = false;

    JoinHistoryPresenter(JoinHistoryView view){
        this.view = view;
        model = new UpdateFlowHelper();
        items = new ArrayList<>();
    }

    private ArrayList<BaseBean> buildItems(CutPriceHistoryResponse response){
        // The list is cleared only for a first page, so later pages are appended to what the
        // adapter shows; the adapter holds this same list.
        if(items==null) return items;
        if(lastId == 0) items.clear();
        if(response != null && response.getData() != null && response.getData().getActivityItemList() != null){
            // Each server entry is copied field by field into a new cell, including the button's
            // state and text.
            for (int i = 0 ; i < response.getData().getActivityItemList().size() ; i++){
                CutPriceGoodsBean cell = new CutPriceGoodsBean();
                // Type 1 is what the adapter's getItemViewType returns for these rows.
                cell.setType(1);
                cell.setSkuId(response.getData().getActivityItemList().get(i).getSkuId());
                cell.setActivityId(response.getData().getActivityItemList().get(i).getActivityId());
                cell.setImgUrl(response.getData().getActivityItemList().get(i).getImgUrl());
                cell.setImgText(response.getData().getActivityItemList().get(i).getImgText());
                cell.setName(response.getData().getActivityItemList().get(i).getName());
                cell.setOriginPrice(response.getData().getActivityItemList().get(i).getOriginPrice());
                cell.setFloorPrice(response.getData().getActivityItemList().get(i).getFloorPrice());
                cell.getButton().setEnable(response.getData().getActivityItemList().get(i).getButton().isEnable());
                cell.getButton().setText(response.getData().getActivityItemList().get(i).getButton().getText());
                cell.setOrderId(response.getData().getActivityItemList().get(i).getOrderId());
                items.add(cell);
                // remember paging state from the last item of the page
                if(i == response.getData().getActivityItemList().size() - 1){
                    lastId = response.getData().getPage().getLastId();
                    hasNext = response.getData().getPage().isHasNext();
                }
            }
        }
        return items;
    }

    @Override
    public void openDetail(CutPriceGoodsBean bean, int position) {
        // The position is made one-based for the event, so the first row adds "1" to the key.
        reportTrack(CutPriceTrackKey.CUT_PRICE_JOIN_LIST.value + (position + 1));
        Intent intent = new Intent(view.getActivity(), CutPriceDetailActivity.class);
        Bundle extra = new Bundle();
        // The ids are passed as strings, the order id as the bean holds it.
        extra.putString("activityId",String.valueOf(bean.getActivityId()));
        extra.putString("skuId",String.valueOf(bean.getSkuId()));
        extra.putString("orderId",  bean.getOrderId());
        intent.putExtras(extra);
        view.getActivity().startActivity(intent);
    }

    private void reportTrack(String content){
        TrackReporter.sendEvent(CutPriceTrackKey.CUT_PRICE_PINDAO.value, CutPriceTrackKey.CUT_PRICE_PINDAO.value, null, null, content);
    }

    @Override
    public void start() {
        // Without a network only the no-network state is shown and no request is sent; its retry
        // calls loadData(true).
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showLoadingState(LoadingState.NO_NETWORK);
        } else {
            // At start lastId is 0, so this shows the spinner and asks for the first page.
            loadData(false);
        }
    }

    @Override
    public void loadData(boolean isRefresh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", LoginHelper.getSid());
        params.put("uid", LoginHelper.getUidString());
        // A refresh resets paging and does not show the spinner, since the pull-refresh layout
        // shows its own progress.
        if (isRefresh) {
            lastId = 0;
        } else {
            if (lastId == 0) {
                view.showLoading(true);
            }
            // With a page already loaded, the marker is sent only if another page exists; e.g.
            // lastId 20 with hasNext true sends "20".
            if (hasNext && lastId != 0) {
                params.put("lastId", String.valueOf(lastId));
            } else if (!hasNext && lastId != 0) {
                // no more pages
                return;
            }
        }
        // A new callback per request, so each reply reaches the presenter through its own callback
        // object.
        model.request(ApiUrl.APP_CUT_PRICE_HISTORY.getUrl(), params, new HistoryResponseCallback(this));
    }

    private static class HistoryResponseCallback extends WeakCallback<JoinHistoryPresenter, CutPriceHistoryResponse> {

        HistoryResponseCallback(JoinHistoryPresenter presenter) {
            super(presenter);
        }

        @Override
        protected void onSuccessBound(@NonNull JoinHistoryPresenter presenter,@NonNull CutPriceHistoryResponse response) {
            // Replies for a finishing activity are dropped before any view is touched.
            if (!presenter.view.isActive()) return;
            presenter.view.showLoading(false);
            // A reply whose item list is present but empty shows the empty-page state instead of
            // rows.
            if (response.getData()!=null && response.getData().getActivityItemList()!=null &&
                    response.getData().getActivityItemList().size() == 0) {
                presenter.view.showLoadingState(LoadingState.PAGE_EMPTY);
            } else if(response.getCode() == 6600){
                // code 6600 asks the user to log in before the history can be shown
                LoginHelper.loginWithSimpleCallback(presenter.view.getActivity(), true, new LoginHelper.SimpleLoginCallback() {
                    @Override
                    public void onResult(boolean loginSuccess, @NonNull LoginHelper.LoginStatus status) {
                        if (loginSuccess){
                            // After a successful login the same request is repeated with the
                            // current paging state.
                            presenter.loadData(false);
                        }else {
                            // Declining or failing login closes the history screen.
                            presenter.view.getActivity().finish();
                        }
                    }
                });
            } else{
                // buildItems returns the shared list, so the adapter keeps holding the same object
                // across pages.
                presenter.view.showItems(presenter.buildItems(response));
            }
        }

        @Override
        public void onErrorBound(@NonNull JoinHistoryPresenter presenter,@NonNull ApiError e) {
            if (!presenter.view.isActive()) return;
            presenter.view.showLoading(false);
            // Any request error shows the load-failed state, whose retry reloads from the first
            // page.
            presenter.view.showLoadingState(LoadingState.LOADING_FAIL);
        }
    }
}
