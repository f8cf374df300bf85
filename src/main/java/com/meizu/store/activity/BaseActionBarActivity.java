/*
 * Turns the action bar on for every subclass through shouldShowActionBar() and then sets the up
 * arrow from four overridable checks; the arrow shows if any one of them answers true, and all
 * four answer false here.
 */
package com.meizu.store.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import flyme.support.v7.app.ActionBar;

/**
 * An activity that shows the action bar, with the back arrow when the subclass asks for it.
 */
public class BaseActionBarActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // This runs after super.onCreate, which has already switched the arrow on, and
            // overwrites that choice, so a subclass that overrides none of the checks shows no
            // arrow.
            actionBar.setDisplayHomeAsUpEnabled(isHomeAsUpEnabled() || isHomeUpEnabled() || shouldShowBack() || isBackEnabled());
        }
    }

    @Override
    protected boolean shouldShowActionBar() {
        return true;
    }

    protected boolean isHomeAsUpEnabled() {
        return false;
    }

    protected boolean isHomeUpEnabled() {
        return false;
    }

    protected boolean shouldShowBack() {
        return false;
    }

    protected boolean isBackEnabled() {
        return false;
    }
}
