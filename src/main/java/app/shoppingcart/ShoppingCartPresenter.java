/*
 * Runs the shopping cart screen. It loads the cart and its installment data, then turns the server
 * response into one flat list of display rows in cartItems: usable merchant groups, invalid goods,
 * a type-4 row when nothing came back, and recommendation rows in pairs. The view draws that list,
 * and every selection, price and checkout method reads it. Selection and quantity edits are sent
 * to the server with the whole current state; a success copies the rows into backupItems and a
 * failure copies them back. Checkout runs in a fixed order: check, then token, then the order
 * screen, which gets the goods that getSelectedGoods captured. Each request answers through a
 * static callback that receives the presenter, and most of these return early when the view is no
 * longer active.
 */
package app.shoppingcart;

import app.cache.Logger;
import app.cache.NetworkUtils;
import app.cache.PrefKey;
import app.cache.StringUtils;

import app.store.ApiUrl;
import app.store.ParamKey;

import cartapi.CartAllDataRequest;
import cartapi.CartChangeNumberRequest;
import cartapi.CartChangeSelectedRequest;
import cartapi.CartCheckBeforeBuyRequest;
import cartapi.CartDeleteRequest;
import cartapi.CartGetTokenRequest;

import json.JsonConverter;

import network.ApiError;

import page.PageId;

import product.detail.ItemType;

import policy.PolicyManager;

import tracking.CartTrackKey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meizu.store.activity.BaseActivity;
import com.meizu.store.activity.WebViewPluginActivity;
import com.meizu.store.bean.present.CartPresentBean;
import com.meizu.store.bean.present.OrderPresentBean;
import com.meizu.store.bean.shoppingcart.CartBaseBean;
import com.meizu.store.bean.shoppingcart.CartBinderBean;
import com.meizu.store.bean.shoppingcart.CartItemBean;
import com.meizu.store.bean.shoppingcart.CartRecommendGoodsBean;
import com.meizu.store.bean.shoppingcart.CartToBuyParamBean;
import com.meizu.store.bean.shoppingcart.CartToBuyParamBean.BinderBean;
import com.meizu.store.bean.shoppingcart.ShoppingCartGoodsBean;
import com.meizu.store.bean.shoppingcart.ShoppingCartInvalidsBean;
import com.meizu.store.bean.shoppingcart.ShoppingCartPackageSkuBean;
import com.meizu.store.bean.shoppingcart.ShoppingCartRecommendBean;
import com.meizu.store.bean.shoppingcart.ShoppingCartUsableBean;
import com.meizu.store.log.trackv2.TrackEvent;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.net.response.category.categoryproduct.CateRecommendForYouItemResponse;
import com.meizu.store.net.response.category.categoryproduct.CateRecommendForYouResponse;
import com.meizu.store.net.response.shoppingcart.ShoppingCartAllDataResponse;
import com.meizu.store.net.response.shoppingcart.ShoppingCartAllDataResponse.BankCardInfo;
import com.meizu.store.net.response.shoppingcart.ShoppingCartAllDataResponse.DataBean;
import com.meizu.store.net.response.shoppingcart.ShoppingCartChangeNumberResponse;
import com.meizu.store.net.response.shoppingcart.ShoppingCartChangeSelectedStateResponse;
import com.meizu.store.net.response.shoppingcart.ShoppingCartCheckBeforeBuyResponse;
import com.meizu.store.net.response.shoppingcart.ShoppingCartDeleteResponse;
import com.meizu.store.net.response.shoppingcart.ShoppingCartGetTokenResponse;
import com.meizu.store.networkhelper.CateRecommendForYouParser;
import com.meizu.store.networkhelper.WeakCallback;
import com.meizu.store.newhome.HomePageTracker;
import com.meizu.store.screen.detail.DetailActivity;
import com.meizu.store.screen.order.ProductOrderActivity;
import com.meizu.store.widget.LoadingView;
import com.meizu.store.widget.ToastHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class ShoppingCartPresenter implements ShoppingCartContract {
    @NonNull
    private final ShoppingCartView view;
    /**
     * One request object per server call, created once in the constructor and reused for every
     * call of that kind, so two calls of the same kind share it.
     */
    private CartAllDataRequest allDataRequest;
    private CartDeleteRequest deleteRequest;
    private CartChangeSelectedRequest changeSelectedRequest;
    private CartChangeNumberRequest changeNumberRequest;
    private CartGetTokenRequest getTokenRequest;
    private CartCheckBeforeBuyRequest checkBeforeBuyRequest;
    private CateRecommendForYouParser recommendRequest;
    private ArrayList<CartBaseBean> cartItems;/* 用户购买的商品列表*/
    /**
     * Copies of cartItems taken when the server last accepted the cart: after a full load with
     * recommendations, an accepted selection change or an accepted quantity change.
     * restoreCartItems copies it back when a later change fails, so the rows never drift from what
     * the server holds.
     */
    private ArrayList<CartBaseBean> backupItems;
    private ArrayList<ShoppingCartRecommendBean> recommendBeans;/* 推荐商品列表*/
    /**
     * Serialises the parameter lists to JSON, both for the cart parameter field of the cart
     * requests and for the cart_param part of the checkout query string.
     */
    private JsonConverter paramsFormatter;
    /**
     * 选中的商品列表
     */
    private ArrayList<ShoppingCartGoodsBean> selectedGoods;
    /**
     * Recommendations from the last successful RecommendCallback. While it is non-null, loadCart
     * reuses them instead of requesting them again. It starts as null.
     */
    private ArrayList<CartRecommendGoodsBean> recommendGoods;
    /**
     * The goods whose single delete is in flight, or null when the delete covers the whole
     * selection. DeleteCallback reads it to choose what to remove locally, then sets it back to
     * null.
     */
    private ShoppingCartGoodsBean currentGoods;
    /**
     * Index into the binders of currentGoods for that delete. buildBinderItem uses it to build the
     * request and removeBinder uses it to drop the same binder locally.
     */
    private int currentPosition;
    /**
     * Maps each key to an installment string built in loadCart. updateInstallment looks entries up
     * by the sku id as a string. It is null when the last response carried no installment data.
     */
    private Map<String, String> bankInstallments;

    /**
     * recommendBeans, recommendGoods and bankInstallments stay null here; loadCart creates
     * recommendBeans before anything reads it. setPresenter runs last, so the view gets the
     * presenter only after every request object and list exists.
     */
    public ShoppingCartPresenter(@NonNull ShoppingCartView view) {
        this.view = view;
        selectedGoods = new ArrayList<>();
        cartItems = new ArrayList<>();
        backupItems = new ArrayList<>();
        currentGoods = new ShoppingCartGoodsBean();

        allDataRequest = new CartAllDataRequest();
        deleteRequest = new CartDeleteRequest();
        changeNumberRequest = new CartChangeNumberRequest();
        checkBeforeBuyRequest = new CartCheckBeforeBuyRequest();
        changeSelectedRequest = new CartChangeSelectedRequest();
        getTokenRequest = new CartGetTokenRequest();

        recommendRequest = new CateRecommendForYouParser();
        paramsFormatter = new JsonConverter();
        view.setPresenter(this);
    }

    /**
     * 处理“推荐商品”列表数据
     */
    private void setRecommendRows(@NonNull ArrayList<CartRecommendGoodsBean> recommendGoods) {
        // Cleared so that repeated calls do not stack old rows in recommendBeans. cartItems itself
        // is not cleared, so the recommendation rows are appended after whatever rows it already
        // holds; loadCart rebuilds it just before.
        recommendBeans.clear();
        // Packs the goods two to a row and numbers them from 1. With 5 goods the rows hold [1,2],
        // [3,4] and [5]: i advances by 2 for a full pair and by 1 for the last odd goods.
        // onRecommendClick reports this index in its tracking event.
        for (int i = 0; i < recommendGoods.size(); ) {
            ShoppingCartRecommendBean shoppingCartRecommendBean = new ShoppingCartRecommendBean();
            // Type 3 is the row type that DeleteCallback checks at the head of cartItems to tell
            // that no cart goods are left in front of the recommendations.
            shoppingCartRecommendBean.setType(3);
            recommendGoods.get(i).setIndex(i + 1);
            shoppingCartRecommendBean.getDataList().add(recommendGoods.get(i));
            if (i < recommendGoods.size() - 1) {
                recommendGoods.get(i + 1).setIndex(i + 2);
                shoppingCartRecommendBean.getDataList().add(recommendGoods.get(i + 1));
                i += 2;
            } else {
                i += 1;
            }
            recommendBeans.add(shoppingCartRecommendBean);
        }
        cartItems.addAll(recommendBeans);
        view.showCartData(cartItems);
        updateInstallment();
    }

    /**
     * Rebuilds cartItems from a cart response, or from null for a logged-out user or a failed
     * load. The rows go in this order: usable merchant groups, invalid goods as bare rows, a
     * type-4 row when nothing came back, then recommendation rows. bankInstallments is reset on
     * every call, so installment data from an earlier load never survives.
     */
    private void loadCart(ShoppingCartAllDataResponse response) {
        if (cartItems != null) {
            cartItems.clear();
        } else {
            cartItems = new ArrayList<>();
        }

        //分期
        if (response != null && response.getData() != null && response.getData().getBankInstallment() != null) {
            bankInstallments = new HashMap<>();
            Set<Entry<String, ShoppingCartAllDataResponse.Installment>> set = response.getData().getBankInstallment().entrySet();
            for (Entry<String, ShoppingCartAllDataResponse.Installment> entry : set) {
                ShoppingCartAllDataResponse.Installment installment = entry.getValue();
                if (installment != null && installment.getBankcardList() != null && !installment.getBankcardList().isEmpty()) {
                    StringBuilder installmentBuilder = new StringBuilder();
                    List<BankCardInfo> bankCards = installment.getBankcardList();
                    for (BankCardInfo bankCard : bankCards) {
                        installmentBuilder.append(bankCard.getCode());
                        installmentBuilder.append(bankCard.getInstallment_3());
                        installmentBuilder.append("_");
                        installmentBuilder.append(bankCard.getInstallment_6());
                        installmentBuilder.append("_");
                        installmentBuilder.append(bankCard.getInstallment_9());
                        installmentBuilder.append("_");
                        installmentBuilder.append(bankCard.getInstallment_12());
                        installmentBuilder.append("_");
                        installmentBuilder.append(bankCard.getInstallment_18());
                        installmentBuilder.append("_");
                        installmentBuilder.append(bankCard.getInstallment_24());
                        installmentBuilder.append("_");
                        installmentBuilder.append(bankCard.getInstallment_36());
                        installmentBuilder.append("|");
                    }
                    bankInstallments.put(entry.getKey(), installmentBuilder.toString());
                }
            }
        } else {
            bankInstallments = null;
        }

        // Each merchant becomes one usable group row, which is marked selected only when all its
        // goods are selected. Each invalid entry becomes goods rows marked not usable.
        ArrayList<ShoppingCartUsableBean> usableBeans = new ArrayList<>();
        ArrayList<ShoppingCartInvalidsBean> invalidsBeans = new ArrayList<>();
        if (response != null) {
            if (response.getData().getCart().getMerchants() != null) {
                for (int i = 0; i < response.getData().getCart().getMerchants().size(); i++) {
                    DataBean.MerchantsBean merchantsBean = response.getData().getCart().getMerchants().get(i);
                    ShoppingCartUsableBean shoppingCartUsableBean = new ShoppingCartUsableBean();
                    shoppingCartUsableBean.setType(0);
                    shoppingCartUsableBean.setUsable(true);
                    shoppingCartUsableBean.setMerchantId(merchantsBean.getMerchantId());
                    // The cart-wide express fee is copied into every merchant group. Without a fee
                    // object, the cost is left unset.
                    if (response.getData().getCart().getExpressFee() != null) {
                        shoppingCartUsableBean.setCost(response.getData().getCart().getExpressFee().getCost());
                    }
                    shoppingCartUsableBean.setTotalPrice(merchantsBean.getTotalPrice());
                    shoppingCartUsableBean.setMerchantName(merchantsBean.getMerchantName());
                    shoppingCartUsableBean.setGoodsBeanList(toMerchantGoods(merchantsBean));
                    // Computed after the goods list is set, because isMerchantSelected reads that
                    // list; a merchant with no goods therefore counts as selected.
                    shoppingCartUsableBean.setSelected(isMerchantSelected(shoppingCartUsableBean));
                    usableBeans.add(shoppingCartUsableBean);
                }
            }

            if (response.getData().getCart().getInvalids() != null) {
                for (int i = 0; i < response.getData().getCart().getInvalids().size(); i++) {
                    DataBean.MerchantsBean.MainSkusBean mainSkusBean = response.getData().getCart().getInvalids().get(i);
                    ShoppingCartInvalidsBean shoppingCartInvalidsBean = new ShoppingCartInvalidsBean();
                    // Invalid goods are built with usable set to false. That flag is what makes
                    // the price totals skip them as bare rows.
                    shoppingCartInvalidsBean.setGoodsBeanList(toGoodsList(mainSkusBean, false));
                    invalidsBeans.add(shoppingCartInvalidsBean);
                }
            }

            if (usableBeans.size() != 0) {
                cartItems.addAll(usableBeans);
            }
            // Invalid goods are flattened into bare goods rows placed after all groups, rather
            // than added as their own group rows.
            for (int i = 0; i < invalidsBeans.size(); i++) {
                ShoppingCartInvalidsBean shoppingCartInvalidsBean = invalidsBeans.get(i);
                cartItems.addAll(shoppingCartInvalidsBean.getGoodsBeanList());
            }
        }

        // No response at all, or both the merchant and the invalid list null, adds one type-4 row.
        // Later checks on the type of the first row use it to hide the content. Lists that are
        // empty but non-null do not add it.
        if (response == null || (response.getData().getCart().getMerchants() == null && response.getData().getCart().getInvalids() == null)) {
            CartBaseBean cartBaseBean = new CartBaseBean();
            cartBaseBean.setType(4);
            cartItems.add(cartBaseBean);
        }

        // Created here so that setRecommendRows has a list to clear, whether it runs below or
        // later from RecommendCallback.
        if (recommendBeans == null) {
            recommendBeans = new ArrayList<>();
        }
        // With cached recommendations, the rows are completed now, the backup is taken and content
        // visibility is set. Otherwise only the cart rows are shown, and RecommendCallback later
        // appends the recommendations, takes the backup and sets visibility.
        if (recommendGoods != null) {
            setRecommendRows(recommendGoods);
            backupCartItems(cartItems);
            ArrayList<CartBaseBean> data = getData();
            // Content is hidden when there are no rows or when the first row is the type-4 row,
            // which is the case for a cart with nothing in it.
            if (data == null || data.size() == 0 || (data.get(0) != null && data.get(0).getType() == 4)) {
                view.showContent(false);
            } else {
                view.showContent(true);
            }
            view.updateLoginTip();
        } else {
            recommendRequest.getWithParams(ApiUrl.APP_GET_RECOMMEND_FOR_YOU_DATA_URL.getUrl(), null, new RecommendCallback(this));
            view.showCartData(cartItems);
        }
    }

    /**
     * 转换成订单支持的商品参数格式
     */
    private ArrayList<CartItemBean> buildCartItems(ArrayList<ShoppingCartGoodsBean> goods) {
        ArrayList<CartItemBean> cartItems = new ArrayList<>();
        // Used by the pre-purchase check. Binders carry only their sku id and are appended to the
        // item's own binder list, unlike buildCartItemsWithBinders, which also sends quantities.
        for (int i = 0; i < goods.size(); i++) {
            ShoppingCartGoodsBean s = goods.get(i);
            CartItemBean c = new CartItemBean();
            // A zero cart item id, sku id or package id becomes null rather than 0. The cart item
            // id is turned into a string and then parsed into a Long.
            c.setId(s.getCartItemId() == 0 ? null : Long.parseLong("" + s.getCartItemId()));
            c.setSkuId(s.getSkuId() == 0 ? null : s.getSkuId());
            c.setPackageId(s.getPackageId() == 0 ? null : s.getPackageId());

            // Package sku ids are joined with commas, so skus 11, 12 and 13 give "11,12,13"; with
            // no package skus the field is left unset. getPackageSkus is non-null for goods made
            // by toGoodsList, which always sets a list.
            StringBuilder packageSkuIds = new StringBuilder();
            for (int j = 0; j < s.getPackageSkus().size(); j++) {
                if (j == 0) {
                    packageSkuIds.append(s.getPackageSkus().get(j).getSkuId());
                } else {
                    packageSkuIds.append(",");
                    packageSkuIds.append(s.getPackageSkus().get(j).getSkuId());
                }
            }
            if (StringUtils.isNotEmpty(packageSkuIds.toString())) {
                c.setPackageSkuIds(packageSkuIds.toString());
            }

            c.setQuantity(s.getQuantity());
            c.setSelected(s.isSelected());
            if (s.getTheBinders() != null && s.getTheBinders().size() != 0) {
                for (int j = 0; j < s.getTheBinders().size(); j++) {
                    CartBinderBean cartBinderBean = new CartBinderBean();
                    cartBinderBean.setSkuId(String.valueOf(s.getTheBinders().get(j).getSkuId()));
                    c.getTheBinder().add(cartBinderBean);
                }
            }
            cartItems.add(c);
        }
        return cartItems;
    }

    /**
     * 转换成订单支持的商品参数格式
     */
    private ArrayList<CartItemBean> buildCartItemsWithBinders(ArrayList<ShoppingCartGoodsBean> goods) {
        ArrayList<CartItemBean> cartItems = new ArrayList<>();
        for (int i = 0; i < goods.size(); i++) {
            ShoppingCartGoodsBean s = goods.get(i);
            CartItemBean c = new CartItemBean();
            c.setId(s.getCartItemId() == 0 ? null : Long.parseLong("" + s.getCartItemId()));
            c.setSkuId(s.getSkuId() == 0 ? null : s.getSkuId());
            c.setPackageId(s.getPackageId() == 0 ? null : s.getPackageId());

            // Binders are sent with both sku id and quantity, in a fresh list that replaces the
            // item's binder list; when the goods has no binder list, the item keeps its own.
            // Selection, quantity and bulk-delete requests use this form, sending the full current
            // state of each goods.
            ArrayList<CartBinderBean> theBinders = new ArrayList<>();
            if (s.getTheBinders() != null) {
                for (int j = 0; j < s.getTheBinders().size(); j++) {
                    CartBinderBean binderBean = new CartBinderBean();
                    binderBean.setSkuId(String.valueOf(s.getTheBinders().get(j).getSkuId()));
                    binderBean.setQuantity(String.valueOf(s.getTheBinders().get(j).getQuantity()));
                    theBinders.add(binderBean);
                }
                c.setTheBinder(theBinders);
            }

            StringBuilder packageSkuIds = new StringBuilder();
            for (int j = 0; j < s.getPackageSkus().size(); j++) {
                if (j == 0) {
                    packageSkuIds.append(s.getPackageSkus().get(j).getSkuId());
                } else {
                    packageSkuIds.append(",");
                    packageSkuIds.append(s.getPackageSkus().get(j).getSkuId());
                }
            }
            if (StringUtils.isNotEmpty(packageSkuIds.toString())) {
                c.setPackageSkuIds(packageSkuIds.toString());
            }
            c.setQuantity(s.getQuantity());
            c.setSelected(s.isSelected());
            cartItems.add(c);
        }
        return cartItems;
    }

    /**
     * 转换成订单支持的商品参数格式
     */
    private ArrayList<CartItemBean> buildBinderItem(ShoppingCartGoodsBean s, int position) {
        ArrayList<CartItemBean> cartItems = new ArrayList<>();
        CartItemBean c = new CartItemBean();
        // Builds a one-item request for deleting from a single goods. The ids and package skus
        // follow the same rules as buildCartItems.
        c.setId(s.getCartItemId() == 0 ? null : Long.parseLong("" + s.getCartItemId()));
        c.setSkuId(s.getSkuId() == 0 ? null : s.getSkuId());
        c.setPackageId(s.getPackageId() == 0 ? null : s.getPackageId());

        StringBuilder packageSkuIds = new StringBuilder();
        for (int j = 0; j < s.getPackageSkus().size(); j++) {
            if (j == 0) {
                packageSkuIds.append(s.getPackageSkus().get(j).getSkuId());
            } else {
                packageSkuIds.append(",");
                packageSkuIds.append(s.getPackageSkus().get(j).getSkuId());
            }
        }
        if (StringUtils.isNotEmpty(packageSkuIds.toString())) {
            c.setPackageSkuIds(packageSkuIds.toString());
        }

        c.setQuantity(s.getQuantity());
        c.setSelected(s.isSelected());
        // Only the binder at index position is included. For binders [a, b, c] and position 1, the
        // item carries b alone; a position outside the list yields an item with no binder.
        if (s.getTheBinders() != null && s.getTheBinders().size() != 0) {
            for (int j = 0; j < s.getTheBinders().size(); j++) {
                if (position == j) {
                    CartBinderBean cartBinderBean = new CartBinderBean();
                    cartBinderBean.setSkuId(String.valueOf(s.getTheBinders().get(j).getSkuId()));
                    c.getTheBinder().add(cartBinderBean);
                }
            }
        }

        cartItems.add(c);
        return cartItems;
    }

    /**
     * 转换成订单支持的商品参数格式
     */
    private String buildCartParam(ArrayList<ShoppingCartGoodsBean> carts) {
        // Builds the order screen's query string from the goods captured at checkout. Each goods
        // gives one entry with its quantity, binders, package id, sku id, package sku list and
        // present mark.
        List<CartToBuyParamBean> params = new ArrayList<>();
        if (carts != null) {
            for (ShoppingCartGoodsBean cart : carts) {
                if (cart == null) {
                    continue;
                }
                CartToBuyParamBean param = new CartToBuyParamBean();
                param.setNumbers(cart.getQuantity());
                // Binder quantities and sku ids are sent as strings. The binder field stays unset
                // when the goods has no binders.
                if (cart.getTheBinders() != null && cart.getTheBinders().size() != 0) {
                    ArrayList<BinderBean> binders = new ArrayList<>();
                    for (int i = 0; i < cart.getTheBinders().size(); i++) {
                        BinderBean binderBean = new BinderBean();
                        binderBean.setNumbers(String.valueOf(cart.getTheBinders().get(i).getQuantity()));
                        binderBean.setSkuId(String.valueOf(cart.getTheBinders().get(i).getSkuId()));
                        binders.add(binderBean);
                    }
                    if (binders.size() != 0) {
                        param.setThe_binder(binders);
                    }
                }
                // A zero package id is sent as null, the same rule the request builders use.
                if (cart.getPackageId() != 0) {
                    param.setPackageId(cart.getPackageId());
                } else {
                    param.setPackageId(null);
                }
                param.setSkuId(cart.getSkuId());
                // Package sku ids are joined with commas; with none, the package list is an empty
                // string rather than unset.
                StringBuilder packages = new StringBuilder();
                if (cart.getPackageSkus() != null && cart.getPackageSkus().size() != 0) {
                    for (int j = 0; j < cart.getPackageSkus().size(); j++) {
                        ShoppingCartPackageSkuBean packageSku = cart.getPackageSkus().get(j);
                        if (j == 0) {
                            packages.append(packageSku.getSkuId());
                        } else {
                            packages.append(",");
                            packages.append(packageSku.getSkuId());
                        }
                    }
                }
                param.setPackageList(packages.toString());
                List<CartPresentBean> presents = cart.getPresents();
                // presentMark is 1 only for goods carrying at least one present. Otherwise it
                // keeps the bean's own default.
                if (presents != null && presents.size() > 0) {
                    param.setPresentMark(1);
                }
                params.add(param);
            }
        }

        // More than 30 entries returns the literal text "over limit" instead of a query string,
        // and GetTokenCallback compares against that exact text. Null goods are skipped before the
        // count, so 31 goods with one null among them still pass.
        if (params.size() > 30) {
            return "over limit";
        }
        // The result begins with "cart_param=" followed by the JSON list. GetTokenCallback appends
        // further parameters to it with &.
        return "cart_param=" + paramsFormatter.toJson(params);
    }

    /**
     * Collects only goods inside merchant group rows. Bare invalid rows and recommendation rows
     * are left out, so changeNumber never sends invalid goods.
     */
    private ArrayList<ShoppingCartGoodsBean> collectUsableGoods(ArrayList<CartBaseBean> cartItems) {
        ArrayList<ShoppingCartGoodsBean> usableGoods = new ArrayList<>();
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i) instanceof ShoppingCartUsableBean) {
                usableGoods.addAll(((ShoppingCartUsableBean) cartItems.get(i)).getGoodsBeanList());
            }
        }
        return usableGoods;
    }

    /**
     * Maps one server sku entry to a single goods row of type 1, with its package skus as type-2
     * rows. It always returns a one-element list and always gives the goods a non-null package sku
     * list, which the parameter builders index without a null check.
     */
    private ArrayList<ShoppingCartGoodsBean> toGoodsList(DataBean.MerchantsBean.MainSkusBean main, boolean usable) {
        ArrayList<ShoppingCartGoodsBean> goodsBeans = new ArrayList<>();
        ShoppingCartGoodsBean goodsBean = new ShoppingCartGoodsBean();
        goodsBean.setType(1);
        goodsBean.setCartItemId(main.getCartItemId());
        goodsBean.setItemId(main.getItemId());
        goodsBean.setSkuId(main.getSkuId());
        goodsBean.setItemNumber(main.getItemNumber());
        goodsBean.setItemName(main.getItemName());
        goodsBean.setCspuDesc(main.getCspuDesc());
        goodsBean.setQuantity(main.getQuantity());
        goodsBean.setMaxBuy(main.getMaxBuy());
        goodsBean.setShortAgeNum(main.getShortageNum());
        goodsBean.setPrice(main.getPrice());
        goodsBean.setOriginPrice(main.getOriginPrice());
        goodsBean.setItemUrl(main.getItemUrl());
        goodsBean.setImage(main.getImage());
        goodsBean.setMerchantName(main.getMerchantName());
        goodsBean.setTotalOriginprice(main.getTotalOriginPrice());
        goodsBean.setTotalPrice(main.getTotalPrice());
        goodsBean.setSubtotal(main.getSubtotal());
        goodsBean.setPackageId(main.getPackageId());
        goodsBean.setPackagePrice(main.getPackagePrice());
        goodsBean.setOriginPackagePrice(main.getOriginPackagePrice());
        goodsBean.setPackageName(main.getPackageName());
        goodsBean.setShowAppPrice(main.isShowAppPrice());
        // appPrice is set only when the response has one; otherwise the bean keeps its own value.
        if (main.getAppPrice() != null) {
            goodsBean.setAppPrice(main.getAppPrice());
        }
        // The activity name and end time fall back to empty strings when the entry has no
        // activity.
        if (main.getActivity() != null) {
            goodsBean.getActive().setName(main.getActivity().getName());
            goodsBean.getActive().setEndTime(main.getActivity().getEndTime());
        } else {
            goodsBean.getActive().setName("");
            goodsBean.getActive().setEndTime("");
        }
        goodsBean.setSelected(main.isSelected());
        goodsBean.setUsable(usable);
        goodsBean.setTheBinderLowestPrice(main.getTheBinderLowestPrice());
        goodsBean.setHasTheBinder(main.isHasTheBinder());
        // The binder list read back through getTheBinders is what the totals, the parameter
        // builders and removeBinder all work on.
        goodsBean.setTheBinders(main.getTheBinders());

        ArrayList<ShoppingCartPackageSkuBean> packageSkuBeans = new ArrayList<>();
        if (main.getPackageSkus() != null) {
            for (int i = 0; i < main.getPackageSkus().size(); i++) {
                ShoppingCartPackageSkuBean shoppingCartPackageSkuBean = new ShoppingCartPackageSkuBean();
                shoppingCartPackageSkuBean.setType(2);
                DataBean.MerchantsBean.MainSkusBean.PackageBean packageBean = main.getPackageSkus().get(i);
                shoppingCartPackageSkuBean.setItemId(packageBean.getItemId());
                shoppingCartPackageSkuBean.setSkuId(packageBean.getSkuId());
                shoppingCartPackageSkuBean.setItemNumber(packageBean.getItemNumber());
                shoppingCartPackageSkuBean.setItemName(packageBean.getItemName());
                shoppingCartPackageSkuBean.setCspuDesc(packageBean.getCspuDesc());
                shoppingCartPackageSkuBean.setItemUrl(packageBean.getItemUrl());
                shoppingCartPackageSkuBean.setPrice(packageBean.getPrice());
                shoppingCartPackageSkuBean.setPackagePrice(packageBean.getPackagePrice());
                shoppingCartPackageSkuBean.setImage(packageBean.getImage());
                // Package skus are marked usable even when the main goods is built for the invalid
                // list.
                shoppingCartPackageSkuBean.setUsable(true);
                packageSkuBeans.add(shoppingCartPackageSkuBean);
            }
        }
        goodsBean.setPackageSkus(packageSkuBeans);
        if (main.getActivity() != null) {
            goodsBean.getActive().setName(main.getActivity().getName());
            goodsBean.getActive().setEndTime(main.getActivity().getEndTime());
        }
        goodsBean.setSelected(main.isSelected());
        goodsBean.setPresents(main.getPresents());
        goodsBeans.add(goodsBean);
        return goodsBeans;
    }

    /**
     * Gives one usable goods row per main sku, in the merchant's order.
     */
    private ArrayList<ShoppingCartGoodsBean> toMerchantGoods(DataBean.MerchantsBean merchantsBean) {
        ArrayList<ShoppingCartGoodsBean> goodsBeans = new ArrayList<>();
        for (int i = 0; i < merchantsBean.getMainSkus().size(); i++) {
            DataBean.MerchantsBean.MainSkusBean main = merchantsBean.getMainSkus().get(i);
            goodsBeans.addAll(toGoodsList(main, true));
        }
        return goodsBeans;
    }

    /**
     * True only when every goods of the group is selected; an empty group returns true.
     */
    private boolean isMerchantSelected(ShoppingCartUsableBean usableBean) {
        for (int i = 0; i < usableBean.getGoodsBeanList().size(); i++) {
            ShoppingCartGoodsBean goodsBean = usableBean.getGoodsBeanList().get(i);
            if (!goodsBean.isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces the backup with copies of the given rows, then refreshes the installment tip. It
     * runs after a full load and after a selection or quantity change that the server accepted.
     */
    private void backupCartItems(ArrayList<CartBaseBean> cartItems) {
        backupItems.clear();
        backupItems = copyRows(cartItems);
        updateInstallment();
    }

    /**
     * Copies of the rows, so a later change to the shown rows leaves the copies as they were.
     */
    private static ArrayList<CartBaseBean> copyRows(ArrayList<CartBaseBean> rows) {
        ArrayList<CartBaseBean> copies = new ArrayList<>();
        for (CartBaseBean row : rows) {
            copies.add(row.copy());
        }
        return copies;
    }

    /**
     * Puts copies of the backup back as the cart's rows when the server did not take a change.
     */
    private ArrayList<CartBaseBean> restoreCartItems() {
        // Fresh copies are made each time, so the backup itself stays untouched and can be
        // restored again if the next change also fails.
        cartItems = copyRows(backupItems);
        return cartItems;
    }

    /**
     * Second checkout step. Only CheckBeforeBuyCallback starts it, and only when the check returns
     * code 6000.
     */
    private void fetchToken() {
        getTokenRequest.request(ApiUrl.APP_SHOPPING_CART_GET_TOKEN.getUrl(), new GetTokenCallback(this));
    }

    @Override
    public void openDetail(String itemId, int skuId) {
        if (view.getActivity() == null) {
            return;
        }
        Bundle b = new Bundle();
        HashMap<String, String> params = new HashMap<>();
        // A positive sku id wins. Item id "9" with sku 5 sends both params with type SKU; sku 0
        // sends only the id with type ITEM. With neither, the type stays 0 and the params map is
        // empty.
        int itemType = 0;
        if (itemId != null && !itemId.isEmpty()) {
            params.put("id", itemId);
            itemType = ItemType.ITEM.getValue();

        }
        if (skuId > 0) {
            params.put("skuid", String.valueOf(skuId));
            itemType = ItemType.SKU.getValue();
        }
        b.putSerializable("params", params);
        Intent intent = new Intent(view.getActivity(), DetailActivity.class);
        intent.putExtra("item_type", itemType);
        intent.putExtras(b);
        view.getActivity().startActivity(intent);
    }

    @Override
    public void start() {
        if (!NetworkUtils.isConnected(view.getContext())) {
            view.hideLoading();
            view.showEmpty();
            view.showLoadingState(LoadingView.LoadingState.NO_NETWORK);
            return;
        }
        loadDataWithLogin(false);
    }

    public void loadDataWithLogin(final boolean showProgress) {
        Context ctx = view.getContext();
        if (!(ctx instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) ctx;
        // A login prompt appears only when all policies are agreed and the user is logged out. The
        // cart loads after the prompt whatever the result; a failed login falls through to the
        // logged-out path in loadData. A context that is not an Activity loads nothing at all.
        boolean needLogin = PolicyManager.PolicyState.INSTANCE.isAllAgreed() && LoginHelper.isNotLoggedIn();
        if (needLogin) {
            LoginHelper.loginWithSimpleCallback(activity, false, new LoginHelper.SimpleLoginCallback() {
                @Override
                public void onResult(boolean success, @NonNull LoginHelper.LoginStatus status) {
                    loadData(showProgress);
                }
            });
            return;
        }
        loadData(showProgress);
    }

    @Override
    public void loadData(boolean showLoading) {
        if (!NetworkUtils.isConnected(view.getContext())) {
            view.hideLoading();
            view.showEmpty();
            view.showLoadingState(LoadingView.LoadingState.NO_NETWORK);
            return;
        }

        // The loading indicator is shown only when the argument is false.
        if (!showLoading) {
            view.showLoading();
        }
        // A logged-out user gets no cart request: loadCart(null) builds the type-4 row, with
        // recommendations, straight away.
        if (LoginHelper.isNotLoggedIn()) {
            loadCart(null);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put(PrefKey.SID, LoginHelper.getSid());
            params.put(PrefKey.UID, LoginHelper.getUidString());
            allDataRequest.request(ApiUrl.APP_GET_SHOPPING_CART_ALL_DATA_URL.getUrl(),
                    params, new AllDataCallback(this));
        }
    }

    @Override
    public ArrayList<CartBaseBean> getData() {
        if (cartItems == null) {
            loadData(false);
            return null;
        }
        return cartItems;
    }

    @Override
    public void selectAll(boolean isExcludeSelected) {
        if (isExcludeSelected) {
            for (int i = 0; i < cartItems.size(); i++) {
                if (cartItems.get(i) instanceof ShoppingCartUsableBean) {
                    ((ShoppingCartUsableBean) cartItems.get(i)).setSelected(true);
                    ArrayList<ShoppingCartGoodsBean> list = ((ShoppingCartUsableBean) cartItems.get(i)).getGoodsBeanList();
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).setSelected(true);
                    }
                } else if (cartItems.get(i) instanceof ShoppingCartGoodsBean) {
                    ((ShoppingCartGoodsBean) cartItems.get(i)).setSelected(true);
                }
            }
        } else {
            for (int i = 0; i < cartItems.size(); i++) {
                if (cartItems.get(i) instanceof ShoppingCartUsableBean) {
                    ((ShoppingCartUsableBean) cartItems.get(i)).setSelected(true);
                    ArrayList<ShoppingCartGoodsBean> list = ((ShoppingCartUsableBean) cartItems.get(i)).getGoodsBeanList();
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).isUsable()) {
                            list.get(j).setSelected(true);
                        }
                    }
                } else if (cartItems.get(i) instanceof ShoppingCartGoodsBean) {
                    ((ShoppingCartGoodsBean) cartItems.get(i)).setSelected(true);
                }
            }
        }
    }

    @Override
    public void deselectAll(boolean isExcludePackageSku) {
        // Clears the selection on every group, on every goods inside a group and on every bare
        // goods row. Like selectAll, it changes only local state.
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i) instanceof ShoppingCartUsableBean) {
                ((ShoppingCartUsableBean) cartItems.get(i)).setSelected(false);
                ArrayList<ShoppingCartGoodsBean> list = ((ShoppingCartUsableBean) cartItems.get(i)).getGoodsBeanList();
                for (int j = 0; j < list.size(); j++) {
                    list.get(j).setSelected(false);
                }
            } else if (cartItems.get(i) instanceof ShoppingCartGoodsBean) {
                ((ShoppingCartGoodsBean) cartItems.get(i)).setSelected(false);
            }
        }
    }

    @Override
    public String getTotalPrice() {
        BigDecimal totalPrice = new BigDecimal(0);
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i) instanceof ShoppingCartUsableBean) {
                ArrayList<ShoppingCartGoodsBean> goodsBeans = ((ShoppingCartUsableBean) cartItems.get(i)).getGoodsBeanList();
                for (int j = 0; j < goodsBeans.size(); j++) {
                    //累计商品本身价格
                    totalPrice = totalPrice.add(goodsBeans.get(j).getTotalPrice().multiply(new BigDecimal(goodsBeans.get(j).getQuantity())));
                    //累计商品上装价格
                    if (goodsBeans.get(j).getTheBinders() != null && goodsBeans.get(j).getTheBinders().size() != 0) {
                        for (int k = 0; k < goodsBeans.get(j).getTheBinders().size(); k++) {
                            totalPrice = totalPrice.add(new BigDecimal(goodsBeans.get(j).getTheBinders().get(k).getPrice()*goodsBeans.get(j).getTheBinders().get(k).getQuantity()));
                        }
                    }
                }
            } else if (cartItems.get(i) instanceof ShoppingCartGoodsBean) {
                ShoppingCartGoodsBean goodsBean = ((ShoppingCartGoodsBean) cartItems.get(i));
                if (!goodsBean.isUsable()) {
                    continue;
                }
                totalPrice = totalPrice.add(goodsBean.getTotalPrice().multiply(new BigDecimal(goodsBean.getQuantity())));
                if (goodsBean.getTheBinders() != null && goodsBean.getTheBinders().size() != 0) {
                    for (int k = 0; k < goodsBean.getTheBinders().size(); k++) {
                        totalPrice = totalPrice.add(new BigDecimal(goodsBean.getTheBinders().get(k).getPrice()*goodsBean.getTheBinders().get(k).getQuantity()));
                    }
                }
            }
        }
        return String.valueOf(totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    @Override
    public String getSelectedTotalPrice() {
        BigDecimal selectedTotalPrice = new BigDecimal(0);
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i) instanceof ShoppingCartUsableBean) {
                ArrayList<ShoppingCartGoodsBean> goodsBeans = ((ShoppingCartUsableBean) cartItems.get(i)).getGoodsBeanList();
                for (int j = 0; j < goodsBeans.size(); j++) {
                    if (goodsBeans.get(j).isSelected()) {
                        //累计商品本身价格
                        selectedTotalPrice = selectedTotalPrice.add(goodsBeans.get(j).getTotalPrice().multiply(new BigDecimal(goodsBeans.get(j).getQuantity())));
                        //累计商品上装价格
                        if (goodsBeans.get(j).getTheBinders() != null && goodsBeans.get(j).getTheBinders().size() != 0) {
                            for (int k = 0; k < goodsBeans.get(j).getTheBinders().size(); k++) {
                                selectedTotalPrice = selectedTotalPrice.add(new BigDecimal(goodsBeans.get(j).getTheBinders().get(k).getPrice()*goodsBeans.get(j).getTheBinders().get(k).getQuantity()));
                            }
                        }
                    }
                }
            } else if (cartItems.get(i) instanceof ShoppingCartGoodsBean) {
                ShoppingCartGoodsBean goodsBean = ((ShoppingCartGoodsBean) cartItems.get(i));
                if (!goodsBean.isUsable()) {
                    continue;
                }
                selectedTotalPrice = selectedTotalPrice.add(goodsBean.getTotalPrice().multiply(new BigDecimal(goodsBean.getQuantity())));
                if (goodsBean.getTheBinders() != null && goodsBean.getTheBinders().size() != 0) {
                    for (int k = 0; k < goodsBean.getTheBinders().size(); k++) {
                        selectedTotalPrice = selectedTotalPrice.add(new BigDecimal(goodsBean.getTheBinders().get(k).getPrice()*goodsBean.getTheBinders().get(k).getQuantity()));
                    }
                }
            }
        }
        return String.valueOf(selectedTotalPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * Shows the bottom tip when the selected usable goods in groups do not all share the same
     * installment string, and hides it otherwise or when there is no installment data. When the
     * view is inactive, it returns without touching the view.
     */
    private void updateInstallment() {
        if (!view.isActive()) {
            return;
        }
        if (cartItems == null || bankInstallments == null || bankInstallments.isEmpty()) {
            view.setBottomTipVisible(false);
            Logger.logVerboseTagged("CartInstallment", "no available data now");
            return;
        }
        boolean isSame = true;
        String selectedProductInstallment;
        String lastProductInstallment = "";
        List<ShoppingCartGoodsBean> selectedGoodsList = new ArrayList<>();
        for (CartBaseBean bean : cartItems) {
            if (!(bean instanceof ShoppingCartUsableBean)) {
                //skip the invalid one
                continue;
            }
            List<ShoppingCartGoodsBean> goods = ((ShoppingCartUsableBean) bean).getGoodsBeanList();
            if (goods == null || goods.isEmpty()) {
                continue;
            }
            for (ShoppingCartGoodsBean goodsBean : goods) {
                if (goodsBean.isSelected() && goodsBean.isUsable()) {
                    selectedGoodsList.add(goodsBean);
                }
            }
        }
        // The initial empty string makes the first goods only record its entry. The map's values
        // are never empty, because each holds at least one card. Example: skus 1 and 2 are
        // selected, and only 1 is in the map. Sku 2 gets null, which differs, so the tip shows. If
        // neither is in the map, both are null, TextUtils.equals treats them as equal, and the tip
        // stays hidden.
        for (ShoppingCartGoodsBean goodsBean : selectedGoodsList) {
            selectedProductInstallment = bankInstallments.get(String.valueOf(goodsBean.getSkuId()));
            // 第一个商品只记录分期信息，之后的商品与上一个比较
            if ((lastProductInstallment == null || !lastProductInstallment.isEmpty()) && !TextUtils.equals(lastProductInstallment, selectedProductInstallment)) {
                Logger.logVerboseTagged("CartInstallment", "key is different, key1=" + lastProductInstallment + ", key2=" + selectedProductInstallment);
                isSame = false;
                break;
            }
            lastProductInstallment = selectedProductInstallment;
        }
        view.setBottomTipVisible(!isSame);
    }

    @Override
    public void changeSelectedState(ArrayList<CartBaseBean> cartItems) {
        HashMap<String, String> params = new HashMap<>();
        params.put(PrefKey.SID, LoginHelper.getSid());
        params.put(PrefKey.UID, LoginHelper.getUidString());
        ArrayList<ShoppingCartGoodsBean> shoppingCartGoodsBeans = new ArrayList<>();

        if (cartItems != null && cartItems.size() != 0) {
            for (int i = 0; i < cartItems.size(); i++) {
                if (cartItems.get(i) instanceof ShoppingCartGoodsBean) {
                    shoppingCartGoodsBeans.add((ShoppingCartGoodsBean) cartItems.get(i));
                } else if (cartItems.get(i) instanceof ShoppingCartUsableBean) {
                    shoppingCartGoodsBeans.addAll(((ShoppingCartUsableBean) cartItems.get(i)).getGoodsBeanList());
                }
            }
        }
        params.put(ParamKey.CART_PARAMS_BEAN.getName(), paramsFormatter.toJson(buildCartItemsWithBinders(shoppingCartGoodsBeans)));
        changeSelectedRequest.request(ApiUrl.APP_GET_SHOPPING_CART_CHANGE_SELECTED_STATE_URL.getUrl(), params, new ChangeSelectedCallback(this));
    }

    @Override
    public void onRecommendClick(ArrayList<CartBaseBean> cartItems, int position) {
        Intent intent = null;
        // Acts only when the row at position is itself a recommended goods; for any other row
        // nothing opens and no event is sent.
        if (cartItems.get(position) instanceof CartRecommendGoodsBean) {
            CartRecommendGoodsBean goodsBean = (CartRecommendGoodsBean) cartItems.get(position);
            TrackEvent.Product product = null;
            // Operate type 1 opens the detail page for a sku and 2 for an item; 3, 4 and 5 open
            // the goods URL in the web view. Any other type opens nothing, but the tracking event
            // is still sent.
            if (goodsBean.getOperateType() == 1) {
                intent = new Intent(view.getActivity(), DetailActivity.class);
                intent.putExtra("from_page", PageId.applist.toString());
                Bundle bundle = new Bundle();
                HashMap<String, String> params = new HashMap<>();
                params.put("skuid", String.valueOf(goodsBean.getGoodsId()));
                params.put("id", String.valueOf(goodsBean.getItemId()));
                bundle.putSerializable("params", params);
                intent.putExtra("item_type", ItemType.SKU.getValue());
                intent.putExtras(bundle);
                product = TrackEvent.Product.create(String.valueOf(goodsBean.getItemId()), null, String.valueOf(goodsBean.getGoodsId()));
            } else if (goodsBean.getOperateType() == 2) {
                intent = new Intent(view.getActivity(), DetailActivity.class);
                intent.putExtra("from_page", PageId.applist.toString());
                Bundle bundle = new Bundle();
                HashMap<String, String> params = new HashMap<>();
                params.put("id", String.valueOf(goodsBean.getItemId()));
                bundle.putSerializable("params", params);
                intent.putExtra("item_type", ItemType.ITEM.getValue());
                intent.putExtras(bundle);
                product = TrackEvent.Product.create(String.valueOf(goodsBean.getItemId()), null, String.valueOf(goodsBean.getGoodsId()));
            } else if (goodsBean.getOperateType() == 4) {
                intent = new Intent(view.getActivity(), WebViewPluginActivity.class);
                intent.putExtra("from_page", PageId.applist.toString());
                intent.putExtra("url", goodsBean.getUrl());
            } else if (goodsBean.getOperateType() == 3 || goodsBean.getOperateType() == 5) {
                intent = new Intent(view.getActivity(), WebViewPluginActivity.class);
                intent.putExtra("from_page", PageId.applist.toString());
                intent.putExtra("url", goodsBean.getUrl());
            }

            String previousPage = null;
            String currentArea = null;
            // In activity mode, the previous page comes from the hosting BaseActivity and the area
            // is the cart page. When embedded, both come from HomePageTracker. product stays null
            // for web targets.
            if (view.isActivityMode()) {
                if (view.getActivity() instanceof BaseActivity) {
                    previousPage = ((BaseActivity) view.getActivity()).getPreviousPage();
                }
                currentArea = PageId.shoppingcart.value;
            } else {
                previousPage = HomePageTracker.getPreviousPageName();
                currentArea = HomePageTracker.getCurrentPageName();
            }
            String currentLayout = null;
            // The event key ends with the goods' index, counted from 1, as set by
            // setRecommendRows.
            TrackReporter.sendEvent(previousPage, currentArea, currentLayout, product, CartTrackKey.SHOPPING_CART_RECOMMEND.value + CartTrackKey._KW_.value + goodsBean.getIndex());
        }
        if (intent != null) {
            view.getActivity().startActivity(intent);
        }
    }

    @Override
    public void deleteGoods(ShoppingCartGoodsBean bean, int position) {
        view.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put(PrefKey.SID, LoginHelper.getSid());
        params.put(PrefKey.UID, LoginHelper.getUidString());
        if (bean == null) {
            currentGoods = null;
            params.put(ParamKey.CART_PARAMS_BEAN.getName(), paramsFormatter.toJson(buildCartItemsWithBinders(getSelectedGoods(true))));
        } else {
            currentGoods = bean;
            currentPosition = position;
            params.put(ParamKey.CART_PARAMS_BEAN.getName(), paramsFormatter.toJson(buildBinderItem(bean, position)));
        }
        deleteRequest.request(ApiUrl.APP_GET_SHOPPING_CART_DELETE_URL.getUrl(),
                params, new DeleteCallback(this));
    }

    @Override
    public void changeNumber() {
        if (!NetworkUtils.isConnected(view.getContext())) {
            view.hideLoading();
            view.showEmpty();
            view.showLoadingState(LoadingView.LoadingState.NO_NETWORK);
            return;
        }

        view.showLoading();

        HashMap<String, String> params = new HashMap<>();
        params.put(PrefKey.SID, LoginHelper.getSid());
        params.put(PrefKey.UID, LoginHelper.getUidString());
        params.put(ParamKey.CART_PARAMS_BEAN.getName(), paramsFormatter.toJson(buildCartItemsWithBinders(collectUsableGoods(cartItems))));
        changeNumberRequest.request(ApiUrl.APP_GET_SHOPPING_CART_CHANGE_NUMBER_URL.getUrl(), params, new ChangeNumberCallback(this));
    }

    @Override
    public ArrayList<ShoppingCartGoodsBean> getSelectedGoods(boolean isPayAllNow) {
        selectedGoods.clear();
        if (isPayAllNow) {
            for (int i = 0; i < cartItems.size(); i++) {
                if (cartItems.get(i) instanceof ShoppingCartUsableBean) {
                    ArrayList<ShoppingCartGoodsBean> goodsBeans = ((ShoppingCartUsableBean) cartItems.get(i)).getGoodsBeanList();
                    for (int j = 0; j < goodsBeans.size(); j++) {
                        if (goodsBeans.get(j).isSelected()) {
                            selectedGoods.add(goodsBeans.get(j));
                        }
                    }
                } else if (cartItems.get(i) instanceof ShoppingCartGoodsBean) {
                    ShoppingCartGoodsBean goodsBean = ((ShoppingCartGoodsBean) cartItems.get(i));
                    if (goodsBean.isSelected()) {
                        selectedGoods.add(goodsBean);
                    }
                }
            }
        } else {
            for (int i = 0; i < cartItems.size(); i++) {
                if (cartItems.get(i) instanceof ShoppingCartUsableBean) {
                    ArrayList<ShoppingCartGoodsBean> goodsBeans = ((ShoppingCartUsableBean) cartItems.get(i)).getGoodsBeanList();
                    for (int j = 0; j < goodsBeans.size(); j++) {
                        if (goodsBeans.get(j).isSelected()) {
                            selectedGoods.add(goodsBeans.get(j));
                        }
                    }
                }
            }
        }
        return selectedGoods;
    }

    @Override
    public boolean isAllSelected(boolean isNoneUsable) {
        if (isNoneUsable) {
            for (int i = 0; i < cartItems.size(); i++) {
                if (cartItems.get(i) instanceof ShoppingCartUsableBean) {
                    if (!((ShoppingCartUsableBean) cartItems.get(i)).isSelected())
                        return false;
                } else if (cartItems.get(i) instanceof ShoppingCartGoodsBean) {
                    if (!((ShoppingCartGoodsBean) cartItems.get(i)).isSelected())
                        return false;
                }
            }
        } else {
            for (int i = 0; i < cartItems.size(); i++) {
                if (cartItems.get(i) instanceof ShoppingCartUsableBean) {
                    if (!((ShoppingCartUsableBean) cartItems.get(i)).isSelected())
                        return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean isNoneSelected(boolean isNoneUsable) {
        if (isNoneUsable) {
            for (int i = 0; i < cartItems.size(); i++) {
                if (cartItems.get(i) instanceof ShoppingCartUsableBean) {
                    ArrayList<ShoppingCartGoodsBean> goodsBeans = ((ShoppingCartUsableBean) cartItems.get(i)).getGoodsBeanList();
                    for (int j = 0; j < goodsBeans.size(); j++) {
                        if (goodsBeans.get(j).isSelected())
                            return false;
                    }
                } else if (cartItems.get(i) instanceof ShoppingCartGoodsBean) {
                    if (((ShoppingCartGoodsBean) cartItems.get(i)).isSelected())
                        return false;
                }
            }
        } else {
            for (int i = 0; i < cartItems.size(); i++) {
                if (cartItems.get(i) instanceof ShoppingCartUsableBean) {
                    ArrayList<ShoppingCartGoodsBean> goodsBeans = ((ShoppingCartUsableBean) cartItems.get(i)).getGoodsBeanList();
                    for (int j = 0; j < goodsBeans.size(); j++) {
                        if (goodsBeans.get(j).isSelected())
                            return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void checkBeforeBuy() {
        view.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put(PrefKey.SID, LoginHelper.getSid());
        params.put(PrefKey.UID, LoginHelper.getUidString());
        params.put(ParamKey.CART_PARAMS_BEAN.getName(), paramsFormatter.toJson(buildCartItems(getSelectedGoods(false))));
        checkBeforeBuyRequest.request(ApiUrl.APP_GET_SHOPPING_CART_CHECK_BEFORE_BUY_URL.getUrl(), params, new CheckBeforeBuyCallback(this));
    }

    @Override
    public void setEditMode(boolean editType) {
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i) instanceof ShoppingCartUsableBean) {
                ShoppingCartUsableBean shoppingCartUsableBean = (ShoppingCartUsableBean) cartItems.get(i);
                for (int j = 0; j < shoppingCartUsableBean.getGoodsBeanList().size(); j++) {
                    shoppingCartUsableBean.getGoodsBeanList().get(j).setEditType(editType);
                }
            } else if (cartItems.get(i) instanceof ShoppingCartGoodsBean) {
                ShoppingCartGoodsBean shoppingCartGoodsBean = (ShoppingCartGoodsBean) cartItems.get(i);
                shoppingCartGoodsBean.setEditType(editType);
            }
        }
        deselectAll(editType);
        view.showCartData(cartItems);
        view.updateEditMode(editType);
    }

    @Override
    public void openFirstItem(ArrayList<CartBaseBean> goodsList) {
        CartBaseBean bean = null;
        // A null list does nothing. A goods or package sku row opens as a SKU detail with its sku
        // id and item number; any other first row opens with empty params.
        if (goodsList != null) {
            bean = goodsList.get(0);
        }
        if (bean == null) {
            return;
        }

        Intent intent = new Intent(view.getActivity(), DetailActivity.class);
        intent.putExtra("from_page", PageId.applist.toString());
        HashMap<String, String> params = new HashMap<>();
        Bundle bundle = new Bundle();
        if (bean instanceof ShoppingCartGoodsBean) {
            ShoppingCartGoodsBean goods = (ShoppingCartGoodsBean) bean;
            params.put("skuid", String.valueOf(goods.getSkuId()));
            params.put("id", goods.getItemNumber());
        } else if (bean instanceof ShoppingCartPackageSkuBean) {
            ShoppingCartPackageSkuBean goods = (ShoppingCartPackageSkuBean) bean;
            params.put("skuid", String.valueOf(goods.getSkuId()));
            params.put("id", goods.getItemNumber());
        }
        bundle.putSerializable("params", params);
        intent.putExtra("item_type", ItemType.SKU.getValue());
        intent.putExtras(bundle);
        view.getContext().startActivity(intent);
    }

    /**
     * Applies a successful delete locally instead of reloading: one binder, one goods or the whole
     * selection, matching what deleteGoods recorded.
     */
    private static class DeleteCallback extends WeakCallback<ShoppingCartPresenter, ShoppingCartDeleteResponse> {
        DeleteCallback(ShoppingCartPresenter presenter) {
            super(presenter);
        }

        @Override
        protected void onSuccessBound(@NonNull ShoppingCartPresenter presenter, @NonNull ShoppingCartDeleteResponse data) {
            if (!presenter.view.isActive()) {
                return;
            }
            presenter.view.hideLoading();
            // A goods with binders loses only the binder at currentPosition; a goods without
            // binders is removed entirely. currentGoods is cleared in both cases so the next
            // delete starts fresh.
            if (presenter.currentGoods != null && presenter.currentGoods.getTheBinders() != null && presenter.currentGoods.getTheBinders().size() != 0) {
                presenter.removeBinder(presenter.currentGoods, presenter.currentPosition);
                presenter.currentGoods = null;
            } else if (presenter.currentGoods != null) {
                ArrayList<ShoppingCartGoodsBean> single = new ArrayList<>();
                single.add(presenter.currentGoods);
                presenter.removeGoods(single);
                presenter.currentGoods = null;
            } else {
                // Recomputes the selection from the current rows. It is the same set that
                // deleteGoods sent only if nothing changed the selection in the meantime.
                presenter.removeGoods(presenter.getSelectedGoods(true));
            }

            if (presenter.cartItems == null || presenter.cartItems.size() == 0) {
                presenter.view.switchEditMode("完成");
            } else {
                // A recommendation row at the head means no cart goods are left. loadCart(null)
                // then rebuilds the rows with the type-4 row first, the content is hidden and edit
                // mode is switched.
                if (presenter.cartItems.get(0).getType() == 3) {
                    presenter.loadCart(null);
                    presenter.view.showContent(false);
                    presenter.view.switchEditMode("完成");
                    presenter.view.showCartData(presenter.getData());
                }
            }

            presenter.view.showToast(2131886206);
        }

        @Override
        public void onErrorBound(@NonNull ShoppingCartPresenter presenter, @NonNull ApiError error) {
            // Nothing was removed locally, so the rows stay as they were; only loading is hidden
            // and a toast shown.
            presenter.view.hideLoading();
            presenter.view.showToast(2131886208);
        }
    }

    /**
     * Removes each goods by cart item id. Rows are scanned from the end, so removing a row keeps
     * the indexes still to visit valid. A group left with no goods is removed as a row. Within a
     * group, the scan stops at the first match; the scan over rows stops only after a matching
     * bare row.
     */
    private void removeGoods(ArrayList<ShoppingCartGoodsBean> goodsBeans) {
        for (int i = 0; i < goodsBeans.size(); i++) {
            ShoppingCartGoodsBean currentGoodsBean = goodsBeans.get(i);
            for (int j = cartItems.size() - 1; j >= 0; j--) {
                if (cartItems.get(j) instanceof ShoppingCartUsableBean) {
                    ShoppingCartUsableBean usableBean = (ShoppingCartUsableBean) cartItems.get(j);
                    for (int k = 0; k < usableBean.getGoodsBeanList().size(); k++) {
                        ShoppingCartGoodsBean deleteGoodsBean = usableBean.getGoodsBeanList().get(k);
                        if (currentGoodsBean.getCartItemId() == deleteGoodsBean.getCartItemId()) {
                            usableBean.getGoodsBeanList().remove(k);
                            break;
                        }
                    }
                    if (usableBean.getGoodsBeanList() == null || usableBean.getGoodsBeanList().size() == 0) {
                        cartItems.remove(j);
                    }
                } else if (cartItems.get(j) instanceof ShoppingCartGoodsBean) {
                    ShoppingCartGoodsBean deleteGoodsBean = (ShoppingCartGoodsBean) cartItems.get(j);
                    if (currentGoodsBean.getCartItemId() == deleteGoodsBean.getCartItemId()) {
                        cartItems.remove(j);
                        break;
                    }
                }
            }
        }

        view.showCartData(cartItems);
        updateInstallment();
    }
    //移除单个下装
    private void removeBinder(ShoppingCartGoodsBean currentGoodsBean, int position) {
        // Removes the binder at position from every goods whose sku id matches, in groups and in
        // bare rows. Two cart entries of the same sku therefore both lose that binder.
        for (int j = 0; j < cartItems.size(); j++) {
            if (cartItems.get(j) instanceof ShoppingCartUsableBean) {
                ShoppingCartUsableBean usableBean = (ShoppingCartUsableBean) cartItems.get(j);
                if (usableBean.getGoodsBeanList() != null && usableBean.getGoodsBeanList().size() != 0) {
                    for (int k = 0; k < usableBean.getGoodsBeanList().size(); k++) {
                        ShoppingCartGoodsBean deleteGoodsBean = usableBean.getGoodsBeanList().get(k);
                        if (deleteGoodsBean.getSkuId() == currentGoodsBean.getSkuId()) {
                            deleteGoodsBean.getTheBinders().remove(position);
                        }
                    }
                }
            } else if (cartItems.get(j) instanceof ShoppingCartGoodsBean) {
                ShoppingCartGoodsBean deleteGoodsBean = (ShoppingCartGoodsBean) cartItems.get(j);
                if (deleteGoodsBean.getSkuId() == currentGoodsBean.getSkuId()) {
                    deleteGoodsBean.getTheBinders().remove(position);
                }
            }
        }
        view.showCartData(cartItems);
        updateInstallment();
    }

    private static class AllDataCallback extends WeakCallback<ShoppingCartPresenter, ShoppingCartAllDataResponse> {
        AllDataCallback(ShoppingCartPresenter presenter) {
            super(presenter);
        }

        @Override
        protected void onSuccessBound(@NonNull ShoppingCartPresenter presenter, @NonNull ShoppingCartAllDataResponse data) {
            if (!presenter.view.isActive()) {
                return;
            }
            presenter.view.hideLoading();
            presenter.loadCart(data);
        }

        @Override
        public void onErrorBound(@NonNull ShoppingCartPresenter presenter, @NonNull ApiError error) {
            // A failed load is shown as if nothing came back: loadCart(null) produces the type-4
            // row followed by the recommendations.
            presenter.view.hideLoading();
            presenter.loadCart(null);
        }
    }

    private static class CheckBeforeBuyCallback extends WeakCallback<ShoppingCartPresenter, ShoppingCartCheckBeforeBuyResponse> {
        CheckBeforeBuyCallback(ShoppingCartPresenter presenter) {
            super(presenter);
        }

        @Override
        protected void onSuccessBound(@NonNull ShoppingCartPresenter presenter, @NonNull ShoppingCartCheckBeforeBuyResponse data) {
            if (!presenter.view.isActive()) {
                return;
            }
            presenter.view.hideLoading();
            // Only code 6000 continues to the token step. Any other code, and any error, shows the
            // same dialog and reloads the cart so that it reflects the server.
            if (data.getCode() == 6000) {
                presenter.fetchToken();
            } else {
                presenter.view.showMessageDialog(presenter.view.getContext().getResources().getString(2131886204));
                presenter.loadData(false);
            }
        }

        @Override
        public void onErrorBound(@NonNull ShoppingCartPresenter presenter, @NonNull ApiError error) {
            if (!presenter.view.isActive()) {
                return;
            }
            presenter.view.hideLoading();
            presenter.view.showMessageDialog(presenter.view.getContext().getResources().getString(2131886204));
            presenter.loadData(false);
        }
    }

    private static class GetTokenCallback extends WeakCallback<ShoppingCartPresenter, ShoppingCartGetTokenResponse> {
        GetTokenCallback(ShoppingCartPresenter presenter) {
            super(presenter);
        }

        @Override
        protected void onSuccessBound(@NonNull ShoppingCartPresenter presenter, @NonNull ShoppingCartGetTokenResponse data) {
            if (!presenter.view.isActive()) {
                return;
            }
            // Only code 200 proceeds; any other code just hides the loading indicator. The query
            // string comes from selectedGoods as checkBeforeBuy captured it.
            if (data.getCode() == 200) {
                String buildUrl = presenter.buildCartParam(presenter.selectedGoods);
                if (buildUrl.equals("over limit")) {
                    ToastHelper.showToastById(2131887027);
                } else {
                    buildUrl += "&buy_from=cart";
                    List<OrderPresentBean> presents = new ArrayList<>();
                    for (int i = 0; i < presenter.selectedGoods.size(); i++) {
                        //当前sku上的赠品
                        List<CartPresentBean> presentBeans = presenter.selectedGoods.get(i).getPresents();
                        if (presentBeans == null || presentBeans.isEmpty()) {
                            continue;
                        }
                        for (int j = 0; j < presentBeans.size(); j++) {
                            //构造一个参数来比较是否重复商品
                            OrderPresentBean bean = new OrderPresentBean(presentBeans.get(j).getPresentSkuId(),
                                    presentBeans.get(j).getCalNum());
                            // Presents are merged with indexOf, which relies on OrderPresentBean
                            // equality. When an equal entry already exists, its count grows by
                            // this present's calNum; two goods each giving calNum 1 of equal
                            // presents end as one entry with num 2.
                            int index = presents.indexOf(bean);
                            if (index >= 0 && index < presents.size()) {
                                int newNum = presents.get(index).getNum() + presentBeans.get(j).getCalNum();
                                presents.get(index).setNum(newNum);
                                continue;
                            }
                            presents.add(bean);
                        }

                    }
                    if (presents.size() > 0) {
                        // present_check carries the merged list in its toString form, appended
                        // after present_mark.
                        buildUrl += "&present_mark=1";
                        buildUrl += "&present_check=" + presents.toString();
                    }
                    // The order screen gets the query string as the params extra, with post set to
                    // false.
                    Intent intent = new Intent(presenter.view.getActivity(), ProductOrderActivity.class);
                    intent.putExtra("post", false);
                    intent.putExtra("params", buildUrl);
                    presenter.view.getActivity().startActivity(intent);
                }
            }
            presenter.view.hideLoading();
        }

        @Override
        public void onErrorBound(@NonNull ShoppingCartPresenter presenter, @NonNull ApiError error) {
            presenter.view.showToast(2131886215);
            presenter.view.hideLoading();
        }
    }

    private static class RecommendCallback extends WeakCallback<ShoppingCartPresenter, CateRecommendForYouResponse> {
        RecommendCallback(ShoppingCartPresenter presenter) {
            super(presenter);
        }

        @Override
        protected void onSuccessBound(@NonNull ShoppingCartPresenter presenter, @NonNull CateRecommendForYouResponse data) {
            // Converts each recommended item into a type-3 goods, keeping its goods type as the
            // operate type that onRecommendClick switches on.
            ArrayList<CartRecommendGoodsBean> recommendGoods = new ArrayList<>();
            for (CateRecommendForYouItemResponse cateRecommendForYouItemResponse : data.getRecommonedItem()) {
                CartRecommendGoodsBean goodsBean = new CartRecommendGoodsBean();
                goodsBean.setOperateType(cateRecommendForYouItemResponse.getGoodsType());
                goodsBean.setGoodsId(cateRecommendForYouItemResponse.getGoodsId());
                goodsBean.setItemId(cateRecommendForYouItemResponse.getItemId());
                goodsBean.setImgUrl(cateRecommendForYouItemResponse.getImg());
                goodsBean.setTitle(cateRecommendForYouItemResponse.getName());
                goodsBean.setUrl(cateRecommendForYouItemResponse.getUrl());
                goodsBean.setPrice(String.valueOf(cateRecommendForYouItemResponse.getCurrentPrice()));
                goodsBean.setDisplayTag(cateRecommendForYouItemResponse.getDisplayTag());
                goodsBean.setTag(cateRecommendForYouItemResponse.getTag());
                goodsBean.setTagColor(cateRecommendForYouItemResponse.getTagColor());
                goodsBean.setType(3);
                goodsBean.setSellingPoint(cateRecommendForYouItemResponse.getSellingPoint());
                recommendGoods.add(goodsBean);
            }
            // The rows are appended and the backup taken before the active check, so the cart
            // state is complete even when the view is gone. The cached recommendGoods, set last,
            // makes later loadCart calls reuse these instead of requesting again.
            presenter.setRecommendRows(recommendGoods);
            presenter.backupCartItems(presenter.cartItems);
            if (!presenter.view.isActive()) {
                return;
            }

            ArrayList<CartBaseBean> cartRows = presenter.getData();
            if (cartRows == null || cartRows.size() == 0 || (cartRows.get(0) != null && cartRows.get(0).getType() == 4)) {
                presenter.view.showContent(false);
            } else {
                presenter.view.showContent(true);
            }

            presenter.view.showCartData(cartRows);
            presenter.view.updateLoginTip();
            presenter.recommendGoods = recommendGoods;
        }

        @Override
        public void onErrorBound(@NonNull ShoppingCartPresenter presenter, @NonNull ApiError error) {
            if (!presenter.view.isActive()) {
                return;
            }
            presenter.view.hideLoading();
            // A failed recommendation request switches the view to the empty, network-error state,
            // even though loadCart already showed the cart rows.
            presenter.view.showEmpty();
            presenter.view.showLoadingState(LoadingView.LoadingState.NETWORK_ERROR);
        }
    }

    private static class ChangeSelectedCallback extends WeakCallback<ShoppingCartPresenter, ShoppingCartChangeSelectedStateResponse> {
        ChangeSelectedCallback(ShoppingCartPresenter presenter) {
            super(presenter);
        }

        /**
         * On success, the current rows become the new backup. On failure or error, the rows are
         * replaced by copies of the backup, undoing the local selection change. The error path
         * runs even when the view is inactive.
         */
        @Override
        protected void onSuccessBound(@NonNull ShoppingCartPresenter presenter, @NonNull ShoppingCartChangeSelectedStateResponse data) {
            if (!presenter.view.isActive()) {
                return;
            }
            presenter.view.hideLoading();
            if (data.isSuccess()) {
                presenter.backupCartItems(presenter.cartItems);
                presenter.view.showCartData(presenter.cartItems);
            } else {
                presenter.view.showCartData(presenter.restoreCartItems());
            }
        }

        @Override
        public void onErrorBound(@NonNull ShoppingCartPresenter presenter, @NonNull ApiError error) {
            presenter.view.hideLoading();
            presenter.view.showToast(2131886203);
            presenter.view.showCartData(presenter.restoreCartItems());
        }
    }

    private static class ChangeNumberCallback extends WeakCallback<ShoppingCartPresenter, ShoppingCartChangeNumberResponse> {
        ChangeNumberCallback(ShoppingCartPresenter presenter) {
            super(presenter);
        }

        /**
         * Keeps or rolls back changes the same way as the selection callback. On success it also
         * calls onCartUpdated; on failure it shows the server's message as a toast.
         */
        @Override
        protected void onSuccessBound(@NonNull ShoppingCartPresenter presenter, @NonNull ShoppingCartChangeNumberResponse data) {
            if (!presenter.view.isActive()) {
                return;
            }
            presenter.view.hideLoading();
            if (data.isSuccess()) {
                presenter.view.onCartUpdated();
                presenter.backupCartItems(presenter.cartItems);
                presenter.view.showCartData(presenter.cartItems);
            } else {
                presenter.view.showCartData(presenter.restoreCartItems());
                ToastHelper.showToastByText(data.getMessage());
            }
        }

        @Override
        public void onErrorBound(@NonNull ShoppingCartPresenter presenter, @NonNull ApiError error) {
            if (!presenter.view.isActive()) {
                return;
            }
            presenter.view.hideLoading();
            presenter.view.showCartData(presenter.restoreCartItems());
        }
    }
}
