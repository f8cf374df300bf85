/*
 * Hosts a product detail screen by working out an item type, a parameter map, a request URL and an
 * item id from several intent sources, then building a ProductDetailPresenter around a
 * ProductFragment. The fragment reaches back through setHeaderAlpha, setStatusBarVisible and
 * getTabLayout to drive the header, status bar and tabs. onCreate reads the sources in a fixed
 * order: the "url" extra, the "params" bundle with "item_type", the "json" push payload, and last
 * the intent data URI. A later source that carries usable values overrides the earlier ones. A
 * static list of weak references, shared by every instance, limits how many of these screens stay
 * open; an instance joins it in onCreate and leaves it in onDestroy.
 */
package com.meizu.store.screen.detail;

import app.cache.ClickGuard;
import app.cache.Logger;
import app.cache.PrefKey;
import app.cache.StatusBarUtil;
import app.store.ApiUrl;
import json.JsonConverter;
import launcher.FallbackLauncher;
import page.PageId;
import product.detail.ItemType;
import product.detail.ProductDetailPresenter;
import promotion.PromotionCodeStore;
import tracking.DetailTrackKey;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.annotations.SerializedName;
import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.screen.detail.product.ProductFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DetailActivity extends BaseActivity {

    public static final String canonicalName = DetailActivity.class.getCanonicalName();

    /**
     * Shape of the "json" push extra, filled by JsonConverter; onCreate uses it only when type is
     * a known ItemType value and params is non-empty.
     */
    @Keep
    public static class PushParams {
        @SerializedName("type")
        int type;

        @SerializedName("params")
        HashMap<String, String> params;

        public HashMap<String, String> getParams() {
            return params;
        }

        public int getType() {
            return type;
        }

        public void setParams(HashMap<String, String> params) {
            this.params = params;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    private ConstraintLayout headerLayout;
    private TabLayout tabLayout;
    private ImageView backButton;
    private FrameLayout headerContainer;
    private ImageView actionButton;
    private View toolBar;
   public FrameLayout container;
    private View statusBarView;
    private ProductFragment productFragment;
    /**
     * Open instances in the order they registered, shared by all instances and guarded by
     * synchronizing on the list itself; index 0 is never the one evicted.
     */
    private static final List<WeakReference<DetailActivity>> activityRefs = new ArrayList<>();
    private String fromPage;
    /**
     * Tracking key built in onCreate from the appdetail page id plus the resolved item id, and
     * reused for click reports.
     */
    private String pageKey;

    /**
     * 跳转到商品详情页
     *
     * @param activity 当前活动
     * @param typeVal  类型值, 对应 ItemType
     * @param params   参数
     */
    public static void startDetail(@NonNull Activity activity, int typeVal, HashMap<String, String> params) {
        // A null or empty map starts nothing and gives the caller no signal; a typeVal that
        // ItemType does not recognise is dropped the same way.
        if (params == null || params.isEmpty()) {
            return;
        }
        ItemType type = ItemType.fromValue(typeVal);
        if (type == null) {
            return;
        }
        Intent intent = new Intent(activity, DetailActivity.class);
        Bundle bundle = new Bundle();
        // onCreate reads the map back from the extras under the same "params" key, and the type as
        // its int value under "item_type".
        bundle.putSerializable("params", params);
        intent.putExtra("item_type", type.getValue());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    // 最多保留 3 个详情页, 超出时关闭除第一个外最早打开的页面
    private static void registerActivity(@NonNull DetailActivity activity) {
        synchronized (activityRefs) {
            // Registering an instance that is already listed adds no second entry, but the size
            // check below still runs.
            boolean existed = false;
            for (int i = 0; i < activityRefs.size(); i++) {
                WeakReference<DetailActivity> reference = activityRefs.get(i);
                if (activity.equals(reference.get())) {
                    existed = true;
                    break;
                }
            }
            if (!existed) {
                activityRefs.add(new WeakReference<>(activity));
            }
            // Removes index 1 until three entries remain, so the first-opened screen survives;
            // with A,B,C,D listed, B is removed and finished, leaving A,C,D. A cleared reference
            // or an activity already finishing is just dropped from the list.
            while (activityRefs.size() > 3) {
                // A failure while finishing is swallowed, and the entry is already out of the
                // list, so the loop keeps shrinking it.
                try {
                    WeakReference<DetailActivity> remove = activityRefs.remove(1);
                    if (remove != null && remove.get() != null) {
                        DetailActivity act = remove.get();
                        if (!act.isFinishing() && !act.isDestroyed()) {
                            act.finish();
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }

    private static void unregisterActivity(@NonNull DetailActivity activity) {
        synchronized (activityRefs) {
            Iterator<WeakReference<DetailActivity>> iterator = activityRefs.iterator();
            while (iterator.hasNext()) {
                WeakReference<DetailActivity> reference = iterator.next();
                // Besides this instance, entries whose activity has already been collected are
                // pruned too.
                if (reference == null || reference.get() == null || reference.get() == activity) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Finds an "id=" that begins a query parameter, meaning preceded by '?' or '&', so keys such
     * as "skuid=" are skipped; -1 means none. For "a?skuid=5&id=7" the first hit is 5 (after 'u'),
     * the next is 10 (after '&'), and 10 is returned. A hit at index 0 ends the loop and returns 0
     * unchecked.
     */
    private static int indexOfIdParam(String url) {
        int index = url.indexOf("id=");
        while (index > 0) {
            char prev = url.charAt(index - 1);
            if (prev == '?' || prev == '&') {
                return index;
            }
            index = url.indexOf("id=", index + 1);
        }
        return index;
    }

    private void onBackClick(View view) {
        // ClickGuard throttles repeated taps; a rejected tap neither reports the click nor
        // navigates.
        if (!ClickGuard.isClickAllowed()) {
            return;
        }
        TrackReporter.reportClick(this.fromPage, this.pageKey, null, null, DetailTrackKey.BACK.value);
        onBackPressed();
    }

    private void onActionClick(View view) {
        if (!ClickGuard.isClickAllowed()) {
            return;
        }
        if (this.productFragment != null) {
            this.productFragment.showMenu();
        }
    }

    /**
     * alpha runs 0–255 and maps to view alpha 0–1, so 128 gives about 0.5. With a transparent
     * status bar, values below 75 keep the icons' own colours with dark status bar text; 75 and up
     * tint both icons white and turn the dark text off.
     */
    public void setHeaderAlpha(int alpha) {
        this.toolBar.setAlpha(alpha / 255.0f);
        this.headerContainer.setAlpha(alpha / 255.0f);
        if (isStatusBarTransparent()) {
            boolean darkFont;
            if (alpha < 75) {
                this.actionButton.clearColorFilter();
                this.backButton.clearColorFilter();
                darkFont = true;
            } else {
                this.actionButton.setColorFilter(Color.WHITE);
                this.backButton.setColorFilter(Color.WHITE);
                darkFont = false;
            }
            StatusBarUtil.setDarkFont(this, darkFont, false);
        }
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_activity_detail);
        setupSystemUi(getWindow().getDecorView(), false, true, false);
        // Registering here can finish an older detail screen when this makes a fourth one open.
        registerActivity(this);
        this.statusBarView = findViewById(R.id.statusbar_view);
        this.container = (FrameLayout) findViewById(R.id.fl_container);
        this.headerLayout = (ConstraintLayout) findViewById(R.id.cl_header);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.actionButton = (ImageView) findViewById(R.id.iv_action);
        this.tabLayout = (TabLayout) findViewById(R.id.tl_detail);
        this.toolBar = findViewById(R.id.tool_bar);
        this.headerContainer = (FrameLayout) findViewById(R.id.header_container);
        ((ConstraintLayout.LayoutParams) this.toolBar.getLayoutParams()).height = StatusBarUtil.getStatusBarHeight(this);
        this.tabLayout.setTabRippleColor(null);
        this.backButton.setOnClickListener(view -> this.onBackClick(view));
        this.actionButton.setOnClickListener(view -> this.onActionClick(view));
        this.fromPage = getIntent().getStringExtra("from_page");
        // Starts empty and each later source may replace it; its only use is building pageKey.
        String itemIdFromUrl = "";
        String url = getIntent().getStringExtra("url");
        if (url != null && url.length() > 0) {
            int idIndex = indexOfIdParam(url);
            if (idIndex >= 0) {
                // Takes the text after "id=" up to the next '&', so "x?id=123&y=1" yields "123".
                itemIdFromUrl = url.substring(idIndex + 3, url.length());
                if (itemIdFromUrl.contains("&")) {
                    itemIdFromUrl = itemIdFromUrl.substring(0, itemIdFromUrl.indexOf("&"));
                }
            } else if (url.contains("app.store.res.shop.example/store/itemnumber/detail") && url.contains("url=") && url.contains("detail.mall.shop.example/item/")) {
                // With no id parameter but all three markers present, the last path segment is cut
                // at '?' and then at '.', so "…/item/456.html?x" gives "456"; a segment with no
                // '.' leaves the id empty.
                itemIdFromUrl = url.substring(url.lastIndexOf("/") + 1);
                if (itemIdFromUrl.contains("?")) {
                    itemIdFromUrl = itemIdFromUrl.substring(0, itemIdFromUrl.indexOf("?"));
                }
                if (itemIdFromUrl.contains(".")) {
                    itemIdFromUrl = itemIdFromUrl.substring(0, itemIdFromUrl.indexOf("."));
                } else {
                    itemIdFromUrl = "";
                }
            }

            // Promotion codes in the URL query are stored whichever source later supplies the
            // item; the mkid is stored with an expiry from computeExpiry(1).
            Uri uri = Uri.parse(url);
            String mkid = uri.getQueryParameter(PrefKey.MKID);
            if (mkid != null && !mkid.isEmpty()) {
                PromotionCodeStore.saveMkid(mkid, PromotionCodeStore.computeExpiry(1));
            }
            String invitationCode = uri.getQueryParameter(PrefKey.INVITATION_CODE);
            if (invitationCode != null && !invitationCode.isEmpty()) {
                PromotionCodeStore.saveInvitationCode(invitationCode);
            }
        }
        HashMap<String, String> params = null;
        int type = 0;
        Bundle extras = this.getIntent().getExtras();
        // An exception while reading the extras leaves whatever was assigned before it, so type
        // can stay 0 and params null.
        try {
            if (extras != null) {
                params = (HashMap<String, String>) extras.getSerializable("params");
                type = this.getIntent().getIntExtra("item_type", 0);
                if (params != null) {
                    String idFromParams = params.get("id");
                    if (idFromParams != null && idFromParams.length() > 0) {
                        itemIdFromUrl = idFromParams;
                    }
                }
            }
        } catch (Exception ignore) {
        }

        String pushJson = this.getIntent().getStringExtra("json");
        PushParams pushParams = null;
        if (pushJson != null && pushJson.length() > 0) {
            pushParams = new JsonConverter().fromJson(pushJson, PushParams.class);
        }

        // The push payload replaces params and type only when both its type and its map are
        // usable; otherwise the bundle values stay.
        if (pushParams != null && ItemType.isKnownValue(pushParams.type)) {
            if (pushParams.params != null && !pushParams.params.isEmpty()) {
                params = pushParams.params;
                type = pushParams.type;
                String idFromPush = params.get("id");
                if (idFromPush != null && idFromPush.length() > 0) {
                    itemIdFromUrl = idFromPush;
                }
            }
        }

        Uri data = this.getIntent().getData();
        Logger.logDebugTagged(this, "uri =" + data);
        // The data URI is applied last, so its values win over every earlier source.
        if (data != null) {
            String typeStr = data.getQueryParameter("type");
            // A missing, empty or non-numeric "type" becomes 0.
            int typeInt = 0;
            try {
                typeInt = (typeStr == null || typeStr.length() <= 0) ? 0 : Integer.valueOf(typeStr);
            } catch (NumberFormatException ignore) {
            }
            // For a known type the URI alone rebuilds params: ITEM gets id, SKU gets id and skuid,
            // any other known type gets an empty map. The id key is stored even when the query
            // lacks it, holding null.
            if (ItemType.isKnownValue(typeInt)) {
                HashMap<String, String> newParams = new HashMap<>();
                String idFromUri = data.getQueryParameter("id");
                if (idFromUri != null && idFromUri.length() > 0) {
                    itemIdFromUrl = idFromUri;
                }
                if (typeInt == ItemType.ITEM.getValue()) {
                    newParams.put("id", idFromUri);
                } else if (typeInt == ItemType.SKU.getValue()) {
                    newParams.put("id", idFromUri);
                    newParams.put("skuid", data.getQueryParameter("skuid"));
                }
                type = typeInt;
                params = newParams;
            } else {
                String detailUrl = data.getQueryParameter("url");
                // Without a known type the URI must carry a "url" parameter; without one the
                // screen hands off to FallbackLauncher and finishes before any fragment is
                // attached.
                if (detailUrl == null || detailUrl.length() <= 0) {
                    FallbackLauncher.launch(this);
                    finish();
                    return;
                }
                // The detail url is appended to the API base and replaces the url extra, while
                // params and type keep their earlier values; the id is the last path segment
                // before its first '.', so "456.html" gives "456".
                url = ApiUrl.APP_GET_DETAIL_DATA_URL.getUrl() + detailUrl;
                String lastPath = Uri.parse(detailUrl).getLastPathSegment();
                if (lastPath != null && lastPath.length() > 0) {
                    String[] parts = lastPath.split("\\.");
                    if (parts.length > 0) {
                        itemIdFromUrl = parts[0];
                    }
                }
            }
        }

        // Reuses a fragment the FragmentManager already holds in the container, so recreation does
        // not add a second one; a new presenter is built either way and is not kept in a field.
        productFragment = (ProductFragment) this.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        if (productFragment == null) {
            productFragment = new ProductFragment();
        }
        // An item id of "123" gives the appdetail id followed by "123"; with no id the key is the
        // bare page id.
        this.pageKey = PageId.appdetail.toString() + (itemIdFromUrl != null && 1 <= itemIdFromUrl.length() ? itemIdFromUrl : "");
        new ProductDetailPresenter(productFragment, new DetailRepository(), url, params, type, this.fromPage, this.pageKey);

        this.getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, productFragment).commit();
        // The status bar text is dark exactly when the bar is not transparent.
        StatusBarUtil.setDarkFont(this, !this.isStatusBarTransparent(), true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterActivity(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // This only delegates, so an intent delivered to a running instance does not change the
        // item shown.
        super.onNewIntent(intent);
    }

    public void setStatusBarVisible(boolean visible) {
        if (this.statusBarView != null) {
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            this.statusBarView.setVisibility((visible) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public TabLayout getTabLayout() {
        return this.tabLayout;
    }
}
