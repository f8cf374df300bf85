/*
 * Runs a discovery tab that shows either a native list of layered items or an embedded web page,
 * with a DiscoveryPresenter driving the DiscoveryView callbacks. The presenter is stored by
 * setPresenter, started in onCreateView, resumed on page selection or reloadPage, and destroyed in
 * onDestroyView. Its calls to showLoading, showError, showLoadingState, hideLoading and
 * showLayerIcon switch which of the loading view, native container and web container is visible.
 * Links tapped in the web page go to app screens, to external handlers or to a login flow, and a
 * successful login reloads the page. The action bar and the header's top margin are set up once
 * the tab becomes visible.
 */
package com.meizu.store.newhome.discovery;

import app.cache.RuntimeInitializer;

import app.cache.DensityUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.util.Preconditions;
import base.web.BaseWebFragment;

import com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout;
import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.login.LoginLinksManager;
import com.meizu.store.newhome.discovery.model.adapter.DiscoveryAdapter;
import com.meizu.store.newhome.discovery.model.bean.DiscoveryBean;
import com.meizu.store.newhome.discovery.model.bean.DiscoveryLayer;
import com.meizu.store.screen.detail.DetailActivity;
import com.meizu.store.screen.shoppingcart.ChangePageListener;
import com.meizu.store.screen.shoppingcart.ShoppingCartActivity;
import com.meizu.store.widget.LoadingView;

import page.PageSelectListener;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.Toolbar;

import app.discovery.DiscoveryPresenter;
import app.discovery.DiscoveryView;

import policy.PolicyManager;

import app.store.ApiUrl;
import app.store.AppUrl;

import app.navigation.NavigationItem;

import page.PageId;

import refresh.OnPullRefreshListener;

import item.LayerItem;

import util.ScreenUtil;

import lifecycle.ActivityChecker;

public class DiscoveryFragment extends BaseWebFragment implements PageSelectListener, DiscoveryView {

    private View rootView;
    private LinearLayout mainContainer;
    private FrameLayout webContainer;
    private PtrPullRefreshLayout refreshLayout;
    private LoadingView loadingView;

    /**
     * Read from the "listener" parcelable argument in onCreate. If that argument is absent it
     * stays null, and showLayerIcon then skips the page-change notification.
     */
    private ChangePageListener pageListener;

    private DiscoveryAdapter adapter;
    private DiscoveryPresenter presenter;

    private View headerView;
    /**
     * Kept so that onDestroyView can remove the pending margin task from the header's queue.
     */
    private Runnable headerMarginRunnable;
    /**
     * Set when the margin task is posted, so onCreateView and setUserVisibleHint do not both post
     * it for the same view. It is reset in onDestroyView so a recreated view gets its margin
     * again.
     */
    private boolean headerMarginApplied;

    /**
     * Becomes true after the first showLayerIcon call. hideLoading reads it together with skipLoad
     * to choose between the native and web containers.
     */
    private boolean dataLoaded;
    /**
     * True only for a main layer that did not come from cache. Example: isMainLayer=true and
     * isCache=false give true, so no URL is loaded.
     */
    private boolean skipLoad;

    /**
     * H5 页面要求登录时执行的登录任务，登录成功后刷新网页
     */
    private final Runnable loginRetryRunnable = new Runnable() {
        @Override
        public void run() {
            // The task is posted and may run after the fragment has left its activity, so it stops
            // early.
            if (getActivity() == null) {
                return;
            }
            // Until all policies are agreed, no login is attempted. The failure state's retry
            // re-posts this same task, so the check runs again on every tap.
            if (!PolicyManager.PolicyState.instance.isAllAgreed()) {
                loadingView.showState(LoadingView.LoadingState.LOADING_FAIL, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.post(loginRetryRunnable);
                    }
                });
                return;
            }
            loadingView.showLoading();
            LoginHelper.loginWithSimpleCallback(getActivity(), true, new LoginHelper.SimpleLoginCallback() {
                @Override
                public void onResult(boolean success, @NonNull LoginHelper.LoginStatus loginStatus) {
                    // The login result can arrive after the fragment is removed, so views are only
                    // touched while it is still added.
                    if (DiscoveryFragment.this.isAdded()) {
                        if (success) {
                            // The page is reloaded so that it picks up the new login state.
                            refreshWebView();
                            loadingView.hideLoading();
                        } else {
                            loadingView.showState(LoadingView.LoadingState.LOADING_FAIL, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    handler.post(loginRetryRunnable);
                                }
                            });
                        }
                    }
                }
            });
        }
    };

    /**
     * Bound to the looper of the thread that constructs the fragment. All posted login retries run
     * there.
     */
    private final Handler handler = new Handler();
    private ActionBar actionBar;
    private View actionBarView;
    private View titleView;
    /**
     * Sum of every dy reported by the list's scroll listener. Example: scrolling down 120 and then
     * up 120 returns it to 0, which hides the title.
     */
    private int scrollOffset;
    /**
     * Read from resources on first use. The value 0 means it has not been loaded yet.
     */
    private int toolbarColor;

    /**
     * Casts the host to BaseActivity. With no activity, actionBar stays null and updateActionBar
     * does nothing.
     */
    private void initActionBar() {
        if (getActivity() != null) {
            actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        }
        updateActionBar(false);
    }

    private void setupHeaderMargin(View rootView) {
        if (rootView == null) {
            return;
        }
        headerView = rootView.findViewById(R.id.discovery_header_layout);
        if (headerView == null) {
            return;
        }
        headerMarginRunnable = new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                // The task runs later from the view's queue, by which time the action bar or
                // activity may be gone.
                if (actionBar == null || activity == null) {
                    return;
                }
                ViewGroup.LayoutParams params = headerView.getLayoutParams();
                // The top margin is only adjusted when the header's parent gives it LinearLayout
                // params.
                if (!(params instanceof LinearLayout.LayoutParams)) {
                    return;
                }
                ((LinearLayout.LayoutParams) params).topMargin = actionBar.d() +
                        DensityUtil.getStatusBarHeight(activity);
                // The top margin is the action bar value plus the status bar height, placing the
                // header below both. Setting the params back makes the change take effect.
                headerView.setLayoutParams(params);
            }
        };
        // Posting defers the measurement to the view's message queue rather than running it during
        // view creation.
        headerView.post(headerMarginRunnable);
        headerMarginApplied = true;
    }

    private void updateActionBar(boolean showFilter) {
        if (actionBar != null && getActivity() != null) {
            if (toolbarColor == 0) {
                toolbarColor = getResources().getColor(R.color.actionbar_bg_discovery);
            }
            actionBar.m(new ColorDrawable(toolbarColor));
            actionBar.t(false);
            actionBar.u(false);
            actionBar.v(false);
            actionBar.r(false);
            actionBar.s(true);

            // Inflated once and reused across calls. onDestroyView clears it, so a new view
            // inflates a fresh one.
            if (actionBarView == null) {
                actionBarView = LayoutInflater.from(getActivity()).inflate(R.layout.discovery_actionbar_layout, null);
            }
            if (actionBarView == null) return;
            if (titleView == null) {
                titleView = actionBarView.findViewById(R.id.discovery_title);
            }
            // This only shows the title when the list is already scrolled. Hiding it again happens
            // in onScrolled.
            if (titleView != null && scrollOffset != 0) {
                titleView.setVisibility(View.VISIBLE);
            }
            // The view with id right_iv gets the cart icon. In night mode it is tinted with -1,
            // which is opaque white as an ARGB int.
            View filterBtn = actionBarView.findViewById(R.id.right_iv);
            if (filterBtn instanceof ImageView) {
                ImageView filterButton = (ImageView) filterBtn;
                filterButton.setImageResource(R.drawable.ic_shopping_cart);
                if (isNightMode()) {
                    filterButton.setColorFilter(-1);
                } else {
                    filterButton.clearColorFilter();
                }
            }
            // This only ever makes the button visible. A call with showFilter=false leaves its
            // current visibility unchanged.
            if (filterBtn != null && showFilter) {
                filterBtn.setVisibility(View.VISIBLE);
            }
            // The same custom view is attached again on every call.
            actionBar.o(actionBarView);
            ViewParent parent = actionBarView.getParent();
            if (parent instanceof Toolbar) {
                ((Toolbar) parent).S(0, 0);
            }
        }
    }

    @Override
    public void reloadPage() {
        // Uses the same presenter entry point as onPageSelected.
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void configureWebView(@NonNull final WebView webView, @NonNull final WebSettings webSettings) {
        // Appends space-separated app tokens to the WebView's default user agent. The second
        // version token is added only when the ScreenUtil check returns true.
        StringBuilder userAgentString = new StringBuilder(webSettings.getUserAgentString());
        userAgentString.append(" MzmApp/");
        userAgentString.append("4.16.0");
        if (ScreenUtil.isFlymePreApp()) {
            userAgentString.append(" FlymePreApp/");
            userAgentString.append("4.16.0");
        }
        userAgentString.append(" AppVersionCode/");
        userAgentString.append(5500);
        userAgentString.append(" MzChannel/");
        userAgentString.append("flyme");
        webSettings.setUserAgentString(userAgentString.toString());
    }

    @Override
    public boolean isActive() {
        // Both conditions are needed: the activity must be alive and the fragment must be
        // attached.
        return ActivityChecker.isAlive(getActivity()) && this.isAdded();
    }

    @Override
    public void showLoading() {
        // Both content containers are hidden, so only the loading view shows while loading.
        if (loadingView != null) {
            loadingView.showLoading();
        }
        if (mainContainer != null) {
            mainContainer.setVisibility(View.GONE);
        }
        if (webContainer != null) {
            webContainer.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showDiscovery(@NonNull DiscoveryBean discovery) {
        if (refreshLayout != null &&
                refreshLayout.l()) {
            refreshLayout.J();
        }
        // adapter exists only after onCreateView, so this callback must not arrive before the view
        // is created.
        adapter.updateItems(discovery);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        if (loadingView != null) {
            // The retry here calls presenter.onRetry, while showLoadingState's retry calls
            // loadDiscovery.
            loadingView.showState(LoadingView.LoadingState.NO_NETWORK, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onRetry();
                }
            });
        }
        if (mainContainer != null) {
            mainContainer.setVisibility(View.GONE);
        }
        if (webContainer != null) {
            webContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingState(@NonNull LoadingView.LoadingState loadingState) {
        if (loadingView != null) {
            loadingView.showState(loadingState, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadDiscovery();
                }
            });
        }
        if (mainContainer != null) {
            mainContainer.setVisibility(View.GONE);
        }
        if (webContainer != null) {
            webContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
        if (mainContainer != null) {
            // Before any showLayerIcon call, the native list shows and the web view is hidden.
            // With dataLoaded true and skipLoad true the result is the same. With dataLoaded true
            // and skipLoad false the web view shows instead.
            mainContainer.setVisibility(dataLoaded && !skipLoad ? View.GONE : View.VISIBLE);
        }
        if (webContainer != null) {
            webContainer.setVisibility(!dataLoaded || skipLoad ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setPresenter(@NonNull DiscoveryPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            pageListener = arguments.getParcelable("listener");
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = getContext();
        if (context == null) {
            Preconditions.throwWithMessage("fail to inflate layout");
        }
        View view = inflater.inflate(R.layout.discovery_fragment_layout, container, false);
        rootView = view;
        loadingView = view.findViewById(R.id.loading_view);
        refreshLayout = view.findViewById(R.id.recyclerview_layout);
        mainContainer = view.findViewById(R.id.discovery_layout);
        webContainer = view.findViewById(R.id.web_container_layout);
        // The web view is created inside webContainer before the client is set further down.
        createWebView(context, webContainer);

        RecyclerView recyclerView = view.findViewById(R.id.discovery_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Pull-to-refresh reloads through the presenter. showDiscovery then updates the list.
        refreshLayout.setPullGetDataListener(new OnPullRefreshListener() {
            @Override
            public void onPullGetData() {
                if (presenter != null) {
                    presenter.loadDiscovery();
                }
            }
        });
        // The adapter forwards each click with its layer, item and position to the presenter.
        recyclerView.setAdapter(adapter = new DiscoveryAdapter(new DiscoveryAdapter.LayerItemClickListener() {
            @Override
            public void onItemClick(@NonNull DiscoveryLayer layer, @NonNull LayerItem item, int position) {
                if (presenter != null) {
                    presenter.onItemClicked(layer, item, position);
                }
            }
        }));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The offset accumulates across scrolls and is never reset here, including when
                // the view is rebuilt.
                scrollOffset += dy;
                if (titleView != null) {
                    titleView.setVisibility(scrollOffset != 0 ?
                            View.VISIBLE : View.INVISIBLE);
                }
            }
        });

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs are checked in a fixed order: non-http(s) schemes, then cart, then login,
                // then detail, then everything else as an in-app web link. Every branch returns
                // true, so the WebView never loads a tapped URL itself.
                Uri uri = Uri.parse(url);
                if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // An error when opening the external handler still returns true, so
                        // nothing is loaded.
                        return true;
                    }
                }
                if (url.contains(AppUrl.APP_H5_CART.getValue())) {
                    startActivity(new Intent(getActivity(), ShoppingCartActivity.class));
                    return true;
                }

                Context context = getContext();

                if (LoginLinksManager.isLoginUrl(url)) {
                    // Posted rather than run directly, so the login starts after this callback has
                    // returned.
                    handler.post(loginRetryRunnable);
                    return true;
                }
                // The detail check runs only while a context is available. Without one, the URL
                // falls through to the in-app web link.
                if (context != null) {
                    if (url.contains(AppUrl.APP_H5_DETAIL_HTML_KEY.getValue())
                            || url.contains(AppUrl.H5_DETAIL_2.getValue())) {
                        Intent intent = new Intent(context, DetailActivity.class);
                        intent.putExtra("from_page", PageId.appweb.toString());
                        intent.putExtra("url", ApiUrl.APP_GET_DETAIL_DATA_URL.getUrl() + url.replace('?', '&'));
                        startActivity(intent);
                        return true;
                    }
                }

                // Uri.encode percent-encodes the whole URL so that it survives as a single url
                // parameter value.
                String gotoUrl = "mzstore://mall/web?internal=true&url=" + Uri.encode(url);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(gotoUrl)));
                return true;
            }
        });

        // The presenter may not be set yet, in which case it is not started.
        if (presenter != null) {
            presenter.start();
        }
        initActionBar();
        // The margin is applied here only if the tab is visible at creation. Otherwise
        // setUserVisibleHint applies it later.
        if (getUserVisibleHint() && !headerMarginApplied) {
            setupHeaderMargin(view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (headerView != null) {
            // Removing the pending task stops it from running against the discarded header view.
            headerView.removeCallbacks(headerMarginRunnable);
        }
        headerMarginRunnable = null;
        headerView = null;
        headerMarginApplied = false;

        actionBar = null;
        actionBarView = null;
        titleView = null;
        if (presenter != null) {
            // The presenter reference is kept, so a recreated view calls start on the same
            // presenter.
            presenter.onDestroy();
        }
        rootView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar is only changed when this tab is the visible one. Dark icons are used in
        // day mode.
        if (getUserVisibleHint()) {
            RuntimeInitializer.setDarkStatusBarIcon(getActivity(),
                    !isNightMode());
        }
    }

    @Override
    public void onPageSelected() {
        RuntimeInitializer.setDarkStatusBarIcon(getActivity(),
                !isNightMode());
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void showLayerIcon(String layerIcon, boolean isCache, boolean isMainLayer,
                              boolean hasDisabledLayer, String url) {
        if (pageListener != null) {
            pageListener.onPageChanged(isCache, NavigationItem.DISCOVERY.getId(), layerIcon, hasDisabledLayer);
        }
        // This is what lets hideLoading switch to the web container from now on.
        dataLoaded = true;
        skipLoad = isMainLayer && !isCache;

        // A main layer shows the native list. Any other layer shows the web page.
        webContainer.setVisibility(isMainLayer ? View.GONE : View.VISIBLE);
        mainContainer.setVisibility(isMainLayer ? View.VISIBLE : View.GONE);
        // A cached main layer still loads the URL into the hidden web container. A later
        // hideLoading will show that web container, because skipLoad is false.
        if (!skipLoad) {
            loadUrl(url);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Passing true makes the right action bar button visible.
            updateActionBar(true);
        }
        if (isVisibleToUser && !headerMarginApplied) {
            // rootView is null before onCreateView. setupHeaderMargin then returns without setting
            // the flag, so onCreateView can still apply the margin.
            setupHeaderMargin(rootView);
        }
    }

    private void refreshWebView() {
        // webView is null until the web view has been created.
        if (webView != null) {
            webView.reload();
        }
    }
}
