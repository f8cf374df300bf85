/*
 * Coordinates the scene screen. On start it shows the scene info and then begins an initial load
 * or shows the no-network state; a null scene goes straight to the load-failure state. Item clicks
 * become an Intent with tracking and source-page extras, handed to ItemJumper, and retries check
 * connectivity first. requestData returns at once while its requesting flag is set.
 */
package com.meizu.store.newhome.scene;

import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.NonNull;

import app.cache.NetworkUtils;

import com.meizu.store.activity.BaseActivity;
import com.meizu.store.newhome.scene.model.bean.SceneBean;
import com.meizu.store.newhome2.bean.BaseItemBean;
import com.meizu.store.newhome2.bean.HomeResultBean;
import com.meizu.store.widget.LoadingView;

import java.util.HashMap;

import contract.ScenePresenterContract;
import contract.SceneViewContract;

import jump.ItemJumper;

public class ScenePresenter implements ScenePresenterContract {
    private SceneViewContract view;
    private HomeResultBean homeResult;
    private boolean requesting;     //正在请求数据
    private boolean hasData = false;

    private SceneBean sceneBean;

    /**
     * Registers itself with the view, so creating the presenter is all the wiring the fragment
     * needs.
     */
    ScenePresenter(@NonNull SceneViewContract view, SceneBean sceneBean) {
        this.view = view;
        this.sceneBean = sceneBean;
        this.view.setPresenter(this);
    }


    @Override
    public void retry() {
        boolean isNetworkConnected = NetworkUtils.isNetworkConnected(view.getActivity());
        if (isNetworkConnected) {
            requestData(true, false);
        } else {
            // With no connection, retry opens the system Wi-Fi settings screen instead of
            // requesting data.
            view.getActivity().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }

    @Override
    public void onItemClick(BaseItemBean itemBean) {
        if (itemBean == null) {
            return;
        }
        HashMap<String, String> param = itemBean.getParam();
        Intent intent = new Intent();
        // track_id is added only when it is non-null and non-empty.
        if (itemBean.getTrackId() != null && itemBean.getTrackId().length() > 0) {
            intent.putExtra("track_id", itemBean.getTrackId());
        }
        if (this.view == null) {
            return;
        }
        if (this.view.getActivity() == null) {
            return;
        }
        // source_page is the host's page name, or null when the host is not a BaseActivity.
        String sourcePage = this.view.getActivity() instanceof BaseActivity ?
                ((BaseActivity) this.view.getActivity()).getPageName() : null;
        intent.putExtra("source_page", sourcePage);
        ItemJumper.jump(view.getActivity(), itemBean.getOperateType(), intent, param);
        if (homeResult != null) {
            homeResult.getData().getTrack();
        }
    }

    @Override
    public void start() {
        if (sceneBean!=null){
            view.showSceneInfo(sceneBean);

            boolean isNetworkConnect = NetworkUtils.isNetworkConnected(view.getActivity());
            if (isNetworkConnect) {
                view.showLoading();
                requestData(true, false);
            } else {
                view.showNoNetwork();
            }
        }else {
            view.showLoadState(LoadingView.LoadingState.LOADING_FAIL);
        }
    }

    @Override
    public void destroy() {

    }


    @Override
    public void requestData(boolean fromInit, boolean fromSwipe) {
        // A call made while requesting is set returns without doing anything, so pull-to-refresh
        // and retry cannot start an overlapping request. Only initial loads on an active view show
        // the loading indicator.
        if (requesting) {
            return;
        }
        requesting = true;
        if ((fromInit) && view.isActive()) {
            view.showLoading();
        }

    }
}
