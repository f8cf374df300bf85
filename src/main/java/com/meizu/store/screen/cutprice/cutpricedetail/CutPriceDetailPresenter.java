/*
 * Presenter for the cut-price detail screen. It loads the detail, requests share data, places buy
 * requests and launches share or web pages. Each request sends sid, uid, activityId and skuId, and
 * its reply goes to a static WeakCallback subclass that acts only while the view is active. A
 * successful detail reply, code 6000, overwrites the ids that later requests use. A successful
 * share reply stores the image, title, description and URL that the platform and text share clicks
 * read, so those clicks carry that content only after a share request has succeeded. reShareFlag
 * and buyNowFlag remember a rejected share or buy and add an extra parameter to the next attempt.
 */
package com.meizu.store.screen.cutprice.cutpricedetail;

import app.cache.ImageLoader;
import app.cache.NetworkUtils;
import app.store.ApiUrl;
import textshare.ShareHelper;
import share.ShareUtils;
import contract.CutPriceDetailContract;
import contract.CutPriceDetailView;
import network.ApiError;
import cutprice.BuyApi;
import cutprice.DetailApi;
import cutprice.ShareApi;
import tracking.CutPriceTrackKey;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.meizu.store.R;
import com.meizu.store.activity.WebViewPluginActivity;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.net.response.cutprice.CutPriceBuyResponse;
import com.meizu.store.net.response.cutprice.CutPriceDetailResponse;
import com.meizu.store.net.response.cutprice.CutPriceShareResponse;
import com.meizu.store.networkhelper.WeakCallback;
import com.meizu.store.widget.LoadingView;
import com.meizu.store.widget.ToastHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashMap;

public class CutPriceDetailPresenter implements CutPriceDetailContract {
    private CutPriceDetailView view;
    private DetailApi detailApi;
    private BuyApi buyApi;
    private ShareApi shareApi;
    private String activityId;
    private String skuId;
    private String orderId;
    private String shareImageUrl;
    private String shareTitle;
    private String shareDescription;
    private String shareUrl;
    /**
     * Holds the pending share image target, which the image loader references only weakly.
     */
    private Target shareTarget;
    /**
     * Set to 1 by share code 20103 and reset to 0 by share success. While it is 1, the next share
     * request adds reShare=1.
     */
    private int reShareFlag = 0;
    /**
     * Set to 1 when a buy reply is not 6000 and back to 0 on success. While it is 1, the next buy
     * with operateType 1 adds buyNow=1.
     */
    private int buyNowFlag = 0;
    /**
     * Ensures page exposure is reported only once, on the first successful detail load.
     */
    private boolean pendingExposure = true;

    CutPriceDetailPresenter(CutPriceDetailView view, String activityId, String skuId,String orderId) {
        this.view = view;
        this.detailApi = new DetailApi();
        this.shareApi = new ShareApi();
        this.buyApi = new BuyApi();
        this.activityId = activityId;
        this.skuId = skuId;
        this.orderId = orderId;
    }

    /**
     * Lets the static callback classes reach the view through the presenter they are given.
     */
    static CutPriceDetailView view(CutPriceDetailPresenter presenter) {
        return presenter.view;
    }

    private void trackClick(String action) {
        // Both event names are the detail key with the current skuId appended.
        TrackReporter.sendEvent(CutPriceTrackKey.CUT_PRICE_DETAIL.value + skuId,
                CutPriceTrackKey.CUT_PRICE_DETAIL.value + skuId,
                null,null,action);
    }

    private void trackExposure() {
        TrackReporter.sendPageLoadWithTime(CutPriceTrackKey.CUT_PRICE_DETAIL.value+ skuId,view.getElapsedTime());
        pendingExposure = false;
    }


    private static class DetailCallback extends WeakCallback<CutPriceDetailPresenter, CutPriceDetailResponse> {
        DetailCallback(CutPriceDetailPresenter presenter) {
            super(presenter);
        }

        @Override
        protected void onSuccessBound(@NonNull final CutPriceDetailPresenter presenter, @NonNull CutPriceDetailResponse priceDetailResponse) {
            // The view is touched only while it is active.
            if (view(presenter).isActive()) {
                view(presenter).showLoading(false);
                if (priceDetailResponse.getData() != null && priceDetailResponse.getCode() == 6000) {
                    view(presenter).showDetail(priceDetailResponse);
                    // Ids are taken from the server reply, so later share and buy requests use
                    // these values rather than the ones passed in.
                    presenter.activityId = String.valueOf(priceDetailResponse.getData().getActivityId());
                    presenter.skuId = String.valueOf(priceDetailResponse.getData().getSkuId());
                    presenter.orderId = priceDetailResponse.getData().getOrderId();
                    view(presenter).setShareCount(priceDetailResponse.getData().getSkuId());
                    if(presenter.pendingExposure){
                        presenter.trackExposure();
                    }
                } else if (priceDetailResponse.getCode() == 6600) {
                    LoginHelper.loginWithSimpleCallback(view(presenter).getActivity(), true, new LoginHelper.SimpleLoginCallback() {
                        @Override
                        public void onResult(boolean logined, @NonNull LoginHelper.LoginStatus loginStatus) {
                            if (logined) {
                                //登录成功刷新当前页面数据
                                presenter.loadDetail();
                            } else {
                                //取消登录关闭当前页面
                                view(presenter).getActivity().finish();
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onErrorBound(@NonNull CutPriceDetailPresenter presenter, @NonNull ApiError error) {
            if (view(presenter).isActive()) {
                view(presenter).showLoading(false);
                view(presenter).showLoadingState(LoadingView.LoadingState.LOADING_FAIL);
            }
        }
    }

    private static class ShareCallback extends WeakCallback<CutPriceDetailPresenter, CutPriceShareResponse> {
        ShareCallback(CutPriceDetailPresenter presenter) {
            super(presenter);
        }

        @Override
        protected void onSuccessBound(@NonNull CutPriceDetailPresenter presenter, @NonNull CutPriceShareResponse priceShareResponse) {
            if (view(presenter).isActive()) {
                if (priceShareResponse.getCode() == 6000) {
                    //可以分享
                    view(presenter).showSharePopup();
                    // These fields are what shareToPlatform, onShareTextClick and doShare read
                    // later.
                    presenter.shareImageUrl = priceShareResponse.getData().getImgUrl();
                    presenter.shareTitle = priceShareResponse.getData().getTitle();
                    presenter.shareDescription = priceShareResponse.getData().getDescription();
                    presenter.shareUrl = priceShareResponse.getData().getUrl();
                    presenter.reShareFlag = 0;
                } else if (priceShareResponse.getCode() == 20103) {
                    presenter.reShareFlag = 1;
                    view(presenter).showShareExpiredDialog();
                } else {
                    //其他原因,toast提示异常
                    ToastHelper.showToastByText(priceShareResponse.getMessage());
                }
            }
        }

        @Override
        public void onErrorBound(@NonNull CutPriceDetailPresenter presenter, @NonNull ApiError error) {
        }
    }

    private static class BuyCallback extends WeakCallback<CutPriceDetailPresenter, CutPriceBuyResponse> {
        BuyCallback(CutPriceDetailPresenter presenter) {
            super(presenter);
        }

        @Override
        protected void onSuccessBound(@NonNull CutPriceDetailPresenter presenter, @NonNull CutPriceBuyResponse buyResponse) {
            if (view(presenter).isActive()) {
                if (buyResponse.getCode() == 6000) {
                    Intent intent = new Intent(view(presenter).getActivity(), WebViewPluginActivity.class);
                    // The response data is opened as the URL in the web view with an empty title.
                    intent.putExtra("url", buyResponse.getData());
                    intent.putExtra("title", "");
                    view(presenter).getActivity().startActivity(intent);
                    presenter.buyNowFlag = 0;
                } else {
                    ToastHelper.showToastByText(buyResponse.getMessage());
                    presenter.buyNowFlag = 1;
                }
            }
        }

        @Override
        public void onErrorBound(@NonNull CutPriceDetailPresenter presenter, @NonNull ApiError error) {
        }
    }


    @Override
    public void start() {
        // Without a network the page shows the no-network state and sends no request.
        if (NetworkUtils.isNetworkAvailable(view.getContext())) {
            loadDetail();
        } else {
            view.showLoadingState(LoadingView.LoadingState.NO_NETWORK);
        }
    }

    @Override
    public void loadDetail() {
        if (NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showLoading(true);
            HashMap<String, String> params = new HashMap<>();
            params.put("sid", LoginHelper.getSid());
            params.put("uid", LoginHelper.getUidString());
            params.put("activityId", activityId);
            params.put("skuId", skuId);
            // A null orderId is sent as an empty string.
            params.put("orderId", orderId == null? "":orderId);
            detailApi.request(ApiUrl.APP_CUT_PRICE_DETAIL.getUrl(), params, new DetailCallback(this));
        } else {
            if (view.isActive()) {
                view.showLoadingState(LoadingView.LoadingState.NO_NETWORK);
            }
        }
    }

    @Override
    public void onShareButtonClick() {
        trackClick(CutPriceTrackKey.CUT_PRICE_DETAIL_SHARE.value);
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", LoginHelper.getSid());
        params.put("uid", LoginHelper.getUidString());
        params.put("activityId", activityId);
        params.put("skuId", skuId);
        params.put("orderId", orderId == null ? "" :orderId);
        if(reShareFlag == 1){
            params.put("reShare",String.valueOf(reShareFlag));
        }
        shareApi.request(ApiUrl.APP_CUT_PRICE_SHARE.getUrl(), params, new ShareCallback(this));
    }


    @Override
    public void onSharePlatformClick() {
        trackClick(CutPriceTrackKey.CUT_PRICE_DETAIL_SHARE_TYPE.value + "1");
        shareToPlatform(ShareUtils.SharePlatform.Friend, 1);
    }

    @Override
    public void onShareFriendsClick() {
        trackClick(CutPriceTrackKey.CUT_PRICE_DETAIL_SHARE_TYPE.value + "2");
        shareToPlatform(ShareUtils.SharePlatform.Friends, 2);
    }

    @Override
    public void onShareTextClick() {
        trackClick(CutPriceTrackKey.CUT_PRICE_DETAIL_SHARE_TYPE.value + "3");
        if (ShareHelper.shareText(view.getContext(),
                view.getActivity().getString(R.string.cut_price_share_app_title),
                shareUrl)) {
            ToastHelper.showCompactToastById(R.string.cut_price_copy_share_success);
        }
    }

    @Override
    public void onBuyClick(CutPriceDetailResponse.DataBean.ButtonsBean detailResponse) {
        trackClick(CutPriceTrackKey.CUT_PRICE_DETAIL_BUY.value);
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", LoginHelper.getSid());
        params.put("uid", LoginHelper.getUidString());
        params.put("activityId", activityId);
        params.put("skuId", skuId);
        // orderId, and the buyNow retry marker, are added only for operateType 1.
        if(detailResponse.getOperateType() == 1){
            params.put("orderId",orderId);
            if(buyNowFlag == 1) {
                params.put("buyNow",String.valueOf(buyNowFlag));
            }
        }
        buyApi.request(ApiUrl.APP_CUT_PRICE_BUY.getUrl(), params, new BuyCallback(this));
    }


    @Override
    public void openButtonUrl(CutPriceDetailResponse.DataBean.ButtonsBean buttonsBean) {
        // Opens the button's own URL and text directly, without any network request.
        Intent intent = new Intent(view.getActivity(), WebViewPluginActivity.class);
        intent.putExtra("url",buttonsBean.getUrl());
        intent.putExtra("title",buttonsBean.getText());
        view.getActivity().startActivity(intent);
    }

    private void shareToPlatform(@NonNull final ShareUtils.SharePlatform shareType,int shareId) {
        if (!ShareUtils.isShareAvailable()) {
            ToastHelper.showCompactToastById(R.string.cut_price_share_not_install);
            return;
        }
        String[] imageUrls = new String[]{shareImageUrl};
        // Falls back to the bundled image when the share URL is null or empty.
        if (imageUrls.length > 0 && imageUrls[0] != null && imageUrls[0].length() > 0) {
            // Each call replaces shareTarget, so only the latest load keeps a reference.
            ImageLoader.getPicasso().load(imageUrls[0]).into(shareTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // createScaledBitmap returns the same bitmap when it is already 100x100. In
                    // that case the recycle flag is false, so the loader's own bitmap is not
                    // marked for recycling.
                    final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                    shareScaledImage(shareType, scaledBitmap, scaledBitmap != bitmap);
                }

                @Override
                public void onBitmapFailed(Exception ex, Drawable errorDrawable) {
                    // On load failure the bundled image is shared instead.
                    shareImage(shareType, BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.cut_price_share));
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        } else {
            shareImage(shareType, BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.cut_price_share));
        }
    }

    private void shareScaledImage(@NonNull final ShareUtils.SharePlatform shareType, final Bitmap scaledBitmap, final boolean scaled) {
        doShare(shareType,scaledBitmap,scaled);
    }

    private void shareImage(@NonNull final ShareUtils.SharePlatform shareType, final Bitmap scaled) {
        // Always passes true, because the callers here hand in a bitmap freshly decoded from
        // resources.
        doShare(shareType, scaled, true);
    }

    private void doShare(@NonNull ShareUtils.SharePlatform type, Bitmap bitmap, boolean needRecycle) {
        // Title, description and URL come from the last successful share reply and are null before
        // one has arrived.
        ShareUtils.share(type, shareTitle, shareDescription, shareUrl, bitmap, needRecycle);
    }

}
