/*
 * Hosts the favorites screen: it reuses the fragment already in the content container (as after
 * recreation) or adds a new one, then builds a presenter that attaches itself to that fragment and
 * loads through a repository.
 */
package com.meizu.store.favorite;

import android.os.Bundle;

import androidx.annotation.Nullable;

import base.util.FragmentAdder;

import com.meizu.store.activity.BaseActivity;

import data.FavoriteRepository;
import di.ServiceLocator;

public class FavoriteActivity extends BaseActivity {
  @Override protected void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FavoriteFragment fragment =
        (FavoriteFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);

    if (fragment == null) {
      fragment = new FavoriteFragment();
      FragmentAdder.addFragment(getSupportFragmentManager(), fragment, android.R.id.content);
    }

    new FavoritePresenter(fragment, new FavoriteRepository(ServiceLocator.getService()));
  }
}
