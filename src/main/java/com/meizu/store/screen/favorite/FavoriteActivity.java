/*
 * Hosts the favorites screen in the window's content container with a FavoriteFragment, and builds
 * a FavoritePresenter over that fragment on every onCreate.
 */
package com.meizu.store.screen.favorite;

import android.os.Bundle;

import com.meizu.store.activity.BaseActivity;

public class FavoriteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
    }

    private void initFragment() {
        FavoriteFragment fragment = (FavoriteFragment) getSupportFragmentManager()
                .a(android.R.id.content);
        // A null lookup result means no earlier fragment exists, so a fresh one is made.
        if (fragment == null) {
            fragment = new FavoriteFragment();
        }
        new FavoritePresenter(fragment);
        getSupportFragmentManager().a().b(android.R.id.content, fragment).b();
    }
}
