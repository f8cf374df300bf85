/*
 * Hosts a store web page in a WebView and bridges it to native screens. Each navigation goes
 * through shouldOverrideUrlLoading in a fixed order: UrlUtils may rewrite the URL, then handleUrl
 * may send cart, login, detail, home or weixin pay links to native activities, and otherwise
 * PayTask's URL interceptor decides. Pages reach native code through five JavaScript interfaces.
 * Calls that touch the UI either switch to the UI thread or post a numbered message to
 * messageHandler, and handleMessage then shows sharing, starts login, returns a share result to
 * the page or opens chat. onCreateView creates payTask and the views, and onDestroyView tears down
 * dialogs, subscriptions and queued UI callbacks.
 */
package com.meizu.store.fragment;

import app.store.ApiUrl;
import app.store.AppUrl;
import app.store.DeviceInfo;
import app.store.FontScale;

import app.cache.DarkModeHelper;
import app.cache.DownloadHelper;
import app.cache.ImageLoader;
import app.cache.RuntimeInitializer;
import app.cache.StringUtils;
import app.cache.ViewExtensionsKtKt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import base.util.ImageSaveHelper;
import base.util.Preconditions;
import base.util.UrlUtils;
import base.web.BaseWebFragment;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.meizu.store.R;
import com.meizu.store.activity.WebViewPluginActivity;
import com.meizu.store.address.AddressEditActivity;
import com.meizu.store.address.AddressListActivity;
import com.meizu.store.application.MApplication;
import com.meizu.store.bean.address.UserAddressBean;
import com.meizu.store.bean.football.ShareBean;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.login.LoginLinksManager;
import com.meizu.store.newhome.NewHomeActivity;
import com.meizu.store.qiyu.QiyuCSUtils;
import com.meizu.store.qiyu.QiyuOrderInfo;
import com.meizu.store.screen.detail.DetailActivity;
import com.meizu.store.screen.shoppingcart.ShoppingCartActivity;
import com.meizu.store.widget.LoadingView;
import com.meizu.store.widget.SharePopupWindow;
import com.meizu.store.widget.ToastHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import display.DensityUtils;

import json.JsonConverter;

import link.UriRouter;

import handler.MessageCallback;
import handler.ServiceComponent;

import pay.LoadRequest;

import io.reactivex.disposables.Disposable;

import share.ShareUtils;

import page.PageId;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public abstract class BaseWebPluginFragment extends BaseWebFragment implements MessageCallback {

    private static final Pattern PAY_URL_PATTERN = Pattern.compile("^(http|https)://" +
            "(maliprod\\.alipay\\.com\\/w\\/trade_pay\\.do.?" +
            "|mali\\.alipay\\.com\\/w\\/trade_pay\\.do.?" +
            "|mclient\\.alipay\\.com\\/w\\/trade_pay\\.do.?)");
    /**
     * URL compared with the WebView's current URL when login is cancelled, to decide between
     * closing the screen and reloading.
     */
    private String callbackUrl;
    /**
     * Holds the share request most recently received from the page; handleMessage reads it again
     * on resume to report the share result back to the page.
     */
    private ShareBean shareBean;
    private SharePopupWindow shareDialog;
    protected LoadingView loadingView;
    protected com.meizu.common.widget.LoadingView meizuLoadingView;
    /**
     * Created in onCreate with this fragment as its MessageCallback, so the messages posted by the
     * JavaScript interfaces come back to handleMessage.
     */
    private ServiceComponent messageHandler;
    /**
     * Volatile because the WebView client reads it during navigation, while onCreateView assigns
     * it and onDestroyView clears it.
     */
    private volatile PayTask payTask;
    private volatile boolean isPaying = false;
    private Disposable shareDisposable;
    private ImageSaveHelper menuHelper;
    private DownloadHelper downloadHelper;
    private Disposable pendingDisposable;
    private Handler uiHandler;
    /**
     * Runnable that hides meizuLoadingView after a 5-second timeout; it is kept so that
     * onDestroyView can drop it.
     */
    private HideLoadingTask hideLoadingTask;
    /**
     * Read from the intent extra intent_load_web_force; when true, detail links stay in the
     * WebView instead of opening DetailActivity.
     */
    private boolean forceLoadWeb;
    /**
     * Last action bar toggle queued by postLoadingState; it is cancelled before the next one is
     * posted, so only the newest request takes effect.
     */
    private Runnable pendingRunnable;
    /**
     * Passed to UriRouter.openUrlMaybeLive; it defaults to true when the intent has no
     * intent_is_intercept_live extra.
     */
    private boolean isInterceptLive = true;
    /**
     * Kept in a field because Picasso holds its Target only weakly, and a Target referenced from
     * nowhere else could be collected before the image arrives.
     */
    private Target shareTarget;

    /**
     * Home page addresses, all stored as http with no trailing slash, because handleUrl normalises
     * the URL to that form before it looks it up here.
     */
    private final List<String> homeUrls =
            Arrays.asList("http://vendor.example/index.html", "http://vendor.example", "http://m.vendor.example/index.html", "http://m" +
                            ".vendor.example",
                    "http://mall.vendor.example/index.html", "http://mall.vendor.example", "http" +
                            "://www" +
                            ".vendor.example/index.html",
                    "http://www.vendor.example");

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers need the fragment and are built here, before any view exists, so the
        // context menu and the message handling can rely on them.
        messageHandler = new ServiceComponent(this);
        menuHelper = new ImageSaveHelper(this);
        Activity activity = getActivity();
        if (activity != null) {
            // Both flags come from the launching intent once per fragment instance; with no
            // activity they keep their field defaults, false and true.
            forceLoadWeb = activity.getIntent().getBooleanExtra("intent_load_web_force", false);
            isInterceptLive = activity.getIntent().getBooleanExtra("intent_is_intercept_live", true);
        }
    }

    @Override
    public void onCreateContextMenu(@NonNull ContextMenu menu, @NonNull View v, @Nullable ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The hit test reports what the long press landed on; only plain images and linked images
        // get a menu entry.
        WebView.HitTestResult result = webView.getHitTestResult();

        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // For image hits, getExtra holds the image URL, which is then handed to
            // ImageSaveHelper.saveImage.
            String extra = result.getExtra();
            if (extra != null && !extra.isEmpty()) {
                MenuItem saveImage = menu.add(0, 1, 0, R.string.save_image);
                saveImage.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(@NonNull MenuItem item) {
                        menuHelper.saveImage(extra);
                        // Returning false leaves the click unconsumed, so the normal context item
                        // handling still runs afterwards.
                        return false;
                    }
                });
            }
        }
    }

    private boolean handleUrl(String url) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        // UriRouter gets the first chance, even before the null check below; a true result means
        // the link was opened natively and the WebView must not load it.
        if (UriRouter.openUrlMaybeLive(activity, url, isInterceptLive)) {
            return true;
        }

        if (url == null) {
            return false;
        }

        Uri uri = Uri.parse(url);

        // Links with the weixin pay scheme go to whatever app handles them through ACTION_VIEW. If
        // no app can start, the exception is caught and a toast is shown instead, and the link
        // still counts as handled.
        if (url.startsWith("weixin://wap/pay?")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                getActivity().startActivity(intent);
            } catch (Exception e) {
                ToastHelper.showToastByText("\u68c0\u6d4b\u5230\u4f60\u7684\u624b\u673a\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1");
            }
            return true;
        } else if (url.contains(AppUrl.APP_H5_CART.getUrl())) {
            // 跳转到购物车
            if (getParentFragment() instanceof BottomSheetDialogFragment) {
                ((BottomSheetDialogFragment) getParentFragment()).dismiss();
            } else {
                // The cart opens as its own screen and this one finishes; inside a bottom sheet,
                // the sheet is only dismissed.
                getActivity().startActivity(new Intent(getActivity(), ShoppingCartActivity.class));
                getActivity().finish();
            }
            return true;
        } else if (LoginLinksManager.isLoginUrl(url)) {
            // Login links are not loaded; message 6 goes to handleMessage, which starts the
            // spinner and the login flow.
            messageHandler.sendEmptyMessage(6);
            return true;
        } else if (url.contains(AppUrl.APP_H5_DETAIL_HTML_KEY.getUrl())|| url.contains(AppUrl.H5_DETAIL_2.getUrl())) {
            if (isForceLoadUrl(url)) {
                // 强制网页加载时不跳转原生页面
                return false;
            }
            // 从h5跳转到native
            Intent intent = new Intent(getContext(), DetailActivity.class);
            intent.putExtra("from_page", PageId.appweb.toString());
            // Every '?' becomes '&' so that the page's query parameters continue the query of the
            // detail data URL; for example, a link ending in "detail.html?id=5" is appended as
            // "detail.html&id=5".
            intent.putExtra("url", ApiUrl.APP_GET_DETAIL_DATA_URL.getUrl() + url.replace('?', '&'));
            getActivity().startActivity(intent);
            return true;
        }

        url = url.replace("https", "http");
        if (url.endsWith("/"))
            url = url.substring(0, url.length() - 1);

        if (homeUrls.contains(url)) {
            Intent intent = new Intent(getContext(), NewHomeActivity.class);
            intent.putExtra("page_type", 0);
            getActivity().startActivity(intent);
            return true;
        }
        return false;
    }

    private void requestLogin() {
        // onLoginResult receives the outcome; the true argument is passed to LoginHelper as it
        // stands.
        LoginHelper.loginWithSimpleCallback(getActivity(), true, this::onLoginResult);
    }

    private static String getDeviceBrand() {
        return Build.BRAND;
    }

    private static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * A failed login with a live activity always ends here, either closing the screen or
     * reloading. A cancel on the page named by callbackUrl closes the screen, since reloading
     * would only ask for login again. Any other cancel reloads, and a policy cancel or any other
     * failure finishes the activity.
     */
    private void onLoginResult(boolean isSuccess, LoginHelper.LoginStatus loginStatus) {
        Activity activity = getActivity();
        if (activity != null && !isSuccess) {
            if (loginStatus == LoginHelper.LoginStatus.CANCEL) {
                if (callbackUrl != null && callbackUrl.equals(webView.getUrl())) {
                    activity.finish();
                } else {
                    reloadPage();
                }
            } else if (loginStatus == LoginHelper.LoginStatus.POLICY_CANCEL) {
                activity.finish();
            } else {
                getActivity().finish();
            }
            return;
        }
        // Reached only on success or once the activity is gone; it stops the spinner that
        // handleMessage started for message 6.
        loadingView.stopLoading();
        if (!isAdded()) {
            return;
        }
        if (isSuccess) {
            reloadPage();
        }
    }

    /**
     * Called from JavaScript threads. The uiHandler post moves setActionBarShown onto the thread
     * that created uiHandler, and removing the previous runnable lets rapid show and hide calls
     * collapse into the last one.
     */
    private void postLoadingState(boolean isVisible) {
        // uiHandler is only created in initViews, so calls made before the views exist are
        // dropped.
        if (uiHandler == null) {
            return;
        }
        if (null != pendingRunnable) {
            uiHandler.removeCallbacks(pendingRunnable);
        }
        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                setActionBarShown(isVisible, true);
            }
        };
        uiHandler.post(pendingRunnable);
    }

    private void configureWebSettings(Configuration newConfiguration, WebSettings settings) {
        // Shared by initial setup and onConfigurationChanged, so the page's dark mode follows
        // later theme changes.
        DarkModeHelper.applyWebDarkMode(newConfiguration, settings);
    }

    private void initViews(View rootView) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // A missing activity is reported through Preconditions, because createWebView needs
            // the activity as its context.
            Preconditions.throwWithMessage("context is null");
        }
        meizuLoadingView = rootView.findViewById(R.id.meizu_loading);
        loadingView = rootView.findViewById(R.id.loading);
        ViewGroup container = (ViewGroup) rootView.findViewById(R.id.layout_web_container);
        createWebView(activity, container);
        if (null != meizuLoadingView) {
            meizuLoadingView.setVisibility(View.VISIBLE);
        }
        uiHandler = new Handler();
        hideLoadingTask = new HideLoadingTask();
        // Timeout fallback: the spinner is hidden either here after 5000 ms or earlier in
        // onPageCommitVisible, whichever comes first.
        uiHandler.postDelayed(hideLoadingTask, 5000);
    }

    private boolean isForceLoadUrl(String url) {
        Uri.parse(url).getPathSegments();
        // The URL does not affect the result; only the forceLoadWeb flag from the launching intent
        // decides.
        return forceLoadWeb;
    }

    private void applyDisplayOptions(boolean isFullScreen, boolean isShowActionBar) {
        FragmentActivity activity = getActivity();
        if (null == activity) {
            return;
        }
        final View webRootLayout = getActivity().findViewById(R.id.web_root_layout);
        getActivity().findViewById(R.id.divider_group);
        // Window insets and the action bar follow the full-screen flag: in full screen the action
        // bar and the top divider are hidden, otherwise both are shown.
        ViewExtensionsKtKt.applyWindowInsetsToActivity(activity, webRootLayout, !isFullScreen, isShowActionBar, false);
        setActionBarShown(!isFullScreen, false);
        if (isFullScreen) {
            topDivider.setVisibility(View.GONE);
        } else {
            topDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void goBack() {
        if (webView != null) {
            String currentUrl = webView.getUrl();
            // Going back from the pay success page closes the screen instead of returning through
            // the WebView history to the payment pages.
            if (currentUrl != null && currentUrl.contains(AppUrl.APP_PAY_SUCCESS.getUrl())) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.finish();
                return;
            }
            super.goBack();
        }
    }

    @Override
    protected void onPageTitleChanged(String title) {
        // When isPageOpenDirectly is true, the action bar title is left as it is rather than
        // following the page title.
        if (!isPageOpenDirectly()) {
            setActionBarTitle(title);
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void configureWebView(@NonNull WebView webView, @NonNull WebSettings settings) {
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        configureWebSettings(getResources().getConfiguration(), settings);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        //设置WebView初始缩放大小
        if (metrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
            webView.setInitialScale(94);
        } else if (metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            webView.setInitialScale(68);
        } else {
            webView.setInitialScale(80);
        }
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);

        // Builds a suffix of space-separated "name/value" tokens (app name and version, version
        // code, channel, then Build.BRAND and Build.MODEL). It is appended to the default user
        // agent, so pages can recognise the app and the device.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MzmApp")
                .append("/")
                .append("4.16.0");
        // The extra app token is added only when ScreenUtil.isFlymePreApp reports true.
        if (util.ScreenUtil.isFlymePreApp()) {
            stringBuilder.append(" ")
                    .append("FlymePreApp")
                    .append("/")
                    .append("4.16.0");
        }

        stringBuilder.append(" ")
                .append("AppVersionCode")
                .append("/")
                .append(5500)
                .append(" MzChannel/")
                .append("flyme")
                .append(" ")
                .append("DeviceBrand")
                .append("/")
                .append(getDeviceBrand())
                .append(" ")
                .append("DeviceModel")
                .append("/")
                .append(getDeviceModel());
        settings.setUserAgentString(settings.getUserAgentString() + " " + stringBuilder.toString());

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSaveFormData(false);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDisplayZoomControls(false);
        // Text zoom is fixed at 100 percent, so the system font size does not rescale the page;
        // pages can read the scale through getFontScale instead.
        settings.setTextZoom(100);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Each object is exposed to page JavaScript under the given global name, for example
        // window.MzApp.share(...) reaches ShareJsInterface.
        webView.addJavascriptInterface(new ShareJsInterface(), "MzApp");
        webView.addJavascriptInterface(new ActionBarJsInterface(), "MzAppConfig");
        webView.addJavascriptInterface(new WindowJsInterface(), "MzCustomerService");
        webView.addJavascriptInterface(new AddressJsInterface(), "MzAddressChoose");
        //插件交互通道
        webView.addJavascriptInterface(new NativeJsInterface(), "androids");

        // Downloads started by the page go to DownloadHelper with all the details the WebView
        // reports.
        downloadHelper = new DownloadHelper(this);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                downloadHelper.downloadFile(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            //控制URL访问

            private void runLoadRequest(final WebView view, final LoadRequest request) {
                // Loads reported by the pay interceptor may arrive off the UI thread, so they are
                // switched to the UI thread. Empty URLs and loads after the activity is gone are
                // skipped.
                if (!request.getUrl().isEmpty() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        loadRequest(view, request);
                    });
                }
            }

            private static void loadRequest(WebView view, LoadRequest request) {
                view.loadUrl(request.getUrl());
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                // The first visible frame of the page hides the startup spinner, ahead of the
                // 5-second fallback in HideLoadingTask.
                if (null != meizuLoadingView) {
                    meizuLoadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isPageOpenDirectly()) {
                    setActionBarTitle(view.getTitle());
                }
                // The spinner is stopped both on finish and on error, so a failed load does not
                // leave it running.
                loadingView.stopLoading();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                loadingView.stopLoading();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                // This callback runs off the UI thread for every request. A cart request also
                // opens the native cart screen, while the WebView still loads the request normally
                // through super.
                Activity activity = getActivity();
                if (url.contains(AppUrl.APP_H5_CART.getUrl()) && activity != null) {
                    activity.startActivity(new Intent(getActivity(), ShoppingCartActivity.class));
                }
                return super.shouldInterceptRequest(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                try {
                    // The order matters: a rewritten URL is loaded in its place, a URL taken by
                    // handleUrl is blocked, and only what remains goes to PayTask.
                    if (UrlUtils.INSTANCE.shouldRewrite(url)) {
                        url = UrlUtils.INSTANCE.rewrite(url);
                        webView.loadUrl(url);
                        return true;
                    } else if (handleUrl(url)) {
                        return true;
                    }
                    // The interceptor may reply with a load request, which is then loaded through
                    // runLoadRequest.
                    return payTask.payInterceptorWithUrl(url, true, request -> runLoadRequest(view, request));
                } catch (Throwable e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
    }

    @Override
    public void handleMessage(Message inputMessage) {
        switch (inputMessage.what) {
            // Message 7 comes from ShareJsInterface.share and carries the ShareBean it built.
            case 7: {
                shareBean = (ShareBean) inputMessage.obj;
                showShareDialog(shareBean.getTitle(),
                        shareBean.getDesc(),
                        shareBean.getUrl(),
                        shareBean.getImgUrl(),
                        shareBean.isShowCopy());
                break;
            }
            // Message 6 comes from handleUrl for login links; the spinner is started here and
            // stopped in onLoginResult.
            case 6: {
                if (getActivity() == null) {
                    break;
                }
                loadingView.startLoading();
                requestLogin();
                break;
            }
            case 10: {
                // Sent on every resume. The page's callback runs only when the bean has a callback
                // name and the share result is 0 or less. For example, callback "done" with result
                // 0 loads "javascript:done(0)". Resetting the result to 1 and clearing the bean
                // then stops the callback from firing on the next resume.
                if (shareBean != null && StringUtils.isNotEmpty(shareBean.getCallbackMethod()) && ShareUtils.getShareResult() <= 0) {
                    loadUrl("javascript:" + shareBean.getCallbackMethod() + "(" + ShareUtils.getShareResult() + ")");
                    shareBean = null;
                    ShareUtils.setShareResult(1);
                }
                break;
            }
            case 11: {//打开七鱼客服
                // The string from openWindow is parsed as JSON into QiyuOrderInfo; a null string,
                // a missing activity or a parse failure ends the handling quietly.
                String url = (String) inputMessage.obj;
                if (url == null) {
                    return;
                }
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                QiyuOrderInfo info = null;
                try {
                    JsonConverter jsonConverter = new JsonConverter();
                    info = jsonConverter.fromJson(url, QiyuOrderInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (info == null) {
                    return;
                }
                QiyuCSUtils.INSTANCE.openServiceChat(activity, info, null);
                break;
            }
            default:
        }
    }

    @Override
    public void loadUrl(final String url) {
        if (null != url && url.startsWith("file://")) {
            super.loadUrl(url);
            return;
        }
        // When handleUrl opened a native screen for the URL, this WebView host has nothing left to
        // show. The parent bottom sheet is dismissed, or else the activity is finished.
        if (handleUrl(url)) {
            if (getParentFragment() instanceof BottomSheetDialogFragment) {
                ((BottomSheetDialogFragment) getParentFragment()).dismiss();
            } else {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.finish();
            }
        } else {
            super.loadUrl(url);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is used by both addAddress and selectAddress; only a successful result
        // that carries data is handled.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            UserAddressBean address = (UserAddressBean) data.getParcelableExtra("address");
            //地址列表返回，则刷新页面
            if (address == null) {
                reloadPage();
            } else {
                loadUrl("https://ordercenter.mall.vendor.example/home/address/select.html?addressId=" + address.getId());
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies dark mode to the existing WebView settings when the configuration changes,
        // such as a switch of night mode.
        configureWebSettings(newConfig, webView.getSettings());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_web_plugin, container, false);
        // payTask is created only when it is null, so a recreated view reuses the existing
        // instance; onDestroyView clears it, so the next view gets a new one.
        if (payTask == null) {
            payTask = new PayTask(getActivity());
        }
        if (null != getActivity()) {
            ViewExtensionsKtKt.applyWindowInsetsToActivity(getActivity(), rootView, true, false, false);
        }
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (null != messageHandler) {
            // Pending messages are dropped before destruction, so handleMessage never runs against
            // a destroyed fragment.
            messageHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (meizuLoadingView != null) {
            meizuLoadingView.setVisibility(View.GONE);
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }

        if (shareDisposable != null && !shareDisposable.isDisposed()) {
            shareDisposable.dispose();
            shareDisposable = null;
        }

        // The named JavaScript bridges are detached, so pages can no longer call into this
        // fragment through them after its view is gone.
        if (webView != null) {
            webView.removeJavascriptInterface("FlymePay");
            webView.removeJavascriptInterface("MzApp");
            webView.removeJavascriptInterface("MzAppConfig");
            webView.removeJavascriptInterface("MzCustomerService");
            webView.removeJavascriptInterface("androids");
        }

        if (pendingDisposable != null && !pendingDisposable.isDisposed()) {
            pendingDisposable.dispose();
            pendingDisposable = null;
        }

        // Clearing payTask makes any later navigation callback fall into the catch in
        // shouldOverrideUrlLoading, which returns false.
        payTask = null;

        if (null != pendingRunnable && null != uiHandler) {
            uiHandler.removeCallbacks(pendingRunnable);
        }

        if (null != uiHandler) {
            // Removing every callback also cancels the HideLoadingTask timeout and any queued
            // action bar toggle.
            uiHandler.removeCallbacksAndMessages(null);
            hideLoadingTask = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from an external share app resumes this fragment; message 10 then reports the
        // share result to the page.
        messageHandler.sendEmptyMessage(10);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers the WebView for long presses so that onCreateContextMenu can offer image
        // saving; the WebView already exists because onCreateView created it.
        registerForContextMenu(webView);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Both display flags come from the launching intent and default to false, so the page
            // normally opens below a visible action bar.
            applyDisplayOptions(activity.getIntent().getBooleanExtra("full_screen", false),
                    activity.getIntent().getBooleanExtra("show_navigation", false));
        }
    }

    public void showShareDialog(final String textToShare, final String descToShare, final String urlToShare, final String imgUrlToShare, boolean enableCopyUrl) {
        // The popup and its listener are created on the first call only; later calls reuse that
        // popup and just show it again.
        if (shareDialog == null) {
            shareDialog = new SharePopupWindow(getActivity());
            // 分享到第三方
            shareDialog.setShareActionListener(new SharePopupWindow.ShareActionListener() {
                @Override
                public boolean handle(@NonNull SharePopupWindow.ShareTarget target) {
                    switch (target) {
                        case CopyToClipboard:
                            break;
                        case Friend:
                        case Friends:
                            // Friend and Friends shares need the weixin client; without it a toast
                            // is shown and nothing is shared. CopyToClipboard does nothing in this
                            // listener.
                            if (ShareUtils.isWeixinInstalled()) {
                                shareWithImage(target, textToShare, descToShare, urlToShare, imgUrlToShare);
                            } else {
                                ToastHelper.showToastByText("\u5fae\u4fe1\u5ba2\u6237\u7aef\u6ca1\u6709\u5b89\u88c5");
                            }
                            break;
                    }
                    return false;
                }

                public void onCheckChanged(boolean checked) {

                }
            });
        }
        Activity activity = getActivity();
        // The popup is shown only when it is not already showing and both a view and an activity
        // exist to anchor it.
        if (!shareDialog.isShowing() && getView() != null && activity != null) {
            shareDialog.showDimmed(getView(), activity.getWindow());
        }
    }

    /**
     * 分享到第三方
     */
    private void shareWithImage(@NonNull SharePopupWindow.ShareTarget target, final String textToShare, final String
            descToShare, final String urlToShare, final String imgUrlToShare) {
        // Maps the popup target to a ShareUtils platform; CopyToClipboard maps to Favorite and any
        // other target to null.
        final ShareUtils.SharePlatform sharePlatform;
        switch (target) {
            case Friend:
                sharePlatform = ShareUtils.SharePlatform.Friend;
                break;
            case Friends:
                sharePlatform = ShareUtils.SharePlatform.Friends;
                break;
            case CopyToClipboard:
                sharePlatform = ShareUtils.SharePlatform.Favorite;
                break;
            default:
                sharePlatform = null;
        }

        // With an image URL the thumbnail comes from a Picasso download; without one, or when the
        // download fails, the launcher icon is used.
        if (imgUrlToShare != null && imgUrlToShare.length() > 0) {
            shareTarget = new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                    // The loaded image is scaled to a 100 by 100 thumbnail before it is shared.
                    Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                    ShareUtils.share(sharePlatform, textToShare, descToShare, urlToShare, thumb);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    Bitmap thumb = BitmapFactory.decodeResource(MApplication.getApp().getResources(),
                            R.drawable.ic_launcher);
                    ShareUtils.share(sharePlatform, textToShare, descToShare, urlToShare, thumb);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            ImageLoader.getPicasso().load(imgUrlToShare).into(shareTarget);
        } else {
            Bitmap thumb = BitmapFactory.decodeResource(MApplication.getApp().getResources(),
                    R.drawable.ic_launcher);
            ShareUtils.share(sharePlatform, textToShare, descToShare, urlToShare, thumb);
        }
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public boolean isPaying() {
        return isPaying;
    }

    private class HideLoadingTask implements Runnable {

        @Override
        public void run() {
            // Runs after 5 seconds, and only touches the view while the fragment is still
            // attached.
            if (isAdded()) {
                if (meizuLoadingView != null) {
                    meizuLoadingView.setVisibility(View.GONE);
                }
            }
        }
    }

    public class ShareJsInterface {
        @JavascriptInterface
        public void share(String title, String content, String iconUrl, String shareUrl) {
            // Called on a JavaScript bridge thread; the share is handed to handleMessage as
            // message 7, so the dialog is shown through messageHandler. The copy option is enabled
            // and no callback method is set.
            Message msg = new Message();
            msg.what = 7;
            shareBean = new ShareBean();
            shareBean.setTitle(title);
            shareBean.setDesc(content);
            shareBean.setImgUrl(iconUrl);
            shareBean.setUrl(shareUrl);
            shareBean.setShowCopy(true);
            shareBean.setCallbackMethod(null);
            msg.obj = shareBean;
            messageHandler.sendMessage(msg);
        }
    }

    public class ActionBarJsInterface {
        @JavascriptInterface
        public float getFontScale() {
            return FontScale.getInstance().getFontScale();
        }

        @JavascriptInterface
        public void navigateBack() {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                activity.onBackPressed();
            });
        }

        @JavascriptInterface
        public void displayActionBar() {
            postLoadingState(true);
        }

        @JavascriptInterface
        public void dismissActionBar() {
            postLoadingState(false);
        }

        @JavascriptInterface
        public void setPageFullScreen() {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                enablePageFullScreen();
            });
        }

        private void enablePageFullScreen() {
            applyDisplayOptions(true, false);
        }

        /**
         * Returns the status bar height in dp rather than pixels, converted by
         * DensityUtils.pxToDp, as page layout code measures in dp.
         */
        @JavascriptInterface
        public int getStatusBarHeight() {
            int statusBarHeight = RuntimeInitializer.getStatusBarHeight(MApplication.currentApplication());
            return DensityUtils.pxToDp(MApplication.getApp(), statusBarHeight);
        }
    }

    public class WindowJsInterface {
        @JavascriptInterface
        public void openWindow(String url) {
            Message msg = new Message();
            msg.what = 11;
            msg.obj = url;
            messageHandler.sendMessage(msg);
        }
    }


    /**
     * Requests 1000 from addAddress and selectAddress come back in onActivityResult; chooseAddress
     * instead returns the chosen address directly to the host activity.
     */
    public class AddressJsInterface {
        @JavascriptInterface
        public void addAddress() {
            Intent it = new Intent(requireContext(), AddressEditActivity.class);
            startActivityForResult(it, 1000);
        }

        @JavascriptInterface
        public void chooseAddress(String addressId, String userName, String mobile, String address) {
            Intent intent = new Intent();
            intent.putExtra("addressId", addressId);
            intent.putExtra("receiver", userName);
            intent.putExtra("telNumber", mobile);
            intent.putExtra("address", address);
            // The four address values become result extras, and the host activity finishes with
            // RESULT_OK.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }

        @JavascriptInterface
        public void selectAddress() {
            Intent intent = new Intent(requireContext(), AddressListActivity.class);
            intent.putExtra("select_mode", true);
            startActivityForResult(intent, 1000);
        }
    }

    public class NativeJsInterface {
        @JavascriptInterface
        public void jsmeizu(String url) {
            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            activity.runOnUiThread(() -> openUrlInternal(activity, url));
        }

        private static void openUrlInternal(Activity activity, String url) {
            // URLs that UriRouter cannot open go to a new WebViewPluginActivity, which receives
            // the URL as its url extra.
            if (UriRouter.openUrl(activity, url)) {
                return;
            }
            Intent intent = new Intent(activity, WebViewPluginActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
    }
}
