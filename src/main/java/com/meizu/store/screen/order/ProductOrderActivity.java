/*
 * Opens the order-center web page in a WebViewPluginFragment that fills the activity's content
 * area, built from the intent extras "post" and "params". When the page is not posted, params
 * become the URL's query string; either way params and the post flag also go to the fragment in
 * its arguments. The back key first walks the fragment's web history.
 */
package com.meizu.store.screen.order;

import app.store.AppUrl;

import android.os.Bundle;
import android.view.KeyEvent;

import base.activity.BaseWebActivity;

import com.meizu.store.R;
import com.meizu.store.fragment.WebViewPluginFragment;

public class ProductOrderActivity extends BaseWebActivity {

    private WebViewPluginFragment webFragment;

    @Override
    protected boolean useFragmentContent() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When post is false and params is non-empty, params become the query string: params "a=1"
        // gives the order-center URL followed by "?a=1". In every other case the URL stays bare.
        final boolean postParams = getIntent().getBooleanExtra("post", false);
        String params = getIntent().getStringExtra("params");
        // 拼接URL
        String url = AppUrl.APP_ORDER_CENTER_URL.getUrl();
        if (!postParams && params != null && params.length() > 0) {
            url += "?" + params;
        }

        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("params", params);
        args.putBoolean("post", postParams);
        args.putString("title", getString(R.string.title_my_order));
        // A fragment already sitting in the content container, such as after the activity is
        // recreated, gets the new arguments through onNewArguments instead of being rebuilt. Both
        // branches end with one instance that replace puts into the container.
        webFragment = (WebViewPluginFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (webFragment == null) {
            webFragment = new WebViewPluginFragment();
            webFragment.setArguments(args);
        } else {
            webFragment.onNewArguments(args);
        }
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, webFragment).commit();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through the page's own history, but not while isPaying returns true. In
            // that case, or when there is no history, the key goes to the default handling.
            if (webFragment.canGoBack() && !webFragment.isPaying()) {
                webFragment.goBack();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

}
