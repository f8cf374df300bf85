/*
 * Settings screen that shows the cache size and the app version, and handles three taps: clearing
 * the cache, checking for an update and logging out. onCreate measures the cache, then looks up
 * and fills the views, then makes this activity the click listener, and finally creates the update
 * manager. The version tap and onDestroy both use that manager. A single onClick picks the action
 * from the tapped view's id.
 */
package com.meizu.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.xiaoneng.uiapi.Ntalker;

import com.meizu.store.R;
import com.meizu.store.application.MApplication;
import app.cache.CacheUtils;
import com.meizu.store.common.CommonHelper;
import com.meizu.store.login.LoginHelper;
import app.update.UpdateManager;
import com.meizu.store.widget.ToastUtil;

import flyme.support.v7.app.ActionBar;

public class SettingActivity extends BaseActionBarActivity implements View.OnClickListener {
    private View clearCacheView;
    private View currentVersionView;
    private View exitView;
    private String cacheSizeText;
    private TextView cacheSizeView;
    private UpdateManager updateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Must run before initViews, which copies cacheSizeText into the label; initViews must in
        // turn run before bindListeners, which uses the views it assigns.
        initCacheSize();
        initViews();
        bindListeners();

        updateManager = new UpdateManager(true);
    }

    private void initCacheSize() {
        try {
            // Formats the size of the app's internal cache directory; if this throws,
            // cacheSizeText stays null and initViews still writes it to the label.
            cacheSizeText = CacheUtils.getFormattedSize(getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        clearCacheView = findViewById(R.id.clear_cache);
        currentVersionView = findViewById(R.id.current_version);
        cacheSizeView = (TextView) findViewById(R.id.cache_size);
        exitView = findViewById(R.id.exit_count);
        TextView versionNameView = (TextView) findViewById(R.id.version_name);

        cacheSizeView.setText(cacheSizeText);
        versionNameView.setText("v3.1.24");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.setting);
        }
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    private void bindListeners() {
        clearCacheView.setOnClickListener(this);
        currentVersionView.setOnClickListener(this);
        exitView.setOnClickListener(this);

        CommonHelper.getInstance();
        // The exit row is removed from the layout when the shared helper's static flag is set, so
        // its listener cannot fire.
        if (CommonHelper.hideExitAccount) {
            exitView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_cache:
                CacheUtils.clearCache(this);
                // The label is set to a fixed zero size instead of measuring the directory again
                // after clearing.
                cacheSizeView.setText("0.00M");
                ToastUtil.show(MApplication.getInstance().getString(R.string.clean_cache));
                break;
            case R.id.current_version:
                updateManager.checkUpdate(this);
                break;
            case R.id.exit_count:
                LoginHelper.logout();
                Ntalker.getBaseInstance().logout();
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        updateManager.release();
        super.onDestroy();
    }
}
