/*
 * Drives the new-user gift page: it loads the gift detail, turns the response into a flat list of
 * typed rows for the view, sends the gift claim request and routes item clicks to login, claiming
 * or other screens. The detail and claim callbacks are static nested classes that get the
 * presenter as host and share its giftList. The detail callback rebuilds that list on each
 * success, and the claim callback edits it in place before asking the view to redraw. A gift click
 * by a logged-out user logs in, reloads the detail and only then claims, with the loginPending
 * flag linking those steps.
 */
package com.meizu.store.screen.newuserpresent;

import app.store.ApiUrl;
import app.store.ParamKey;

import app.cache.NetworkUtils;
import app.cache.PrefKey;

import network.ApiError;

import product.detail.ItemType;

import page.PageId;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.meizu.store.R;
import com.meizu.store.activity.WebViewPluginActivity;
import com.meizu.store.application.MApplication;
import com.meizu.store.bean.userpresent.NewUserGiftCouponBean;
import com.meizu.store.bean.userpresent.NewUserGiftInfoBean;
import com.meizu.store.bean.userpresent.NewUserRecommendGoodsBean;
import com.meizu.store.bean.userpresent.UserPresentBaseBeanWithType;
import com.meizu.store.bean.userpresent.UserPresentRecommendBean;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.net.response.userpresent.NewUserGetResponse;
import com.meizu.store.net.response.userpresent.NewUserPresentGetCouponResponse;
import com.meizu.store.networkhelper.WeakCallback;
import com.meizu.store.networkhelper.newuserpresent.NewUserGetHelper;
import com.meizu.store.networkhelper.newuserpresent.NewUserPresentGetCouponHelper;
import com.meizu.store.screen.detail.DetailActivity;
import com.meizu.store.screen.newcategory.cateproduct.CateProductListActivity;
import com.meizu.store.widget.LoadingView;
import com.meizu.store.widget.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;

import present.NewUserPresentPresenter;
import present.NewUserPresentView;

class NewUserPresentPresenterImpl implements NewUserPresentPresenter {

    /**
     * Both requesters are created once and reused for every detail or claim request.
     */
    private NewUserGetHelper detailRequester;
    private NewUserPresentGetCouponHelper couponRequester;
    private final NewUserPresentView view;
    private String activityId = "";
    private String activityName = "";
    /**
     * Handed to the view through showData, which passes this same object to the adapter, so edits
     * made here show up on the next redraw.
     */
    private ArrayList<UserPresentBaseBeanWithType> giftList;
    /**
     * Set when a login started from a gift click succeeds. The next detail success for a new user
     * then claims the gift. It is cleared once that claim is sent.
     */
    private boolean loginPending = false;

    NewUserPresentPresenterImpl(NewUserPresentView view, String name, String id) {
        this.view = view;
        activityId = id;
        activityName = name;
        detailRequester = new NewUserGetHelper();
        couponRequester = new NewUserPresentGetCouponHelper();
        giftList = new ArrayList<>();

    }

    @Override
    public void start() {
        // Without network no request is sent; the view shows the no-network state, whose retry
        // calls requestDetail.
        if (NetworkUtils.isNetworkAvailable(view.getContext())) {
            requestDetail();
        } else {
            view.showLoadingState(LoadingView.LoadingState.NO_NETWORK);
        }
    }

    @Override
    public void requestDetail() {
        // Puts the view into its loading state before the request; both callbacks call showContent
        // first to end it.
        view.hideLoading();
        // Session id, user id, activity id and activity name go with each request; requestCoupon
        // builds the same map.
        final HashMap<String, String> map = new HashMap<>();
        map.put(PrefKey.SID, LoginHelper.getSid());
        map.put(PrefKey.UID, LoginHelper.getUidString());
        map.put(ParamKey.ACTIVITY_ID.getName(), this.activityId);
        map.put(ParamKey.ACTIVITY_NAME.getName(), this.activityName);
        detailRequester.postWithParams(ApiUrl.APP_GET_NEW_PRESENT_DETAIL.getUrl(), map, new DetailCallback(this));

    }

    public void requestCoupon() {
        view.hideLoading();
        final HashMap<String, String> map = new HashMap<>();
        map.put(PrefKey.SID, LoginHelper.getSid());
        map.put(PrefKey.UID, LoginHelper.getUidString());
        map.put(ParamKey.ACTIVITY_ID.getName(), this.activityId);
        map.put(ParamKey.ACTIVITY_NAME.getName(), this.activityName);

        // A success marks every gift row as claimed; a failed request, or a response without both
        // success and data, only shows a toast.
        couponRequester.postWithParams(ApiUrl.APP_GET_NEW_PRESENT_GET_COUPON.getUrl(), map, new CouponCallback(this));

    }

    @Override
    public void onItemClick(UserPresentBaseBeanWithType gift) {
        Intent intent = null;
        // The gift header claims the gift: a logged-in user claims at once, otherwise login runs
        // first.
        if (gift instanceof NewUserGiftInfoBean) {
            if (LoginHelper.needLogin()) {
                LoginHelper.loginWithSimpleCallback(view.getActivity(), true, new LoginHelper.SimpleLoginCallback() {
                    @Override
                    public void onResult(boolean success, @NonNull LoginHelper.LoginStatus status) {
                        // Only after a successful login on a live screen; the detail is reloaded
                        // for the new account and DetailCallback then claims if that account is a
                        // new user.
                        if (success && view.isActive()) {
                            loginPending = true;
                            requestDetail();
                        }
                    }
                });
            } else {
                requestCoupon();
            }
        } else if (gift instanceof NewUserGiftCouponBean) {
            final NewUserGiftCouponBean coupon = (NewUserGiftCouponBean) gift;
            // Operate type 1 opens a whole item and 2 one SKU in DetailActivity with the bean's
            // param, 3 opens the bean's URL in a web page; 4, 5 and other values open nothing.
            if (coupon.getOperateType() == 1) {
                intent = new Intent(view.getActivity(), DetailActivity.class);
                intent.putExtra("from_page", PageId.applist.toString());
                final Bundle bundle = new Bundle();
                bundle.putSerializable("params", coupon.getParam());
                intent.putExtra("item_type", ItemType.ITEM.getValue());
                intent.putExtras(bundle);
            } else if (coupon.getOperateType() == 2) {
                intent = new Intent(view.getActivity(), DetailActivity.class);
                intent.putExtra("from_page", PageId.applist.toString());
                final Bundle bundle = new Bundle();
                bundle.putSerializable("params", coupon.getParam());
                intent.putExtra("item_type", ItemType.SKU.getValue());
                intent.putExtras(bundle);
            } else if (coupon.getOperateType() == 3) {
                intent = new Intent(view.getActivity(), WebViewPluginActivity.class);
                intent.putExtra("from_page", PageId.applist.toString());
                intent.putExtra("url", coupon.getUrl());
            } else if (coupon.getOperateType() == 4) {
                intent = null;
            } else if (coupon.getOperateType() == 5) {
                intent = null;
            }
            if (intent != null) view.getActivity().startActivity(intent);
        } else if (gift instanceof NewUserRecommendGoodsBean) {
            final NewUserRecommendGoodsBean recommend = (NewUserRecommendGoodsBean) gift;
            if (recommend.getOperateType() == 1) {
                intent = new Intent(view.getActivity(), DetailActivity.class);
                intent.putExtra("from_page", PageId.applist.toString());
                final Bundle bundle = new Bundle();
                bundle.putSerializable("params", recommend.getParam());
                intent.putExtra("item_type", ItemType.ITEM.getValue());
                intent.putExtras(bundle);
            } else if (recommend.getOperateType() == 2) {
                intent = new Intent(view.getActivity(), DetailActivity.class);
                intent.putExtra("from_page", PageId.applist.toString());
                final Bundle bundle = new Bundle();
                bundle.putSerializable("params", recommend.getParam());
                intent.putExtra("item_type", ItemType.SKU.getValue());
                intent.putExtras(bundle);
            } else if (recommend.getOperateType() == 3) {
                intent = new Intent(view.getActivity(), WebViewPluginActivity.class);
                intent.putExtra("from_page", PageId.applist.toString());
                intent.putExtra("url", recommend.getUrl());
            } else if (recommend.getOperateType() == 4) {
                // Unlike a coupon, a recommended item with type 4 opens the category list, with no
                // extras attached.
                intent = new Intent(view.getActivity(), CateProductListActivity.class);
            } else if (recommend.getOperateType() == 5) {
                intent = null;
            }

            if (intent != null) view.getActivity().startActivity(intent);

        }
    }

    /**
     * The presenter is passed in and comes back as host in each bound method, so this static class
     * holds no implicit reference to an outer instance.
     */
    private static class DetailCallback extends WeakCallback<NewUserPresentPresenterImpl, NewUserGetResponse> {


        DetailCallback(NewUserPresentPresenterImpl newUserPresentPresenter) {
            super(newUserPresentPresenter);
        }

        @Override
        public void onErrorBound(@NonNull NewUserPresentPresenterImpl host, @NonNull ApiError error) {
            // showContent ends the loading state started by requestDetail before the failure state
            // is shown.
            host.view.showContent();
            host.view.showLoadingState(LoadingView.LoadingState.LOADING_FAIL);

        }

        @Override
        protected void onSuccessBound(@NonNull NewUserPresentPresenterImpl host, @NonNull NewUserGetResponse response) {
            host.view.showContent();
            // A fresh list on each success, so rows from an earlier response never remain.
            host.giftList = new ArrayList<>();
            if (response.getData() != null) {
                if (response.getData().isNewUser()) {
                    if(response.getData().getGiftInfo() != null){
                        final NewUserGiftInfoBean giftInfo = response.getData().getGiftInfo();
                        // isNewUser is true in this branch, so the header gets show type 0 and is
                        // marked new.
                        giftInfo.setShowType(response.getData().isNewUser() ? 0 : 1);
                        giftInfo.setNew(response.getData().isNewUser());
                        host.giftList.add(giftInfo);
                    }

                    if(response.getData().getGiftContents() != null
                            && response.getData().getGiftContents().size() != 0){
                        for (int i = 0; i < response.getData().getGiftContents().size(); i++) {
                            final NewUserGiftCouponBean giftCoupon = response.getData().getGiftContents().get(i);
                            if (response.getData().isNewUser()) {
                                giftCoupon.setGet(false);
                            } else {
                                giftCoupon.setGet(true);
                            }
                            // Coupons start unclaimed and each becomes its own type 2 row.
                            giftCoupon.setShowType(2);
                            host.giftList.add(giftCoupon);
                        }
                    }

                } else {
                    // Users who are not new get one placeholder row of type 1 in place of the gift
                    // header and coupons.
                    final UserPresentBaseBeanWithType bottom = new UserPresentBaseBeanWithType();
                    bottom.setShowType(1);
                    host.giftList.add(bottom);
                }
                if (response.getData().getRecommends() != null
                        && response.getData().getRecommends().getItems() != null
                        && response.getData().getRecommends().getItems().size() != 0) {
                    // Recommended goods are shown two per row
                    for (int i = 0; i < response.getData().getRecommends().getItems().size(); i++) {
                        // Example: five items become rows [0,1], [2,3] and [4]; ++i skips the
                        // partner so it is not added twice, and the last item of an odd count sits
                        // alone.
                        final UserPresentRecommendBean recommendBean = new UserPresentRecommendBean();
                        final NewUserRecommendGoodsBean recommendGoodsBeanOne = response.getData().getRecommends().getItems().get(i);
                        recommendBean.getDataList().add(recommendGoodsBeanOne);
                        if (i < response.getData().getRecommends().getItems().size() - 1) {
                            final NewUserRecommendGoodsBean recommendGoodsBeanTwo = response.getData().getRecommends().getItems().get(++i);
                            recommendBean.getDataList().add(recommendGoodsBeanTwo);
                        }
                        recommendBean.setShowType(3);
                        host.giftList.add(recommendBean);
                    }
                }
                // The rows are shown before any pending claim is sent, so the page is filled while
                // the claim is in flight.
                host.view.showData(host.giftList);
                if (host.loginPending && response.getData().isNewUser()) {
                    // Cleared before the request so a later detail reload does not claim again.
                    host.loginPending = false;
                    host.requestCoupon();
                    host.view.showData(host.giftList);
                }
            } else {
                // A response with no data is treated like a request error.
                host.view.showLoadingState(LoadingView.LoadingState.LOADING_FAIL);
            }
        }
    }

    private static class CouponCallback extends WeakCallback<NewUserPresentPresenterImpl, NewUserPresentGetCouponResponse> {


        CouponCallback(NewUserPresentPresenterImpl newUserPresentPresenter) {
            super(newUserPresentPresenter);
        }

        @Override
        public void onErrorBound(@NonNull NewUserPresentPresenterImpl host, @NonNull ApiError error) {
            host.view.showContent();
            ToastHelper.showToastByText(MApplication.getApp().getResources().getString(R.string.user_present_receive_fail));
        }

        @Override
        protected void onSuccessBound(@NonNull NewUserPresentPresenterImpl host, @NonNull NewUserPresentGetCouponResponse response) {
            host.view.showContent();
            // Both the success flag and the data value must be true to count as claimed.
            if (response.isSuccess() && response.isData()) {
                for (int i = 0; i < host.giftList.size(); i++) {
                    // Edits the shared rows in place rather than reloading the detail; recommend
                    // and placeholder rows are left as they are.
                    if (host.giftList.get(i) instanceof NewUserGiftInfoBean) {
                        ((NewUserGiftInfoBean) host.giftList.get(i)).setNew(false);
                    } else if (host.giftList.get(i) instanceof NewUserGiftCouponBean) {
                        ((NewUserGiftCouponBean) host.giftList.get(i)).setGet(true);
                    }
                }
                // Redraws through the view; the same list object is passed again so the adapter
                // rebinds the edited beans.
                host.view.showData(host.giftList);
            } else {
                ToastHelper.showToastByText(MApplication.getApp().getResources().getString(R.string.user_present_receive_fail));
            }
        }
    }

}
