/*
 * Base fragment that caches its host activity in onCreate and turns on the options menu. Messages
 * posted to messageHandler are routed into the overridable onMessage hook. In onDestroy it closes
 * any showing alertDialog and drops progressHelper. Subclasses assign alertDialog and call
 * createProgressHelper themselves.
 */
package com.meizu.open.pay.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.meizu.open.pay.sdk.util.ProgressHelper;

public class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";

    protected Activity activity;

    /**
     * Forwards every message to onMessage, so subclasses handle messages by overriding that method
     * instead of subclassing Handler.
     */
    protected Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onMessage(msg);
        }
    };

    protected void onMessage(Message msg) {
    }

    protected ProgressHelper progressHelper;
    protected AlertDialog alertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        if (progressHelper != null) {
            progressHelper = null;
        }
    }

    /**
     * Launches through the parent activity when the host is embedded in one, and through the host
     * itself otherwise. Any exception, including one from a missing host, is printed and
     * swallowed, so the caller never sees the launch fail.
     */
    @Override
    public void startActivity(Intent intent) {
        try {
            Activity activity = getActivity();
            Activity parentActivity = activity.getParent();
            if (parentActivity != null) {
                parentActivity.startActivity(intent);
            } else {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void createProgressHelper() {
        // Depends on activity being set in onCreate; called earlier, it passes null to
        // ProgressHelper.create.
        progressHelper = ProgressHelper.create(activity);
    }
}
