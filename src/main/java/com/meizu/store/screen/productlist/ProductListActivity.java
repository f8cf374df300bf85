/*
 * Hosts the product list screen. It reads the url, title and params extras from the launching
 * intent, reuses the fragment already in the content container or creates one, connects a
 * presenter to it and commits it.
 */
package com.meizu.store.screen.productlist;

import android.os.Bundle;

import com.meizu.store.activity.BaseActionBarActivity;

import java.util.HashMap;

public class ProductListActivity extends BaseActionBarActivity {
    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    private void initFragment() {
        String request = this.getIntent().getStringExtra("url");
        String title = this.getIntent().getStringExtra("title");
        HashMap<String, String> map = (HashMap<String, String>) this.getIntent().getSerializableExtra("params");
        ProductListFragment fragment = (ProductListFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment == null) {
            fragment = new ProductListFragment();
        }
        // The presenter is not kept here. Its constructor calls setPresenter on the fragment, and
        // the fragment holds that reference. This has to happen before the fragment builds its
        // view, because initViews calls the presenter straight away.
        new ProductListPresenter(title, request, map, fragment);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
    }
}
