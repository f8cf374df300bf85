/*
 * Hosts the search screen by placing a SearchFragment in the content area and wiring a fresh
 * SearchPresenter to it. Both the toolbar Up button and the Back key go to the fragment's
 * handleBack, which either returns from results to history or finishes the activity.
 */
package com.meizu.store.screen.search;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.meizu.store.activity.BaseActivity;

/**
 * 搜搜
 */

public class SearchActivity extends BaseActivity
{
    private SearchFragment fragment;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        // A data URI takes priority over the extra; if a URI is present without a "keyword"
        // parameter, keywords becomes null.
        String keywords = getIntent().getStringExtra("KEY_WORD");
        Uri uri = getIntent().getData();
        if ( uri != null )
        {
            keywords = uri.getQueryParameter("keyword");
        }

        initToolbar(findViewById(android.R.id.content), true, false, false);

        // A fragment already attached, as after recreation, is reused and keeps its old arguments.
        fragment = (SearchFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);

        if (fragment == null)
        {
            fragment = new SearchFragment();

            Bundle args = new Bundle();
            args.putString("KEY_WORD", keywords);

            fragment.setArguments(args);
        }
        // The presenter's constructor calls setPresenter on the fragment, so this must run before
        // the fragment's view is created, because onCreateView calls presenter.start().
        new SearchPresenter(fragment);

        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    protected boolean isHomeAsUpEnabled()
    {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        // Up is handled like Back, so results fall back to history before the screen closes.
        switch ( item.getItemId() )
        {
            case android.R.id.home:
                fragment.handleBack();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {

        if ( keyCode == KeyEvent.KEYCODE_BACK )
        {
            fragment.handleBack();
            return true;
        }

        // Back is consumed here and passed to the fragment; other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
