/*
 * Hosts the points-exchange screen. It reuses the fragment already in the content container or
 * creates one, builds that fragment's presenter from the launch extras, and then places the
 * fragment.
 */
package com.meizu.store.screen.points.exchange;

import android.content.Intent;
import android.os.Bundle;

import com.meizu.store.activity.BaseActivity;

public class PointsExchangeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    private void initPresenter() {
        PointsExchangeFragment exchangeFragment = (PointsExchangeFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (null == exchangeFragment) {
            exchangeFragment = new PointsExchangeFragment();
        }
        // Both values default to -1 when there is no intent or no extra. The presenter then sends
        // no detail or apply request, because both need a productId of 0 or more.
        int productId = -1;
        int type = -1;
        Intent intent = getIntent();
        if (null != intent) {
            productId = getIntent().getIntExtra("productId", -1);
            type = getIntent().getIntExtra("type", -1);
        }
        // The presenter is not stored here; its constructor hands itself to the fragment through
        // setPresenter.
        new PointsExchangePresenter(exchangeFragment, productId, type);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, exchangeFragment).commit();
    }

}
