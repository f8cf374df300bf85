package com.meizu.store.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.meizu.store.fragment.WebViewPluginFragment;

import base.activity.BaseWebActivity;

/**
 * Shows the web page of the "url" extra; the intent's extras are the page fragment's arguments.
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
