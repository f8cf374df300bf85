/*
 * Entry screen for a live stream link passed as the load_url extra. All policies must be agreed
 * first; if they are not, PolicyManager asks the user. The link then opens in the native live room
 * when LiveConfig enables it, and otherwise in WebViewPluginActivity. The activity finishes itself
 * after the web hand-off or when the link is empty.
 */
package com.meizu.store.live;

import live.LiveConfig;
import live.login.LiveRoomLauncher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.meizu.store.activity.BaseActivity;
import com.meizu.store.activity.WebViewPluginActivity;
import com.meizu.store.widget.ToastBuilder;

import kotlin.Unit;

import policy.PolicyManager;

public class LiveActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String loadUrl = getIntent().getStringExtra("load_url");
        Activity activity = this;
        if (!PolicyManager.PolicyState.INSTANCE.isAllAgreed()) {
            // Returns here so the link is opened only from the agree callback; declining finishes
            // the activity.
            PolicyManager.instance.checkAndRequestPolicy(this, () -> openLink(loadUrl, activity), () -> finishActivity());
            return;
        }
        if (loadUrl == null || loadUrl.isEmpty()) {
            ToastBuilder.makeText(activity, "无效地址", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // This branch does not call finish itself, unlike the web branch.
        if (LiveConfig.isNativeLiveEnabled()) {
            LiveRoomLauncher.enterLiveRoom(activity, loadUrl);
        } else {
            Intent intent = new Intent(this, WebViewPluginActivity.class);
            intent.putExtra("intent_is_intercept_live", false);
            intent.putExtra("url", loadUrl);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Same routing as onCreate, run after the policies are agreed. It returns Unit so it fits the
     * Kotlin lambda given as the agree callback, and the value returned is always null.
     */
    private Unit openLink(String loadUrl, Activity activity) {
        if (loadUrl == null || loadUrl.isEmpty()) {
            ToastBuilder.makeText(activity, "无效地址", Toast.LENGTH_SHORT).show();
            finish();
        } else if (LiveConfig.isNativeLiveEnabled()) {
            LiveRoomLauncher.enterLiveRoom(activity, loadUrl);
        } else {
            Intent intent = new Intent(activity, WebViewPluginActivity.class);
            intent.putExtra("url", loadUrl);
            startActivity(intent);
            finish();
        }
        return null;
    }

    /**
     * Decline callback; returns null as its Unit value.
     */
    private Unit finishActivity() {
        finish();
        return null;
    }
}
