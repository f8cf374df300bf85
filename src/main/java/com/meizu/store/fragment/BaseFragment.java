/*
 * Shared base for the store's fragments. It offers helpers that reach the host activity's action
 * bar, open a URL in WebViewPluginActivity and read the night-mode bit of the current
 * configuration. In onCreate, a subclass that returns true from shouldRegisterToActivity is added
 * as a dark-mode listener on a BaseActivity host. In onDestroy, the fragment is removed from any
 * BaseActivity host before super runs. Subclasses override setUserVisible and onDarkModeChanged,
 * which do nothing here, and the font scale is refreshed on each configuration change.
 */
package com.meizu.store.fragment;

import app.store.FontScale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meizu.store.activity.BaseActivity;
import com.meizu.store.activity.WebViewPluginActivity;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;

import app.util.ObjectUtils;

public class BaseFragment extends Fragment implements BaseActivity.DarkModeListener {

    /**
     * Returns null when the fragment is detached or the host is not an AppCompatActivity, so
     * callers must null-check the result.
     */
    protected ActionBar getActionBar() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            return ((AppCompatActivity) activity).getSupportActionBar();
        }
        return null;
    }

    public boolean isNightMode() {
        Context context = getContext();
        // The context check comes first because getResources needs an attached fragment; a
        // detached fragment reports day mode.
        if (context == null) {
            return false;
        }
        Configuration configuration = getResources().getConfiguration();
        // Masking with UI_MODE_NIGHT_MASK drops the UI type bits, so only the night flag is
        // compared.
        final int currentMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return currentMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Hook read once in onCreate; returning true adds this fragment to the host BaseActivity's
     * dark-mode listeners.
     */
    protected boolean shouldRegisterToActivity() {
        return false;
    }

    /**
     * Does nothing if the activity is gone, is finishing or has no action bar. show and animate
     * pick one of four action-bar calls, and the two blocks exclude each other because they test
     * show and !show.
     */
    public void setActionBarShown(boolean show, boolean animate) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing())
            return;
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null && show) {
                if (animate) {
                    actionBar.G();
                } else {
                    actionBar.H(0);
                }
            }

            if (actionBar != null && !show) {
                if (animate) {
                    actionBar.g();
                } else {
                    actionBar.h(0);
                }
            }
        }
    }

    /**
     * Skipped silently when the fragment is detached, the activity is finishing or the host has no
     * action bar.
     */
    protected void setActionBarTitle(String title) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing())
            return;
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.C(title);
            }

        }
    }

    public void setUserVisible(boolean visible) {
    }

    @Override
    public void onDarkModeChanged(boolean enabled) {
    }

    /**
     * The title extra is a single space rather than empty, and nothing is started when the
     * fragment is detached.
     */
    public void openUrl(String url) {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, WebViewPluginActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", " ");
            activity.startActivity(intent);
        }
    }

    /**
     * resId is resolved through the activity, so it must name an existing string resource or
     * getString throws.
     */
    public void openUrlWithTitleRes(String url, int resId) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            String title = activity.getString(resId);
            Intent intent = new Intent(activity, WebViewPluginActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Refreshes the font scale against the host activity after every configuration change.
        FontScale.getInstance().updateFontScale(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration needs both the subclass hook and a BaseActivity host.
        if (shouldRegisterToActivity() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).addDarkModeListener(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Removal is attempted for any BaseActivity host, whether or not this fragment registered
        // in onCreate.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).removeDarkModeListener(this);
        }
        super.onDestroy();
        ObjectUtils.consume(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
