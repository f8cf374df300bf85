/*
 * Loads a web page into the inherited web view from a Bundle that holds a url, an optional title
 * and, for POST requests, a post flag and a params string. onViewCreated loads from a bundle
 * delivered through onNewArguments if one arrived, and otherwise from the fragment arguments. When
 * offline, a retry control is shown instead. The loaded flag turns true once loadUrl or postUrl
 * runs, and setUserVisible uses it to load the arguments the first time the fragment becomes
 * visible.
 */
package com.meizu.store.fragment;

import app.cache.NetworkUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.util.UrlUtils;

import com.meizu.store.widget.LoadingView;

import java.io.UnsupportedEncodingException;

/**
 * 网页Fragment
 */
public class WebViewPluginFragment extends BaseWebPluginFragment {
    /**
     * Set by the loadUrl and postUrl overrides below and never reset.
     */
    private boolean loaded = false;
    /**
     * Latest bundle from onNewArguments, kept so that a view created later loads it instead of the
     * original arguments.
     */
    private Bundle pendingBundle;

    private void loadFromBundle(Bundle bundle) {
        if (bundle != null) {
            String title = bundle.getString("title");
            if (title != null && title.length() > 0) {
                setActionBarTitle(title);
            }
            // When offline, the loading view shows the no-network state. Tapping it retries the
            // load if the network is back, and otherwise opens the system Wi-Fi settings screen.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                loadContent(bundle);
            } else {
                loadingView.setLoadingState(LoadingView.LoadingState.NO_NETWORK, com.meizu.store.R.string.loading_state_no_network, view -> {
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        loadContent(bundle);
                    } else {
                        Context context = getContext();
                        if (context != null) {
                            context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    }
                });
            }
        }
    }

    void loadContent(@NonNull Bundle bundle) {
        // 先判断是否POST
        boolean post = bundle.getBoolean("post", false);
        // A missing url becomes an empty string before UrlUtils.buildUrl processes it, and the
        // built URL is also registered as the callback URL.
        String url = bundle.getString("url", "");
        url = UrlUtils.INSTANCE.buildUrl(url);
        setCallbackUrl(url);
        if (post) {
            // 先获取post数据
            String params = bundle.getString("params", "");
            try {
                // params is encoded as UTF-8, a charset every Java platform must support, so the
                // catch is not expected to run.
                postUrl(url, params.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            loadUrl(url);
        }
    }

    @Override
    public void setUserVisible(boolean visible) {
        // Loads from the arguments, not from pendingBundle, and skips the title and network check
        // that loadFromBundle performs.
        if (!loaded && visible && getArguments() != null) {
            loadContent(getArguments());
        }
    }

    public void onNewArguments(Bundle bundle) {
        pendingBundle = bundle;
        // Before the view exists the bundle is only stored, and onViewCreated picks it up later.
        if (isAdded() && getView() != null) {
            loadFromBundle(bundle);
        }
    }

    @Override
    public void postUrl(String url, byte[] data) {
        super.postUrl(url, data);
        loaded = true;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        loaded = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle pending = pendingBundle;
        if (pending != null) {
            loadFromBundle(pending);
        } else {
            loadFromBundle(getArguments());
        }
    }

    @Override
    protected boolean shouldRegisterToActivity() {
        return true;
    }
}
