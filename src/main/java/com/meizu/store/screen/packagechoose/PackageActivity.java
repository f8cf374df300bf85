/*
 * Opens the package-choice screen: takes the PackageChooseBean from the "package_choose_bean"
 * extra, reuses or creates the PackageFragment in the content container, builds a PackagePresenter
 * over both and commits a replace.
 */
package com.meizu.store.screen.packagechoose;

import android.os.Bundle;

import com.meizu.store.activity.BaseActionBarActivity;
import com.meizu.store.bean.product.PackageChooseBean;

public class PackageActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageChooseBean packageChooseBean = (PackageChooseBean) getIntent().getExtras()
                .get("package_choose_bean");
        PackageFragment fragment = (PackageFragment) getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // findFragmentById returns a fragment kept across recreation; either way, a new presenter
        // is built for it.
        if (fragment == null) {
            fragment = new PackageFragment();
        }
        new PackagePresenter(fragment, packageChooseBean);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    protected boolean shouldShowBack() {
        return true;
    }
}
