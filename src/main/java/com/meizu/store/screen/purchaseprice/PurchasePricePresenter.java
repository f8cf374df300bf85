/*
 * Drives the add-on purchase screen. updateSelection posts the chosen item, sku, package and
 * quantity, and buildPurchaseItems turns the reply into a row list (one main item, one tips row,
 * then the add-on items) that goes to the view. The view later passes that list back: showItems
 * posts the main item and the selected add-ons as one cart entry, while showItemsWithPresent
 * encodes them as a query string and opens ProductOrderActivity with it. Both entry points require
 * a login first and rerun themselves once it succeeds. selectedGoods is the only field changed
 * after construction; updateSelection sets it and the reply reads it.
 */
package com.meizu.store.screen.purchaseprice;

import app.store.ParamKey;
import app.store.ApiUrl;

import app.cache.PrefKey;
import app.cache.StringUtils;
import app.cache.Logger;

import network.ApiError;

import purchase.AddPurchaseToCartParser;
import purchase.GetPurchaseParser;

import json.JsonConverter;

import tracking.BuyMoreTrackKey;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.meizu.store.R;
import com.meizu.store.bean.detail.DetailBinderBean;
import com.meizu.store.bean.purchase.PurchaseBaseBean;
import com.meizu.store.bean.purchase.PurchaseBinderBean;
import com.meizu.store.bean.purchase.PurchaseMainBean;
import com.meizu.store.bean.purchase.PurchasePriceTipsBean;
import com.meizu.store.bean.shoppingcart.CartAddItemBean;
import com.meizu.store.bean.shoppingcart.CartAddItemBinderBean;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.net.response.purchaseprice.AddPurchaseToCartResponse;
import com.meizu.store.net.response.purchaseprice.GetPurchaseResponse;
import com.meizu.store.networkhelper.WeakCallback;
import com.meizu.store.screen.order.ProductOrderActivity;
import com.meizu.store.widget.LoadingView;
import com.meizu.store.widget.ToastHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import purchase2.PurchaseCallback;
import purchase2.PurchaseView;

public class PurchasePricePresenter implements PurchaseCallback {

    /**
     * Screen that receives loading state and rows; both callbacks check isAttached before using
     * it.
     */
    private PurchaseView view;
    private GetPurchaseParser getClient;
    private AddPurchaseToCartParser addCartClient;
    /**
     * Reused only by showItems; buildParams creates its own converter.
     */
    private JsonConverter serializer;
    // 预先选中的加价购商品 skuId,以逗号分隔
    private String selectedGoods;

    /**
     * Each presenter owns its own pair of network clients, created here.
     */
    PurchasePricePresenter(PurchaseView view) {
        this.view = view;
        getClient = new GetPurchaseParser();
        addCartClient = new AddPurchaseToCartParser();
        serializer = new JsonConverter();
    }

    @Override
    public void showItems(ArrayList<PurchaseBaseBean> items) {
        // Without a login nothing is sent; the method waits for the login flow instead.
        if (LoginHelper.needLogin()) {
            LoginHelper.loginWithSimpleCallback(view.getActivity(), true, new LoginHelper.SimpleLoginCallback() {
                @Override
                public void onResult(boolean success, @NonNull LoginHelper.LoginStatus loginStatus) {
                    if (success) {
                        // Reruns with the same list once login succeeds; a failed or cancelled
                        // login sends nothing.
                        showItems(items);
                    }
                }
            });
            return;
        }
        // sid and uid come from LoginHelper, so they reflect the login just checked.
        HashMap<String, String> map = new HashMap<>();
        map.put(PrefKey.SID, LoginHelper.getSid());
        map.put(PrefKey.UID, LoginHelper.getUidString());
        CartAddItemBean cart = new CartAddItemBean();
        // The request body is built only when the first row is a PurchaseMainBean, as
        // buildPurchaseItems produces it. Otherwise no cartItems entry is put in the map.
        if (items == null || items.size() == 0 || !(items.get(0) instanceof PurchaseMainBean)) {

        } else {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof PurchaseMainBean) {
                    PurchaseMainBean mainBean = (PurchaseMainBean) items.get(i);
                    // Every main row overwrites these fields, so with several main rows the last
                    // one wins. The list from buildPurchaseItems holds one.
                    cart.setId((long) mainBean.getCartItemId());
                    cart.setSkuId(mainBean.getSkuId());
                    cart.setQuantity(mainBean.getQuantity());
                    cart.setSelected(true);
                    // A packageId of 0 means no package here, so package fields are set only when
                    // it is non-zero.
                    if (mainBean.getPackageId() != 0) {
                        cart.setPackageId(mainBean.getPackageId());
                        StringBuilder builder = new StringBuilder();
                        List<GetPurchaseResponse.DataBean.PackageSkusBean> list = mainBean.getPackageSkus();
                        if (list == null || list.size() == 0) {

                        } else {
                            for (int j = 0; j < list.size(); j++) {
                                // Joins sku ids with commas and no leading separator. For example,
                                // package skus 11 and 12 give "11,12".
                                if (j == 0) {

                                } else {
                                    builder.append(",");
                                }
                                builder.append(list.get(j).getSkuId());
                            }
                        }
                        cart.setPackageSkuIds(builder.toString());
                    }
                } else if (items.get(i) instanceof PurchaseBinderBean) {
                    // Only add-on rows the user ticked become cart binder entries.
                    if (items.get(i).isSelect()) {
                        PurchaseBinderBean binderBean = (PurchaseBinderBean) items.get(i);
                        CartAddItemBinderBean cartBinderBean = new CartAddItemBinderBean();
                        cartBinderBean.setSkuId(binderBean.getSkuId());
                        cartBinderBean.setQuantity(binderBean.getQuantity());
                        cart.getTheBinder().add(cartBinderBean);
                    }
                }
            }
            // Serialized after the loop, so the JSON carries the main item and every selected
            // add-on together.
            map.put("cartItems", serializer.toJson(cart));
        }
        // At least one selected add-on is required; otherwise the user sees the toast and no
        // request is made.
        if (cart.getTheBinder() == null || cart.getTheBinder().size() == 0) {
            // 这里检验购物车是否加购
            ToastHelper.showToastByText("请选择至少一种加价购商品");
        } else {
            // The tracking event fires before the request, whatever its outcome.
            onAction(BuyMoreTrackKey.ADD_CART_BUY_MORE.value);
            addCartClient.postWithParams(ApiUrl.APP_ADD_PURCHASE_GOODS_LIST_URL.getUrl(),
                    map, new AddToCartCallback(this));
        }
    }


    @Override
    public void showItemsWithPresent(ArrayList<PurchaseBaseBean> items, String params) {
        // Same login gate as showItems, through the callback that also passes an error message,
        // which is ignored here.
        if (LoginHelper.needLogin()) {
            LoginHelper.loginWithCallback(view.getActivity(), true, new LoginHelper.LoginCallback() {
                @Override
                public void onResult(boolean success, @NonNull LoginHelper.LoginStatus loginStatus, String errorMessage) {
                    if (success) {
                        showItemsWithPresent(items, params);
                    }
                }
            });
            return;
        }
        // items must be non-null here, because buildParams calls size() on it.
        HashMap<String, String> map = buildParams(items);
        StringBuilder builder = new StringBuilder();
        // Each pair is URL-encoded and followed by '&'. For example, key a with value "1,2"
        // becomes "a=1%2C2&". HashMap order is unspecified, so the pair order varies between runs.
        for (Map.Entry<String, String> kv : map.entrySet()) {
            try {
                String key = URLEncoder.encode(kv.getKey(), "UTF-8");
                String value = URLEncoder.encode(kv.getValue(), "UTF-8");

                builder.append(key);
                builder.append('=');
                builder.append(value);
                builder.append('&');

            } catch (UnsupportedEncodingException e) {
                // On this exception the pair is left out. UTF-8 is a charset every Java platform
                // must support.
                e.printStackTrace();
            }
        }
        // Every pair ends with '&', so a non-empty builder takes the else branch and params is
        // appended after it. For example, "numbers=1&" plus "x=y" gives "numbers=1&x=y". An empty
        // builder also takes the else branch and holds just params.
        if (params != null && !params.isEmpty()) {
            if (builder.length() > 0 && builder.charAt(builder.length() - 1) != '&') {
                builder.append("&");
            } else {
                builder.append(params);
            }
        }
        // The whole query string goes to the order screen as one "params" extra; the tracking
        // event follows the launch.
        Intent intent = new Intent(view.getContext(), ProductOrderActivity.class);
        intent.putExtra("params", builder.toString());
        view.getContext().startActivity(intent);
        onAction(BuyMoreTrackKey.BUY_BUY_MORE.value);
    }

    /**
     * Nothing is loaded on start; data arrives only through updateSelection.
     */
    @Override
    public void start() {
    }

    @Override
    public void onAction(String action) {
        // Every action is reported under the same "purchaseprice" category and label, with the two
        // middle arguments null.
        TrackReporter.sendEvent("purchaseprice", "purchaseprice", null, null, action);
    }

    /**
     * Maps the rows to order parameters keyed by ParamKey names. From the main row it takes the
     * quantity, sku id and package id (sent even when 0, unlike updateSelection) and a
     * comma-joined package sku list, added only when non-empty. Selected add-ons go in as one JSON
     * array.
     */
    private HashMap<String, String> buildParams(ArrayList<PurchaseBaseBean> items) {
        HashMap<String, String> map = new HashMap<>();
        ArrayList<DetailBinderBean> binderBeans = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof PurchaseMainBean) {
                PurchaseMainBean mainBean = (PurchaseMainBean) items.get(i);
                map.put(ParamKey.PARAMS_NUMBERS.getName(), String.valueOf(mainBean.getQuantity()));
                String key1 = ParamKey.PARAMS_SKU_ID.getName();
                String key2 = ParamKey.PARAMS_PACKAGE_ID.getName();
                String key3 = ParamKey.PARAMS_PACKAGE_SKU_ID_LIST.getName();
                map.put(key1,
                        String.valueOf(mainBean.getSkuId()));
                map.put(key2,
                        String.valueOf(mainBean.getPackageId()));
                StringBuilder id = new StringBuilder();
                if (mainBean.getPackageSkus() == null || mainBean.getPackageSkus().isEmpty()) {

                } else {
                    for (int j = 0; j < mainBean.getPackageSkus().size(); j++) {
                        if (j > 0) {
                            id.append(",");
                        }
                        id.append(mainBean.getPackageSkus().get(j).getSkuId());
                    }
                    map.put(key3,
                            id.toString());
                }
            } else if (items.get(i) instanceof PurchaseBinderBean) {
                PurchaseBinderBean binderBean = (PurchaseBinderBean) items.get(i);
                if (binderBean.isSelect()) {
                    DetailBinderBean detailBinderBean = new DetailBinderBean();
                    detailBinderBean.setSkuId(String.valueOf(binderBean.getSkuId()));
                    detailBinderBean.setNumbers(String.valueOf(binderBean.getQuantity()));
                    binderBeans.add(detailBinderBean);
                }
            }
            // This runs inside the loop, so the binder entry is rewritten on each pass and ends up
            // holding every selected add-on. It is left out when none is selected.
            JsonConverter serializer = new JsonConverter();
            if (binderBeans.size() != 0) {
                map.put(ParamKey.PARAMS_THE_BINDER.getName(), serializer.toJson(binderBeans));
            }
        }
        return map;
    }

    @Override
    public void updateSelection(String itemId, String skuId, String packageId, String packageSkuIds,
                                String quantity, String selectedGoods) {
        // Loading is switched off again only in GetPurchaseCallback, on both success and error.
        this.view.setLoading(true);
        // Stored before the request so that the reply, built in buildPurchaseItems, can preselect
        // these skus. With overlapping calls, whichever reply arrives uses the latest value.
        this.selectedGoods = selectedGoods;
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", LoginHelper.getSid());
        map.put("uid", LoginHelper.getUidString());
        map.put("itemId", itemId);
        map.put("skuId", skuId);
        // An empty packageId or "0" is treated as no package and left out of the request.
        if (StringUtils.isNotEmpty(packageId) && !packageId.equals("0")) {
            map.put("packageId", packageId);
        }
        // An empty package sku list is left out too; quantity and the ids above are always sent.
        if (StringUtils.isNotEmpty(packageSkuIds)) {
            map.put("packageSkuIds", packageSkuIds);
        }
        map.put("quantity", quantity);
        getClient.postWithParams(ApiUrl.APP_GET_PURCHASE_GOODS_LIST_URL.getUrl(),
                map, new GetPurchaseCallback(this));
    }

    /**
     * Rows come out in a fixed order: main item at index 0, tips at index 1, then one row per
     * add-on. showItems relies on the main row coming first.
     */
    private ArrayList<PurchaseBaseBean> buildPurchaseItems(GetPurchaseResponse response) {
        ArrayList<PurchaseBaseBean> items = new ArrayList<>();
        // main
        PurchaseMainBean mainBean = new PurchaseMainBean();
        // The type values 0, 1 and 2 tell the three kinds of row apart.
        mainBean.setType(0);
        mainBean.setSelected(true);

        mainBean.setCartItemId(response.getData().getCartItemId());
        mainBean.setCspuDesc(response.getData().getCspuDesc());
        mainBean.setImage(response.getData().getImage());
        mainBean.setItemId(response.getData().getItemId());
        mainBean.setItemName(response.getData().getItemName());
        mainBean.setItemUrl(response.getData().getItemUrl());
        mainBean.setMaxBuy(response.getData().getMaxBuy());
        mainBean.setMerchantName(response.getData().getMerchantName());
        mainBean.setOriginPrice(response.getData().getOriginPrice());
        mainBean.setPrice(response.getData().getPrice());
        mainBean.setQuantity(response.getData().getQuantity());
        mainBean.setSelected(true);
        mainBean.setSkuId(response.getData().getSkuId());
        mainBean.setSubtotal(response.getData().getSubtotal());
        mainBean.setTotalOriginPrice(response.getData().getTotalOriginPrice());
        mainBean.setTotalPrice(response.getData().getTotalPrice());
        mainBean.setPackageId(response.getData().getPackageId());
        mainBean.setPackagePrice(response.getData().getPackagePrice());
        mainBean.setPackageSkus(response.getData().getPackageSkus());
        mainBean.setCaution(response.getData().getCaution());// 购买限制提示
        items.add(mainBean);
        // tips
        PurchasePriceTipsBean tips = new PurchasePriceTipsBean();
        tips.setType(1);
        tips.setSelect(false);
        tips.setHasTheBinder(response.getData().isHasTheBinder());
        // toString() is called directly on the lowest price, so the response must carry one.
        tips.setTheBinderLowestPrice(response.getData().getTheBinderLowestPrice().toString());
        items.add(tips);
        // binder
        String[] strings = null;
        // selectedGoods is a comma-separated list of sku ids. For example, "101,205" becomes
        // ["101","205"], and a single id becomes a one-element array.
        if (StringUtils.isNotEmpty(selectedGoods)) {
            if (selectedGoods.contains(",")) {
                strings = selectedGoods.split(",");
            } else {
                strings = new String[]{selectedGoods};
            }
        }
        // With no add-ons in the reply, the list holds only the main and tips rows.
        if (response.getData().getTheBinders() == null || response.getData().getTheBinders().size() == 0) {

        } else {
            for (int i = 0; i < response.getData().getTheBinders().size(); i++) {

                PurchaseBinderBean binderBean = new PurchaseBinderBean();
                binderBean.setType(2);
                binderBean.setSelect(false);
                // Add-ons start unselected, and one is ticked only if its skuId appears in
                // selectedGoods. For example, with "101,205" an add-on of sku 205 is ticked.
                if (strings == null || strings.length == 0) {

                } else {
                    for (String string : strings) {
                        // Each listed id is parsed with Integer.valueOf, so an entry that is not a
                        // plain integer, such as " 205" with a space, throws
                        // NumberFormatException.
                        if (response.getData().getTheBinders().get(i).getSkuId() == Integer.valueOf(string).intValue()) {
                            binderBean.setSelect(true);
                        }
                    }
                }

                binderBean.setId(response.getData().getTheBinders().get(i).getId());
                binderBean.setItemId(response.getData().getTheBinders().get(i).getItemId());
                binderBean.setItemNumber(response.getData().getTheBinders().get(i).getItemNumber());
                binderBean.setSkuId(response.getData().getTheBinders().get(i).getSkuId());
                binderBean.setQuantity(response.getData().getTheBinders().get(i).getQuantity());
                binderBean.setMaxBuy(response.getData().getTheBinders().get(i).getMaxBuy());
                binderBean.setItemName(response.getData().getTheBinders().get(i).getItemName());
                binderBean.setCspuDesc(response.getData().getTheBinders().get(i).getCspuDesc());
                binderBean.setItemUrl(response.getData().getTheBinders().get(i).getItemUrl());
                binderBean.setPrice(response.getData().getTheBinders().get(i).getPrice());
                binderBean.setOriginPrice(response.getData().getTheBinders().get(i).getOriginPrice());
                binderBean.setImage(response.getData().getTheBinders().get(i).getImage());
                items.add(binderBean);
            }
        }
        return items;
    }

    /**
     * Static nested class, so it holds no implicit reference to the presenter. The presenter is
     * passed to WeakCallback and handed back to the Bound methods.
     */
    private static class AddToCartCallback extends WeakCallback<PurchasePricePresenter, AddPurchaseToCartResponse> {

        AddToCartCallback(PurchasePricePresenter presenter) {
            super(presenter);
        }

        @Override
        public void onErrorBound(@NonNull PurchasePricePresenter presenter,
                                 @NonNull ApiError error) {
            // The failure toast appears only while the view is attached.
            if (presenter.view.isAttached()) {
                ToastHelper.showToastWithIcon(R.string.mz_msg_operation_failed,
                        R.mipmap.mz_default_icon_failed);
            }
        }

        @Override
        protected void onSuccessBound(@NonNull PurchasePricePresenter presenter,
                                 @NonNull AddPurchaseToCartResponse response) {
            // Only code 6000 counts as success. The success toast needs an attached view, but the
            // failure toast is shown either way.
            if (response.getCode() == 6000) {
                if (presenter.view.isAttached()) {
                    ToastHelper.showToastWithIcon(R.string.mz_add_to_cart_success_toast,
                            R.mipmap.mz_default_icon_success);
                }
            } else {
                ToastHelper.showToastWithIcon(R.string.mz_msg_operation_failed,
                        R.mipmap.mz_default_icon_failed);
            }
        }
    }

    /**
     * Delivers the reply to updateSelection and ends the loading state it started.
     */
    private static class GetPurchaseCallback extends WeakCallback<PurchasePricePresenter, GetPurchaseResponse> {
        GetPurchaseCallback(PurchasePricePresenter presenter) {
            super(presenter);
        }

        @Override
        public void onErrorBound(@NonNull PurchasePricePresenter presenter,
                                 @NonNull ApiError error) {
            if (presenter.view.isAttached()) {
                // A network error clears the spinner and shows the failed-loading state, but only
                // on an attached view.
                presenter.view.setLoading(false);
                presenter.view.setLoadingType(LoadingView.LoadingState.LOADING_FAIL);
            }
        }

        @Override
        protected void onSuccessBound(@NonNull PurchasePricePresenter presenter,
                                 @NonNull GetPurchaseResponse response) {
            Logger.logDebugTagged("jdoe","数据回调");
            // Rows are built and shown only for code 6000 with an attached view. Any other case,
            // including a detached view, takes the else branch and sets the failed state.
            if (response.getCode() == 6000 && presenter.view.isAttached()) {
                presenter.view.setLoading(false);
                // 这里面是处理填充界面的逻辑
                presenter.view.setData(getPurchaseItems(presenter, response));
            } else {
                presenter.view.setLoading(false);
                presenter.view.setLoadingType(LoadingView.LoadingState.LOADING_FAIL);
            }
        }
    }

    /**
     * Static bridge the callback uses to reach buildPurchaseItems on the presenter it was given.
     */
    private static ArrayList<PurchaseBaseBean> getPurchaseItems(PurchasePricePresenter presenter,
                                                                GetPurchaseResponse response) {
        return presenter.buildPurchaseItems(response);
    }

}
