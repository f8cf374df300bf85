/*
 * Handles taps that claim a coupon or a red envelope from a list row and reports the outcome back
 * to the CouponView. Both paths run the same steps. A repeat tap on a position whose request is
 * still pending is ignored, and an item with a missing or empty key is rejected with a message.
 * The user is asked to log in when LoginHelper says so, and then a POST is sent carrying the mall
 * cookie. Coupons and red envelopes use separate pending maps, so the two kinds never block each
 * other at the same position. The static nested callbacks receive the presenter through
 * WeakCallback rather than capturing it, and they report success only when the response is
 * successful and its code is 2000.
 */
package com.meizu.store.screen.detail.preferential;

import app.store.ParamKey;
import app.store.ApiUrl;

import network.ApiError;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.meizu.store.R;
import com.meizu.store.application.MApplication;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.net.response.coupon.CouponInfo;
import com.meizu.store.net.response.coupon.ReceiveCouponResponse;
import com.meizu.store.net.response.redenvelope.RedEnvelopeInfo;
import com.meizu.store.networkhelper.ReceiveCouponRequest;
import com.meizu.store.networkhelper.ReceiveCouponNetworkHelper;
import com.meizu.store.networkhelper.WeakCallback;

import java.util.HashMap;
import java.util.Locale;

class CouponPresenter implements CouponActionListener {

    /**
     * Coupon requests in flight, keyed by list position. An entry is added just before the POST
     * and removed in both callback outcomes, so a second tap on the same row does nothing until
     * the server has answered.
     */
    private final SparseArray<ReceiveCouponRequest> pendingRequests = new SparseArray<>();

    /**
     * Red envelope requests in flight, keyed by list position, handled the same way as coupons.
     */
    private final SparseArray<ReceiveCouponNetworkHelper> pendingRedEnvelopeRequests = new SparseArray<>();

    /**
     * The screen every result goes to; each update is guarded by isActive, so nothing is shown
     * once the view is inactive.
     */
    @NonNull
    private final CouponView view;

    CouponPresenter(@NonNull CouponView view) {
        this.view = view;
    }

    /**
     * The steps run in a fixed order. The pending check comes first, so a repeat tap never shows a
     * message or starts a login. The key check comes before login, so the user is never asked to
     * log in for a coupon that cannot be claimed.
     */
    @Override
    public void onCouponReceived(final CouponItemView couponItemView, final CouponInfo coupon, final int position) {
        // 前一次请求还在进行中
        if (null != pendingRequests.get(position))
            return;

        // Rejects a null coupon, a null key, or an empty key (length below 1); no request is made
        // and no pending entry is created.
        if (null == coupon || null == coupon.getKey() || 1 > coupon.getKey().length()) {
            if (view.isActive()) {
                view.showMessage(MApplication.getApp().getString(R.string.str_coupon_receive_error));
            }
            return;
        }

        // When the view is inactive, the tap is dropped entirely and neither login nor a request
        // starts.
        if (view.isActive()) {
            if (LoginHelper.needLogin()) {
                LoginHelper.loginWithSimpleCallback(view.getActivity(), true, new LoginHelper.SimpleLoginCallback() {
                    @Override
                    public void onResult(boolean isSuccess, @NonNull LoginHelper.LoginStatus loginStatus) {
                        // The login result can arrive after the screen is gone. A successful login
                        // goes straight to the request, while the failure messages are shown only
                        // if the view is still active.
                        if (isSuccess) {
                            requestCoupon(coupon, position);
                        } else {
                            if (view.isActive()) {
                                // A user cancel and a policy cancel share the cancel text; any
                                // other failure gets the general failure text. A null coupon is
                                // passed because the failure is not tied to a claim response.
                                if (loginStatus == LoginHelper.LoginStatus.CANCEL ||
                                        loginStatus == LoginHelper.LoginStatus.POLICY_CANCEL) {
                                    view.showReceiveError(null, position, MApplication.getApp().getString(R.string.coupon_dialog_cancel_tips));
                                } else {
                                    view.showReceiveError(null, position, MApplication.getApp().getString(R.string.coupon_dialog_failure_tips));
                                }
                            }
                        }
                    }
                });
            } else {
                requestCoupon(coupon, position);
            }
        }
    }

    /**
     * Registers the request in pendingRequests before posting, so the guard holds for the whole
     * round trip. The URL is the receive-coupon base URL with the key appended verbatim: a key
     * "K1" becomes the last two characters of the URL.
     */
    private void requestCoupon(CouponInfo coupon, final int position) {
        final ReceiveCouponRequest receiveCouponRequest = new ReceiveCouponRequest();
        pendingRequests.put(position, receiveCouponRequest);

        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put(ParamKey.PARAMS_COOKIE.getName(), LoginHelper.getMallCookieString());
        StringBuilder couponUrlBuilder = new StringBuilder();
        couponUrlBuilder.append(ApiUrl.APP_RECEIVE_COUPON_URL.getUrl()).append(coupon.getKey());
        // No body parameters are sent; the key travels in the URL and the login state travels in
        // the cookie header.
        receiveCouponRequest.postWithParamsAndHeaders(couponUrlBuilder.toString(), headerMap, null, new CouponReceiveCallback(this, coupon, position));
    }

    /**
     * Carries the coupon and its position alongside the request, so the answer is routed to the
     * row that was tapped.
     */
    private static class CouponReceiveCallback extends WeakCallback<CouponPresenter, ReceiveCouponResponse> {

        final CouponInfo coupon;
        final int position;

        CouponReceiveCallback(CouponPresenter reference, CouponInfo coupon, int position) {
            super(reference);

            this.coupon = coupon;
            this.position = position;
        }

        /**
         * This callback only means a response arrived. The claim counts as received only when
         * isSuccess is true and the code is exactly 2000; otherwise the server's own error message
         * is shown.
         */
        @Override
        protected void onSuccessBound(@NonNull CouponPresenter couponPresenter, @NonNull ReceiveCouponResponse couponResponse) {
            final CouponView couponView = couponPresenter.view;
            if (couponView.isActive()) {
                if (couponResponse.isSuccess()
                        && 2000 == couponResponse.getCode()) {
                    couponView.showCouponReceived(coupon, position);
                } else {

                    couponView.showReceiveError(coupon, position, couponResponse.getErrorMsg());
                }
            }
            // The entry is removed outside the isActive check, so the map is cleared even when
            // nothing could be displayed.
            couponPresenter.pendingRequests.remove(position);
        }

        /**
         * Transport-level failure: the server gave no message, so the generic network-error text
         * is shown instead.
         */
        @Override
        public void onErrorBound(@NonNull CouponPresenter couponPresenter, @NonNull ApiError apiError) {
            final CouponView couponView = couponPresenter.view;
            if (couponView.isActive()) {
                couponView.showReceiveError(coupon, position, MApplication.getApp().getString(R.string.coupon_dialog_network_errors));
            }
            couponPresenter.pendingRequests.remove(position);
        }
    }

    /**
     * Mirrors onCouponReceived with red-envelope texts and its own pending map. isEmpty here is
     * the same test as the coupon path's length-below-1 check.
     */
    @Override
    public void onRedEnvelopeReceived(final RedEnvelopeInfo redEnvelopeInfo, final int position) {
        if (null != pendingRedEnvelopeRequests.get(position))
            return;

        if (null == redEnvelopeInfo || null == redEnvelopeInfo.getKey() || redEnvelopeInfo.getKey().isEmpty()) {
            if (view.isActive()) {
                view.showMessage(MApplication.getApp().getString(R.string.str_redenvelope_receive_error));
            }
            return;
        }

        if (view.isActive()) {
            if (LoginHelper.needLogin()) {
                LoginHelper.loginWithSimpleCallback(view.getActivity(), true, new LoginHelper.SimpleLoginCallback() {
                    @Override
                    public void onResult(boolean isSuccess, @NonNull LoginHelper.LoginStatus loginStatus) {
                        if (isSuccess) {
                            requestRedEnvelope(redEnvelopeInfo, position);
                        } else {
                            if (view.isActive()) {
                                if (loginStatus == LoginHelper.LoginStatus.CANCEL ||
                                        loginStatus == LoginHelper.LoginStatus.POLICY_CANCEL) {
                                    view.showReceiveError(null, position, MApplication.getApp().getString(R.string.redenvelope_dialog_cancel_tips));

                                } else {
                                    // Non-cancel login failures reuse the coupon failure text.
                                    view.showReceiveError(null, position, MApplication.getApp().getString(R.string.coupon_dialog_failure_tips));
                                }
                            }
                        }
                    }
                });
            } else {
                requestRedEnvelope(redEnvelopeInfo, position);
            }
        }
    }

    /**
     * Builds the URL by substituting the key into the red-envelope URL template with
     * String.format. Locale.US keeps any formatted values independent of the device locale. The
     * request also sends a fixed referer header next to the cookie.
     */
    private void requestRedEnvelope(RedEnvelopeInfo redEnvelope, final int position) {
        final ReceiveCouponNetworkHelper receiveCouponNetworkHelper = new ReceiveCouponNetworkHelper();
        pendingRedEnvelopeRequests.put(position, receiveCouponNetworkHelper);
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put(ParamKey.PARAMS_COOKIE.getName(), LoginHelper.getMallCookieString());
        String redEnvelopeUrl = String.format(Locale.US, ApiUrl.ACQUIRE_RED_ENVELOPE.getUrl(), redEnvelope.getKey());
        headerMap.put("referer", "shop.example");
        receiveCouponNetworkHelper.postWithParamsAndHeaders(redEnvelopeUrl, headerMap, null, new RedEnvelopeReceiveCallback(this, redEnvelope, position));
    }

    /**
     * Same routing role as CouponReceiveCallback, but it reports through the red-envelope view
     * methods.
     */
    private static class RedEnvelopeReceiveCallback extends WeakCallback<CouponPresenter, ReceiveCouponResponse> {

        final RedEnvelopeInfo redEnvelope;
        final int position;

        RedEnvelopeReceiveCallback(CouponPresenter reference, RedEnvelopeInfo redEnvelope, int position) {
            super(reference);

            this.redEnvelope = redEnvelope;
            this.position = position;
        }

        @Override
        protected void onSuccessBound(@NonNull CouponPresenter couponPresenter, @NonNull ReceiveCouponResponse couponResponse) {
            final CouponView couponView = couponPresenter.view;
            if (couponView.isActive()) {
                if (couponResponse.isSuccess()
                        && 2000 == couponResponse.getCode()) {
                    couponView.showRedEnvelopeReceived(redEnvelope, position);
                } else {
                    // The final argument is true here, for an error reported in the server's
                    // response; the network-error path below passes false.
                    couponView.showRedEnvelopeError(redEnvelope, position, couponResponse.getErrorMsg(), true);
                }
            }
            // Cleared whether or not the view was active, so the row can be tapped again.
            couponPresenter.pendingRedEnvelopeRequests.remove(position);
        }

        @Override
        public void onErrorBound(@NonNull CouponPresenter couponPresenter, @NonNull ApiError apiError) {
            final CouponView couponView = couponPresenter.view;
            if (couponView.isActive()) {
                couponView.showRedEnvelopeError(redEnvelope, position, MApplication.getApp().getString(R.string.coupon_dialog_network_errors), false);
            }
            couponPresenter.pendingRedEnvelopeRequests.remove(position);
        }
    }

    /**
     * Nothing is loaded up front: every request starts from a tap.
     */
    @Override
    public void start() {
    }
}
