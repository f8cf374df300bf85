package com.meizu.store.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.meizu.store.fragment.WebViewPluginFragment;

import base.activity.BaseWebActivity;

/**
 * Shows the web page of the "url" extra (or of a link's "url" parameter); the intent's extras are
 * the page fragment's arguments.
 */
public class WebViewPluginActivity extends BaseWebActivity {

    private WebViewPluginFragment webFragment;

    @Override
    protected boolean useFragmentContent() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // A mzstore://mall/web?url=... link names its page in the link's "url" parameter.
        Uri link = getIntent().getData();
        if (link != null) args.putString("url", link.getQueryParameter("url"));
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
        // Back steps through the page's history first, unless a payment is in progress.
        if (keyCode == KeyEvent.KEYCODE_BACK && webFragment != null
                && webFragment.canGoBack() && !webFragment.isPaying()) {
            webFragment.goBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
