/*
 * Drives the splash ad. start fires a network request for fresh ad data and immediately shows
 * whatever ad an earlier response left in the cache, or exits if there is none. A successful
 * response only rewrites the cache for a later start; a failure clears the cache and exits.
 * Clicking the ad sends a tracking event and opens an activity chosen by the cached operate type,
 * while skip and timeout just exit.
 */
package ad.splash;

import app.store.ParamKey;
import app.store.ApiUrl;

import app.cache.CacheStore;
import app.cache.PrefKey;
import app.cache.StringUtils;

import page.PageId;

import network.ApiError;

import com.meizu.store.activity.WebViewPluginActivity;
import com.meizu.store.bean.ad.AdBean;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.networkhelper.AdParser;
import com.meizu.store.networkhelper.WeakCallback;
import com.meizu.store.screen.detail.DetailActivity;
import com.meizu.store.screen.productlist.ProductListActivity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.HashMap;

public class AdPresenterImpl implements AdPresenter {

    private AdView view;

    private AdParser requestClient;
    /**
     * The ad being displayed, copied field by field from the cache in start; jumpToTarget reads
     * its request and operate type.
     */
    private final AdBean adBean = new AdBean();

    public AdPresenterImpl(AdView view) {
        this.view = view;
        view.setPresenter(this);
        requestClient = new AdParser();
    }

    @Override
    public void skipAd() {
        view.exit();
    }

    @Override
    public void onAdClick() {
        String rId = PageId.HOME_PAGE.id;
        // The home page id fills all three id arguments of the tracking event.
        TrackReporter.sendEvent(rId, rId, rId, null, "open_1");
        jumpToTarget();
    }

    @Override
    public void onTimeout() {
        view.exit();
    }

    @Override
    public void start() {
        // 请求接口更新缓存
        HashMap<String, String> param = new HashMap<>();
        param.put(ParamKey.APP_TYPE.getName(), "app_pre");
        // 区分投放渠道
        param.put(ParamKey.CHANNEL.getName(), "flyme");
        // The request goes out before the cache is read, so its response never changes what this
        // start displays.
        requestClient.getWithParams(ApiUrl.APP_GET_AD_URL.getUrl(), param, new AdRequestCallback(this));
        // 先使用缓存
        String cache = CacheStore.getString(PrefKey.AD_INFO, null);
        // A null or empty cache leaves adBean empty, so the check below exits.
        if (cache != null && cache.length() > 0) {
            final AdBean tmpBean = new Gson().fromJson(cache, AdBean.class);
            if (tmpBean != null) {
                adBean.setCode(tmpBean.getCode());
                adBean.setOperateType(tmpBean.getOperateType());
                adBean.setAdUrl(tmpBean.getAdUrl());
                adBean.setRequest(tmpBean.getRequest());
            }
        }
        // 有图片就显示
        if (StringUtils.isNotEmpty(adBean.getAdUrl()) && !adBean.getAdUrl().equals("null")) {
            view.showAd(adBean.getAdUrl());
            adBean.setRequest(adBean.getRequest());
            adBean.setOperateType(adBean.getOperateType());
        } else {
            view.exit();
        }
    }

    private void jumpToTarget() {
        Context context = view.getActivity();
        Intent intent = new Intent();
        // With an empty request no activity starts and the ad simply exits.
        if (StringUtils.isNotEmpty(adBean.getRequest())) {
            // Type 1 opens a web view, 2 a detail page and 3 a product list. For any other type
            // the method returns here without starting an activity or calling exit. The request
            // goes in the "url" extra and the type in the "type" extra.
            if (adBean.getOperateType() == 1) {
                intent.setClass(context, WebViewPluginActivity.class);
            } else if (adBean.getOperateType() == 2) {
                intent.setClass(context, DetailActivity.class);
            } else if (adBean.getOperateType() == 3) {
                intent.setClass(context, ProductListActivity.class);
            } else {
                return;
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", adBean.getRequest());
            intent.putExtra("type", adBean.getOperateType());
            context.startActivity(intent);
        }
        view.exit();
    }

    private static class AdRequestCallback extends WeakCallback<AdPresenterImpl, AdBean> {

        AdRequestCallback(AdPresenterImpl adPresenter) {
            super(adPresenter);
        }

        @Override
        protected void onSuccessBound(@NonNull AdPresenterImpl adPresenter, @NonNull AdBean result) {
            // Serializes the parsed response with Gson and stores it under AD_INFO, where a later
            // start reads it back.
            String jsonStr = new Gson().toJson(result);
            CacheStore.putString(PrefKey.AD_INFO, jsonStr);
        }

        @Override
        public void onErrorBound(@NonNull AdPresenterImpl adPresenter, @NonNull ApiError error) {
            // 删除缓存
            CacheStore.putString(PrefKey.AD_INFO, null);
            // Exits through the view, which releases the dialog if one is showing.
            adPresenter.view.exit();
        }
    }

}
