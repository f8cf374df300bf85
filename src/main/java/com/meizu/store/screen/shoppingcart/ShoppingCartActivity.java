/*
 * Hosts the shopping cart fragment in the activity's content area. On creation it reuses a
 * fragment the fragment manager already holds, and otherwise creates a new one flagged with
 * "isActivity" true. A presenter is attached on every onCreate, and coming back to the stopped
 * activity refreshes the cart.
 */
package com.meizu.store.screen.shoppingcart;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;

import app.shoppingcart.ShoppingCartPresenter;

import flyme.support.v7.app.ActionBar;

public class ShoppingCartActivity extends BaseActivity implements ShoppingCartFragment.ActionTitleHost {
    ShoppingCartFragment fragment;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        fragment = (ShoppingCartFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        // A new fragment, with its arguments, is built only when the content area has none yet.
        if(fragment==null){
            fragment = new ShoppingCartFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isActivity",true);
            fragment.setArguments(bundle);
        }
        // A presenter is created on every onCreate, for a reused fragment as well as a new one,
        // before the fragment is placed.
        new ShoppingCartPresenter(fragment);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content,fragment).commit();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(fragment!=null){
            fragment.refreshCart();
        }
    }

    @Override
    public void setActionTitle(String title,boolean editMode) {
        if(fragment!=null)
            fragment.setEditMenu(title,editMode);
    }

    private void setupActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.C(getString(R.string.bottom_tab_shopping_cart));
            actionBar.r(true);
        }
    }
}
