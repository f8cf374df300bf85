/*
 * Runs a coupon screen: it loads a banner and a coupon list, lets the user claim a coupon, and
 * sends taps on coupons or the banner to a product detail page or a web page. start checks the
 * network before calling refreshData. The two static callbacks extend WeakCallback, which hands
 * the presenter back to their bound methods; each first returns if the view is no longer active.
 * The list callback fills the coupons and banner fields and then passes them to the view. Claiming
 * may go through login first, then posts the coupon id and, on success, marks that same coupon
 * object as claimed so the view can redraw it.
 */
package com.meizu.store.screen.getcoupon;

import app.cache.NetworkUtils;

import app.store.ApiUrl;
import app.store.AppUrl;

import network.ApiError;

import page.PageId;

import tracking.ActivityName;
import tracking.CouponTrackKey;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.activity.WebViewPluginActivity;
import com.meizu.store.bean.getcoupon.BannerBean;
import com.meizu.store.bean.getcoupon.CouponBean;
import com.meizu.store.log.trackv2.TrackEvent;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.net.response.getcoupon.GetCouponListResponse;
import com.meizu.store.net.response.getcoupon.GetCouponResponse;
import com.meizu.store.networkhelper.WeakCallback;
import com.meizu.store.screen.detail.DetailActivity;
import com.meizu.store.widget.LoadingView;
import com.meizu.store.widget.ToastHelper;

import coupon.CouponListParser;
import coupon.CouponResponseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponPresenterImpl implements GetCouponPresenter {

    private GetCouponView view;
    private CouponResponseParser couponRequester;
    private CouponListParser listRequester;
    /**
     * Replaced by a fresh list on every successful load. It holds the same objects the response
     * returned, so changing one here also changes the row the view shows.
     */
    private ArrayList<CouponBean> coupons;
    /**
     * Kept from the last response that had a banner; a response without one leaves the previous
     * banner in place.
     */
    private BannerBean banner;
    private String activityId = ActivityName.GET_COUPON_ACTIVITY.value;

    CouponPresenterImpl(GetCouponView view) {
        this.view = view;
        this.couponRequester = new CouponResponseParser();
        this.listRequester = new CouponListParser();
    }

    /**
     * Handles one claim request and keeps the coupon it was for, so a success can update that
     * exact object.
     */
    public static class GetCouponCallback extends WeakCallback<CouponPresenterImpl, GetCouponResponse> {

        private final CouponBean coupon;

        GetCouponCallback(CouponPresenterImpl presenter, CouponBean coupon) {
            super(presenter);
            this.coupon = coupon;
        }

        @Override
        public void onErrorBound(@NonNull CouponPresenterImpl presenter, @NonNull ApiError error) {
            if (!presenter.view.isActive()) {
                return;
            }
            presenter.view.showRefreshLoading(false);
            ToastHelper.showToastByText(presenter.view.getContext()
                    .getResources().getString(R.string.service_abnormal));
        }

        @Override
        protected void onSuccessBound(@NonNull CouponPresenterImpl presenter, @NonNull GetCouponResponse response) {
            if (!presenter.view.isActive()) {
                return;
            }

            // Only code 6000 counts as success. Status 1 is one of the values receiveCoupon treats
            // as already claimed, so the next tap opens the coupon's target instead of claiming
            // again. Any other code shows the server's message as a toast.
            if (response.getCode() == 6000) {
                coupon.setReceiveStatus(1);
                presenter.view.refreshCouponItem(coupon);
            } else {
                ToastHelper.showToastByText(response.getMessage());
            }

            // Turns off the indicator that requestCoupon turned on, on both the success path and
            // the message path.
            presenter.view.showRefreshLoading(false);
        }
    }

    /**
     * Loads the list. On error it shows the full-page failed state rather than a toast.
     */
    public static class CouponListCallback extends WeakCallback<CouponPresenterImpl, GetCouponListResponse> {

        CouponListCallback(CouponPresenterImpl presenter) {
            super(presenter);
        }

        @Override
        public void onErrorBound(@NonNull CouponPresenterImpl presenter, @NonNull ApiError error) {
            if (!presenter.view.isActive()) {
                return;
            }
            presenter.view.showLoading(LoadingView.LoadingState.LOADING_FAIL);
        }

        @Override
        protected void onSuccessBound(@NonNull CouponPresenterImpl presenter, @NonNull GetCouponListResponse response) {
            if (!presenter.view.isActive()) {
                return;
            }
            // A response without data shows the failed state, as an error does.
            if (response != null && response.getData() != null) {
                // Must run before showCoupons, because it fills the two fields that are passed to
                // the view.
                presenter.storeCouponList(response);
                presenter.view.showCoupons(presenter.banner, presenter.coupons);
                presenter.view.showRefreshLoading(false);
                return;
            }
            presenter.view.showLoading(LoadingView.LoadingState.LOADING_FAIL);
        }
    }

    @Override
    public void refreshData(boolean fromSwipeRefresh) {
        if (!fromSwipeRefresh) {
            view.showRefreshLoading(true);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", LoginHelper.getSid());
        map.put("uid", LoginHelper.getUidString());
        listRequester.postWithParams(
                ApiUrl.APP_GET_COUPON_LIST.getUrl(),
                map,
                new CouponListCallback(this)
        );
    }

    @Override
    public void openCouponDetail(@NonNull CouponBean coupon, int position) {
        // A coupon with no request or with empty params does nothing when tapped.
        CouponBean.Request request = coupon.getRequest();
        if (request == null || request.getParam() == null || request.getParam().isEmpty()) {
            return;
        }
        // target types 1 and 2 open the detail page, 3 opens the url
        switch (request.getTargetType()) {
            case 1:
            case 2:
                DetailActivity.startDetail(view.getActivity(), request.getTargetType(), request.getParam());
                break;
            case 3:
                // The url param may be missing; openLink ignores null.
                openLink(request.getParam().get("url"));
                break;
            default:
                break;
        }
    }

    @Override
    public void start() {
        // With a network it loads the list. Without one it shows the no-network state, but only
        // while the view is still active.
        if (NetworkUtils.isConnected(view.getContext())) {
            refreshData(false);
            return;
        }

        if (view.isActive()) {
            view.showLoading(LoadingView.LoadingState.NO_NETWORK);
            return;
        }
    }

    /**
     * Opens the banner link, then reports the tap. For detail-page URLs the product id is the last
     * path segment cut at its first dot, so "123.html" gives "123". A banner without a link reports
     * no product.
     */
    @Override
    public void onBannerClick(@NonNull BannerBean banner) {
        String url = banner.getRequest();
        openLink(url);
        String page = null;
        TrackEvent.Product product = null;

        // The page name is sent only when the host is a BaseActivity; otherwise the event goes out
        // with a null page.
        if (view != null && view.getActivity() instanceof BaseActivity) {
            page = ((BaseActivity) view.getActivity()).getPageName();
        }
        if (url != null && (url.contains(AppUrl.APP_H5_DETAIL_HTML_KEY.getUrl()) || url.contains(AppUrl.H5_DETAIL_2.getUrl()))) {
            String[] urlParts = url.split("/");
            if (urlParts.length > 0) {
                String arg = urlParts[urlParts.length - 1].split("\\.")[0];
                if (arg != null && arg.length() > 0) {
                    product = TrackEvent.Product.create(null, arg, null);
                }
            }
        }
        TrackReporter.sendEvent(page, PageId.GET_COUPON.value, null, product,
                CouponTrackKey.COUPON_BANNER.value);
    }

    @Override
    public void receiveCoupon(@NonNull CouponBean coupon, int position) {
        // Status 0 means unclaimed, so a tap claims the coupon. Statuses 1 and 3 open the coupon's
        // target, as openCouponDetail does, but a missing url is also skipped. Any other status
        // does nothing.
        switch (coupon.getReceiveStatus()) {
            case 0:
                /*
                 * 需要登录时先登录，登录成功后再领取
                 */
                if (LoginHelper.needLogin()) {
                    LoginHelper.loginWithSimpleCallback(view.getActivity(),
                            true, new LoginHelper.SimpleLoginCallback() {
                                @Override
                                public void onResult(boolean success,
                                                     @NonNull LoginHelper.LoginStatus status) {
                                    // The claim and its tracking event go ahead only if login
                                    // succeeded and the screen is still active, so a cancelled
                                    // login sends no event.
                                    if (success && view.isActive()) {
                                        trackGetCoupon(position);
                                        requestCoupon(coupon);
                                    }
                                }
                            });
                    // Stops the claim from also running at once, before the login has finished.
                    return;
                }
                trackGetCoupon(position);
                requestCoupon(coupon);
                break;
            case 1:
            case 3:
                CouponBean.Request request = coupon.getRequest();
                if (request == null) {
                    break;
                }
                HashMap<String, String> param = request.getParam();
                if (param == null || param.isEmpty()) {
                    break;
                }
                switch (request.getTargetType()) {
                    case 1:
                    case 2:
                        DetailActivity.startDetail(this.view.getActivity(), request.getTargetType(), param);
                        break;
                    case 3:
                        String url = param.get("url");
                        if (url == null) {
                            break;
                        }
                        openLink(url);
                        break;
                    default:
                        break;
                }
                break;
            default:
        }
    }

    /*
     * 统计信息，用户点击领取按钮
     */
    private void trackGetCoupon(int position) {
        String page = null;

        if (view != null && view.getActivity() instanceof BaseActivity) {
            page = ((BaseActivity) view.getActivity()).getPageName();
        }

        // The event key joins COUPON_KW, _KW_ and the position. For position 2 it is the two
        // constants followed by "2".
        TrackReporter.sendEvent(page, PageId.GET_COUPON.value, null, null,
                CouponTrackKey.COUPON_KW.value
                        + CouponTrackKey._KW_.value
                        + String.valueOf(position));
    }

    private void storeCouponList(GetCouponListResponse response) {
        // The field is reset before any check, so a response with no coupons leaves an empty list
        // rather than the previous one.
        coupons = new ArrayList<>();
        if (response == null) {
            return;
        }
        if (response.getData().getBanner() != null) {
            banner = response.getData().getBanner();
        }
        if (response.getData().getCouponList() == null || response.getData().getCouponList().size() == 0) {
            return;
        }

        CouponBean coupon = null;
        List<CouponBean> list = response.getData().getCouponList();
        for (int i = 0; i < list.size(); i++) {
            coupon = list.get(i);
            // Every stored coupon gets type 1.
            coupon.setType(1);
            coupons.add(coupon);
        }
    }

    private void requestCoupon(@NonNull CouponBean coupon) {
        // The indicator is turned off by GetCouponCallback, whatever the outcome.
        view.showRefreshLoading(true);

        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("sid", LoginHelper.getSid());
        queryParams.put("uid", LoginHelper.getUidString());
        queryParams.put("couponId", String.valueOf(coupon.getCouponId()));
        couponRequester.postWithParams(
                ApiUrl.APP_GET_COUPON.getUrl(),
                queryParams,
                new GetCouponCallback(this, coupon)
        );
    }

    /**
     * A null url is ignored. A link that contains either detail key opens DetailActivity with a
     * data URL: the prefix followed by the link with every '?' turned into '&', so "p/12.html?a=1"
     * is appended as "p/12.html&a=1". Any other link opens unchanged in WebViewPluginActivity.
     */
    private void openLink(final String url) {
        if (url == null) {
            return;
        }
        if (url.contains(AppUrl.APP_H5_DETAIL_HTML_KEY.getUrl()) || url.contains(AppUrl.H5_DETAIL_2.getUrl())) {
            Intent intent = new Intent(view.getActivity(), DetailActivity.class);
            intent.putExtra("from_page", PageId.appweb.toString());
            intent.putExtra("url", ApiUrl.APP_GET_DETAIL_DATA_URL.getUrl() + url.replace('?', '&'));
            view.getActivity().startActivity(intent);
            return;
        }
        Intent intent = new Intent(view.getActivity(), WebViewPluginActivity.class);
        intent.putExtra("url", url);
        view.getActivity().startActivity(intent);
    }
}
