/*
 * Fetches price-filtered product pages for the make-up-order screen and adds products to the cart,
 * reporting back through a MakeUpOrderView. loadOrders builds the query, either clearing and
 * restarting or computing the next page, and sends it with an OrderListCallback. That callback
 * appends the response to items and hands the whole list to the view. requestGeneration makes
 * success responses from loads older than the latest fresh load be dropped. addToCart posts the
 * item as JSON with the login ids, and AddToCartCallback turns the result code into a toast and,
 * on success, the view's total update.
 */
package com.meizu.store.screen.freepostage;

import app.cache.PrefKey;

import app.store.ApiUrl;

import json.JsonConverter;

import page.PageId;

import network.ApiError;

import http.HttpClient;

import product.detail.ItemType;

import tracking.PostageTrackKey;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.meizu.store.R;
import com.meizu.store.bean.shoppingcart.CartItemBean;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.net.response.cart.AddToCartResponse;
import com.meizu.store.net.response.freepostage.GetMakeUpOrderResponse;
import com.meizu.store.networkhelper.AddToCartRequest;
import com.meizu.store.networkhelper.WeakCallback;
import com.meizu.store.screen.detail.DetailActivity;
import com.meizu.store.widget.LoadingView;
import com.meizu.store.widget.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MakeUpOrderPresenterImpl implements MakeUpOrderPresenter{
    private HttpClient httpClient;
    private AddToCartRequest apiClient;
    private static final JsonConverter gson = new JsonConverter();
    private MakeUpOrderView view;
    /**
     * totalElements is the server's item count for the current range, set on each successful page;
     * items holds every page loaded since the last fresh load.
     */
    private int totalElements;
    /**
     * 1, 2 or 3 per price range, appended to tracking event names; it keeps its previous value
     * when minPrice matches none of the known starts.
     */
    private int priceRangeIndex;
    /**
     * Incremented by each fresh load; each OrderListCallback records the value current when it is
     * built.
     */
    private int requestGeneration;

    private ArrayList<GetMakeUpOrderResponse.DataBean.ContentBean> items;

    MakeUpOrderPresenterImpl(MakeUpOrderView view) {
        this.view = view;
        httpClient = new HttpClient();
        apiClient = new AddToCartRequest();
        items = new ArrayList<>();
    }

    @Override
    public void loadOrders(int minPrice, int maxPrice, int pageNumber, boolean loadMore) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sortDirection", "1");
        params.put("minPrice", String.valueOf(minPrice));
        params.put("maxPrice", String.valueOf(maxPrice));
        params.put("source", "3");
        // Stays 0 when an append is requested but all totalElements items are already held.
        int nextPageNumber = 0;
        if (!loadMore) {
            items.clear();
            // Incremented before the OrderListCallback below is built, so the new callback carries
            // the new value and any older pending callback no longer matches.
            requestGeneration++;
            nextPageNumber = 1;
        } else {
            if (items.size() < totalElements) {
                // Assumes 24 items per page: with 48 held of 60, 48 / 24 + 1 asks for page 3.
                nextPageNumber = items.size() / 24 + 1;
            }
        }

        params.put("pageNumber", String.valueOf(nextPageNumber));

        // Follows the activity's range starts of 0, 40 and 100.
        if (minPrice == 0) {
            priceRangeIndex = 1;
        } else if (minPrice == 40) {
            priceRangeIndex = 2;
        } else if (minPrice == 100) {
            priceRangeIndex = 3;
        }

        // Every load, fresh or appended, records a select event with the index attached, e.g. the
        // SELECT_POSTAGE value plus "2" for the range starting at 40.
        trackEvent(PostageTrackKey.SELECT_POSTAGE.value + priceRangeIndex);
        httpClient.getWithParams(ApiUrl.APP_GET_MAKE_UP_ORDER_URL.getUrl(), params, new OrderListCallback(this));
    }

    @Override
    public void addToCart(CartItemBean cartItemBean, int position) {
        // Position is reported one-based, so the first item in range 2 adds the suffix "2_1".
        trackEvent(PostageTrackKey.ADD_CART_POSTAGE.value + priceRangeIndex + "_" + (position + 1));

        Map<String, String> map = new HashMap<>();
        map.put(PrefKey.SID, LoginHelper.getSid());
        map.put(PrefKey.UID, LoginHelper.getUidString());
        // The cart item is serialized to JSON and sent as cartItems alongside the sid and uid.
        map.put("cartItems", gson.toJson(cartItemBean));
        apiClient.postWithParams(ApiUrl.ADD_TO_CART.getUrl(), map, new AddToCartCallback(this));
    }

    @Override
    public void openDetail(String itemNumber, String skuId, int position) {
        trackEvent(PostageTrackKey.DETAIL_TO_POSTAGE.value + priceRangeIndex + "_" + (position + 1));

        // The detail screen gets the SKU id and item number in a serializable map under "params",
        // plus the source page and SKU item type.
        Intent intent = new Intent(view.getActivity(), DetailActivity.class);
        intent.putExtra("from_page", PageId.applist.toString());
        Bundle bundle = new Bundle();
        HashMap<String, String> params = new HashMap<>();
        params.put("skuid", skuId);
        params.put("id", itemNumber);
        bundle.putSerializable("params", params);
        intent.putExtra("item_type", ItemType.SKU.getValue());
        intent.putExtras(bundle);

        view.getActivity().startActivity(intent);
    }

    @Override
    public void trackEvent(String event) {
        TrackReporter.sendEvent("postage", "postage", null, null, event);
    }

    @Override
    public int getTotalElements() {
        return totalElements;
    }

    @Override
    public void start() {
        view.showLoading(true);
        // A fresh load of the first range, 0 to 40, page one.
        loadOrders(0, 40, 1, false);
    }

    /**
     * Its *Bound methods receive this presenter back as a non-null argument; on success it acts
     * only if no fresh load has started since it was created.
     */
    private static class OrderListCallback extends WeakCallback<MakeUpOrderPresenterImpl, GetMakeUpOrderResponse> {
        private final int generation;

        OrderListCallback(MakeUpOrderPresenterImpl presenter) {
            super(presenter);
            generation = presenter.requestGeneration;
        }

        @Override
        public void onErrorBound(@NonNull MakeUpOrderPresenterImpl presenter, @NonNull ApiError apiError) {
            if (presenter.view.isActive()) {
                presenter.view.showLoading(false);
                presenter.view.setRetryListener(LoadingView.LoadingState.LOADING_FAIL);
            }
        }

        @Override
        protected void onSuccessBound(@NonNull MakeUpOrderPresenterImpl presenter, @NonNull GetMakeUpOrderResponse entity) {
            // A fresh load started after this request was sent, so this page belongs to an earlier
            // load and is dropped to keep items consistent.
            if (generation != presenter.requestGeneration) {
                return;
            }
            presenter.view.showLoading(false);
            if (presenter.view.isActive()) {
                // A non-200 code, or missing data or content, shows the retry state instead of the
                // list.
                if (entity.getCode() != 200 || entity.getData() == null || entity.getData().getContent() == null) {
                    presenter.view.setRetryListener(LoadingView.LoadingState.LOADING_FAIL);
                } else {
                   presenter.totalElements = entity.getData().getTotalElements();
                   // Appends rather than replaces, since a fresh load has already emptied items;
                   // the view then receives the full list.
                   presenter.items.addAll(entity.getData().getContent());
                   presenter.view.showOrders(presenter.items);
                }
            }
        }
    }

    private static class AddToCartCallback extends WeakCallback<MakeUpOrderPresenterImpl, AddToCartResponse> {
        private AddToCartCallback(MakeUpOrderPresenterImpl presenter) {
            super(presenter);
        }

        @Override
        public void onErrorBound(@NonNull MakeUpOrderPresenterImpl presenter, @NonNull ApiError apiError) {
            if (presenter.view.isActive()) {
                presenter.view.showLoading(false);
                ToastHelper.showToastWithIcon(R.string.network_not_connected, R.drawable.ic_warning);
                presenter.view.setRetryListener(LoadingView.LoadingState.LOADING_FAIL);
            }
        }

        @Override
        public void onSuccessBound(@NonNull MakeUpOrderPresenterImpl presenter, @NonNull AddToCartResponse entity) {
            presenter.view.showLoading(false);
            // 6000 toasts success and lets the view add the saved price to its total; 6103 and
            // 6104 only toast; any other code shows the network toast and retry state while the
            // view is active.
            switch (entity.getCode()) {
                case 6000:
                    // 添加成功
                    ToastHelper.showToastWithIcon(R.string.add_to_cart_success, R.drawable.ic_success_default);
                    presenter.view.onSelectionChanged();
                    break;
                case 6103:
                    ToastHelper.showToastWithIcon(R.string.user_not_existed, R.drawable.ic_warning);
                    break;
                case 6104:
                    ToastHelper.showToastWithIcon(R.string.cannot_add_self_to_cart, R.drawable.ic_warning);
                    break;
                default: {
                    if (presenter.view.isActive()) {
                        ToastHelper.showToastWithIcon(R.string.network_not_connected, R.drawable.ic_warning);
                        presenter.view.setRetryListener(LoadingView.LoadingState.LOADING_FAIL);
                    }
                }
                break;
            }
        }
    }
}
