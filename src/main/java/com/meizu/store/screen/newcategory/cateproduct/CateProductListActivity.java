/*
 * Hosts the category product list: on creation it reads the title, filter map and track id from
 * the launching intent, builds a CategoryPresenter around the list fragment and puts that fragment
 * in the content frame. Back presses go to the presenter first, and the presenter is closed when
 * the activity is destroyed.
 */
package com.meizu.store.screen.newcategory.cateproduct;

import android.content.Intent;
import android.os.Bundle;

import app.category.CategoryPresenter;

import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.screen.newcategory.catenew.NewCateProductListFragment;

import java.util.HashMap;

public class CateProductListActivity extends BaseActivity {
    private CategoryPresenter presenter;

    private void initPresenter() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        String title = intent.getStringExtra("title");
        Bundle bundle = intent.getExtras();
        // An intent with no extras ends the screen before any presenter or fragment is made.
        if (bundle == null) {
            finish();
            return;
        }

        HashMap filterParamsHashMap = (HashMap) bundle.getSerializable("CATEGORY_BIZ_FLAG_CATEGORY_ITEM_FRAGMENT_PARAMS_MAP");
        String preID = bundle.getString("track_id");
        // Reuses a fragment already placed in the frame, such as after recreation, so the
        // presenter is bound to the fragment that is actually shown.
        NewCateProductListFragment fragment = (NewCateProductListFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = new NewCateProductListFragment();
        }
        presenter = new CategoryPresenter(title, filterParamsHashMap, fragment,preID);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Back only leaves the screen when there is no presenter or canShowFilter returns false;
        // otherwise the press is consumed here.
        if(presenter == null || !presenter.canShowFilter()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.catecategory_sub_content);
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.close();
        }
    }
}
