/*
 * Hosts a single SceneFragment on an immersive screen that has its own toolbar, a status bar
 * spacer view and an overlay view. It wires the fragment to a new ScenePresenter built from the
 * launching intent. The fragment calls back through getToolbar, setStatusBarColor and
 * setOverlayVisibility to change these views as the content scrolls.
 */
package com.meizu.store.newhome.scene;

import app.cache.RuntimeInitializer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.newhome.scene.model.bean.SceneBean;

import flyme.support.v7.widget.Toolbar;

import java.util.HashMap;

import base.util.FragmentAdder;

public class SceneActivity extends BaseActivity {

    private Toolbar toolbar;
    private View overlayView;
    private View statusBarView;

    private SceneBean parseSceneBean(){
        Intent intent = getIntent();
        // Reads gid, title and img from a serializable map extra named params. With no map the
        // result is null, and the presenter then shows the load-failure state. A missing or
        // non-numeric gid makes Integer.parseInt throw NumberFormatException.
        HashMap<String, String> params = (HashMap<String, String>)intent.getSerializableExtra("params");
        String gid;
        String title;
        String img;
        if(params!=null){
            gid = params.get("gid");
            title = params.get("title");
            img = params.get("img");
            return new SceneBean(Integer.parseInt(gid),title,img);
        }
        return null;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene);
        toolbar = (Toolbar) findViewById(R.id.scene_toolbar);
        overlayView = findViewById(R.id.scene_overlay);
        statusBarView = findViewById(R.id.scene_statusbar);
        if (statusBarView!=null) {
            // Top padding equal to the status bar height pushes the spacer's content below the
            // system status bar, which the immersive layout would otherwise draw under.
            statusBarView.setPadding(0,RuntimeInitializer.getStatusBarHeight(this),0,0);
        }
        setSupportActionBar(toolbar);

        // After a recreation the fragment manager has restored the fragment already.
        SceneFragment fragment = (SceneFragment) getSupportFragmentManager().findFragmentById(R.id.container_layout);
        if (fragment == null) {
            fragment = new SceneFragment();
            FragmentAdder.addFragment(getSupportFragmentManager(), fragment, R.id.container_layout);
        }
        // The presenter binds itself to the fragment through setPresenter in its constructor. So
        // one is built on every onCreate, including recreations where the fragment manager
        // restored the fragment.
        new ScenePresenter(fragment,parseSceneBean());
    }

    public void setStatusBarColor(int color) {
        if (statusBarView == null) {
            return;
        }
        statusBarView.setBackgroundColor(color);
    }

    public void setOverlayVisibility(int visibility) {
        if (overlayView != null) {
            overlayView.setVisibility(visibility);
        }
    }

}
