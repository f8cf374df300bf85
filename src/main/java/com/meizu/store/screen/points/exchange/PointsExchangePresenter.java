/*
 * Drives the points-exchange screen: it fetches the item's detail, submits the exchange, and turns
 * server-supplied actions into screen launches. start loads the detail, and DetailCallback caches
 * the response and pushes formatted fields to the view. doApply posts the same four parameters to
 * the apply endpoint; ApplyCallback caches that response, shows either the result or an error, and
 * then reloads the detail. The two cached responses feed the product, use and more click handlers,
 * which all go through navigate.
 */
package com.meizu.store.screen.points.exchange;

import app.store.AppUrl;
import app.store.ApiUrl;
import app.store.ParamKey;

import app.cache.Logger;
import app.cache.NetworkUtils;

import product.detail.ItemType;

import operate.OperateTypeMapper;

import navigation.PageNavigator;

import network.ApiError;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.meizu.store.R;
import com.meizu.store.activity.WebViewPluginActivity;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.net.response.points.PointsExchangeApplyResponse;
import com.meizu.store.net.response.points.PointsExchangeDetailResponse;
import com.meizu.store.networkhelper.PointsExchangeApplyParser;
import com.meizu.store.networkhelper.PointsExchangeDetailHelper;
import com.meizu.store.networkhelper.ResultCallback;
import com.meizu.store.screen.detail.DetailActivity;
import com.meizu.store.screen.newcategory.cateproduct.CateProductListActivity;
import com.meizu.store.screen.points.PointsActivity;

import java.util.HashMap;
import java.util.Map;

import contract.Presenter;
import contract.PointsExchangeView;

public class PointsExchangePresenter implements Presenter {
    private PointsExchangeView view;
    private int productId;
    private int type;
    private PointsExchangeDetailHelper detailClient;
    private PointsExchangeApplyParser applyClient;
    /**
     * Last apply response, stored whatever its code; onMoreClick and onUseClick read it.
     */
    private PointsExchangeApplyResponse applyResponse;
    /**
     * Last detail response whose code was 6000; onProductClick does nothing until it is set.
     */
    private PointsExchangeDetailResponse detailResponse;

    PointsExchangePresenter(PointsExchangeView view, int productId, int type) {
        this.view = view;
        this.productId = productId;
        this.type = type;
        // Hands itself to the view, which keeps the reference that the fragment's handlers use.
        this.view.setPresenter(this);
        detailClient = new PointsExchangeDetailHelper();
        applyClient = new PointsExchangeApplyParser();
    }

    @Override
    public void onProductClick() {
        if (null == detailResponse) {
            return;
        }
        // Only a type-2 detail follows its product action; any other type ignores the tap.
        if (detailResponse.getData().getType() == 2) {
            navigate(OperateTypeMapper.fromOperateType(detailResponse.getData().getProduct().getAction().getOperateType()),
                    detailResponse.getData().getProduct().getAction().getParam(),
                    detailResponse.getData().getProduct().getAction().getUrl(), "", null);
        }
    }

    @Override
    public void onMoreClick() {
        // Types 2 and 3 both open the more action from the apply response; other types do nothing.
        if (applyResponse.getData().getType() == 2 || applyResponse.getData().getType() == 3) {
            navigate(OperateTypeMapper.fromOperateType(applyResponse.getData().getMoreAction().getOperateType()),
                    applyResponse.getData().getMoreAction().getParam(),
                    applyResponse.getData().getMoreAction().getUrl(), "", null);
        }
    }

    @Override
    public void onUseClick() {
        // Type 2 follows the use action, and type 3 opens the PageNavigator target and closes this
        // screen; other types do nothing.
        if (applyResponse.getData().getType() == 2) {
            navigate(OperateTypeMapper.fromOperateType(applyResponse.getData().getUseAction().getOperateType()),
                    applyResponse.getData().getUseAction().getParam(),
                    applyResponse.getData().getUseAction().getUrl(), "", null);
        } else if (applyResponse.getData().getType() == 3) {
            PageNavigator.open(view.getActivity());
            view.getActivity().finish();
        }
    }

    @Override
    public void cancelRequests() {
        if (null != detailClient) {
            detailClient.cancelRequests();
        }
        if (null != applyClient) {
            applyClient.cancelRequests();
        }
    }

    @Override
    public void onExchangeClick() {
        view.showExchangeConfirmDialog();
    }

    @Override
    public void doApply() {
        // A negative productId, such as the -1 default for a missing extra, sends no request.
        if (productId >= 0) {
            Map<String, String> params = new HashMap<>();
            // Session id, user id, product id and type are all sent as strings. For example,
            // productId 12 and type 1 become "12" and "1".
            params.put(ParamKey.PARAMS_SID.getName(), LoginHelper.getSid());
            params.put(ParamKey.PARAMS_UID.getName(), LoginHelper.getUidString());
            params.put(ParamKey.PARAMS_ID.getName(), String.valueOf(productId));
            params.put(ParamKey.PARAMS_TYPE.getName(), String.valueOf(type));
            applyClient.postWithParams(ApiUrl.APP_GET_EXCHANGE_APPLY.getUrl(), params, new ApplyCallback());
        }
    }

    @Override
    public void start() {
        // Without a network nothing is requested, and the view keeps whatever it already shows.
        if (NetworkUtils.isNetworkAvailable(view.getActivity())) {
            loadDetail();
        }
    }

    private void loadDetail() {
        if (productId >= 0) {
            Map<String, String> params = new HashMap<>();
            params.put(ParamKey.PARAMS_SID.getName(), LoginHelper.getSid());
            params.put(ParamKey.PARAMS_UID.getName(), LoginHelper.getUidString());
            params.put(ParamKey.PARAMS_ID.getName(), String.valueOf(productId));
            params.put(ParamKey.PARAMS_TYPE.getName(), String.valueOf(type));
            detailClient.postWithParams(ApiUrl.APP_GET_EXCHANGE_DETAIL.getUrl(), params, new DetailCallback());
        }
    }

    private class DetailCallback implements ResultCallback<PointsExchangeDetailResponse> {
        @Override
        public void onSuccess(@NonNull PointsExchangeDetailResponse resp) {
            // A response that arrives after the fragment has detached, or has a code other than
            // 6000, is dropped and does not replace the cached detail.
            if (!view.isActive() || 6000 != resp.getCode()) {
                return;
            }
            detailResponse = resp;
            // The first text is the points string with the price appended and no separator between
            // them.
            view.showDetail(resp.getData().getType(),
                    view.getActivity().getString(R.string.points) + resp.getData().getProduct().getPrice(),
                    resp.getData().getProduct().getTitle(),
                    resp.getData().getProduct().getScopeText(),
                    resp.getData().getExchangeDesc(),
                    resp.getData().getApplyAction().isEnable(),
                    resp.getData().getApplyAction().getText());
        }

        /**
         * A failed detail request leaves the screen unchanged and shows nothing.
         */
        @Override
        public void onFailure(@NonNull ApiError error) {

        }
    }

    private class ApplyCallback implements ResultCallback<PointsExchangeApplyResponse> {
        @Override
        public void onSuccess(@NonNull PointsExchangeApplyResponse resp) {
            if (!view.isActive()) {
                return;
            }
            // The response is stored before the code check, so the click handlers also see a
            // response whose code is not 6000.
            applyResponse = resp;
            if (6000 == resp.getCode()) {
                view.showApplyResult(resp.getData().getMoreText(), resp.getData().getSuccessText());
            } else {
                view.showErrorToast();
            }
            // The detail is fetched again after either outcome, so the exchange button's text and
            // enabled state are refreshed from the server.
            loadDetail();
        }

        @Override
        public void onFailure(@NonNull ApiError error) {
            // A failed request only shows the toast; the detail is not reloaded.
            if (view.isActive()) {
                view.showErrorToast();
            }
        }
    }

    /**
     * Builds one intent per call: the title and any extras first, then a target chosen by the
     * mapped operate type. Every caller here passes an empty title and a null extraIntent, and an
     * unhandled type launches nothing.
     */
    private void navigate(OperateTypeMapper type, HashMap<String, String> paramMap, String url, String title, Intent extraIntent) {
        Activity activity = view.getActivity();

        Logger.logDebugTagged(this, type + " " + paramMap + " " + url + " " + title);
        Intent intent = new Intent();
        intent.putExtra("title", title);

        // 添加外部传入的参数
        if (null != extraIntent) {
            intent.putExtras(extraIntent);
        }

        switch (type) {
            case DETAIL_ITEM:
                intent.setClass(activity, DetailActivity.class);
                // A param map takes precedence over the url; with neither, the problem is logged
                // and nothing is launched.
                if (paramMap != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("params", paramMap);
                    intent.putExtras(bundle);
                    intent.putExtra("item_type", ItemType.ITEM.getValue());
                } else if (null != url && url.length() > 0) {
                    intent.putExtra("url", url);
                } else {
                    Logger.logDebugTagged(this, "数据异常，无法跳转");
                    return;
                }
                activity.startActivity(intent);
                break;

            case DETAIL_SKU:
                intent.setClass(activity, DetailActivity.class);
                if (paramMap != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("params", paramMap);
                    intent.putExtras(bundle);
                    intent.putExtra("item_type", ItemType.SKU.getValue());
                } else if (null != url && url.length() > 0) {
                    intent.putExtra("url", url);
                } else {
                    Logger.logDebugTagged(this, "数据异常，无法跳转");
                    return;
                }
                activity.startActivity(intent);
                break;
            case WEB:
                // A null or empty url is logged and ignored.
                if (null == url || url.length() < 1) {
                    Logger.logDebugTagged(this, "数据异常，无法跳转");
                    return;
                } else if (url.contains(AppUrl.APP_H5_DETAIL_HTML_KEY.getUrl()) ||
                        url.contains(AppUrl.H5_DETAIL_2.getUrl())) {
                    // Detail-page urls open natively: each '?' becomes '&' and the result is
                    // appended to the detail data url. For example, "page?id=7" is appended as
                    // "page&id=7".
                    intent.putExtra("url",
                            ApiUrl.APP_GET_DETAIL_DATA_URL.getUrl() + url.replace('?', '&'));
                    intent.setClass(activity, DetailActivity.class);
                } else {
                    intent.putExtra("url", url);
                    intent.setClass(activity, WebViewPluginActivity.class);
                }
                activity.startActivity(intent);
                break;
            case LIST:
                // The param map is passed as it is, even when it is null.
                intent.putExtra("CATEGORY_BIZ_FLAG_CATEGORY_ITEM_FRAGMENT_PARAMS_MAP", paramMap);
                intent.setClass(activity, CateProductListActivity.class);
                activity.startActivity(intent);
                break;
            case POINT:
                intent.setClass(activity, PointsActivity.class);
                // When login is needed, the points screen opens only if the login callback reports
                // success; the callback uses the intent built above.
                if (LoginHelper.needLogin()) {
                    LoginHelper.loginWithSimpleCallback(view.getActivity(), true,
                            new LoginHelper.SimpleLoginCallback() {
                                @Override
                                public void onResult(boolean success, @NonNull LoginHelper.LoginStatus status) {
                                    if (success) {
                                        activity.startActivity(intent);
                                    }
                                }
                            });
                } else {
                    activity.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

}
