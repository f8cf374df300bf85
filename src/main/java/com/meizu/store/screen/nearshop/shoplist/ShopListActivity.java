/*
 * Shows stores near the user. It asks for location permission, runs a location request through
 * LocationHelper, and passes the coordinates of a fix to the presenter, which loads stores and
 * reports back through the ShopListView methods. Fixes travel from ShopLocationListener through
 * DetachableLocationListener into handleLocation. The action-bar city label opens the city picker,
 * and onActivityResult sends the picked city id to selectCity. onDestroy unregisters and detaches
 * the listener chain, then tears down the location client's internals by reflection.
 */
package com.meizu.store.screen.nearshop.shoplist;

import app.cache.PermissionRequester;
import util.DeviceUtils;
import app.cache.StringUtils;
import app.cache.Logger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.loc.LocationEngine;
import com.loc.CallbackInvoker;
import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.net.response.nearshop.ShopNearResponse;
import com.meizu.store.screen.nearshop.citylist.CityListSelectActivity;
import com.meizu.store.widget.LoadingView;
import com.meizu.store.widget.ToastHelper;

import flyme.support.v7.app.ActionBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import location.LocationHelper;
import location.PhoneCallListener;
import util.ScreenUtil;

/**
 * description: 门店列表
 */
public class ShopListActivity extends BaseActivity implements ShopListView, View.OnClickListener,PhoneCallListener {

    private RecyclerView recyclerView;
    private ShopListAdapter adapter;
    private RelativeLayout contentLayout;
    private LoadingView loadingView;
    private ShopListPresenter presenter;
    private LocationHelper locationHelper;
    private String currentCity;
    /**
     * Set by a fix or a permission grant and cleared by a failed fix. onRestart reads it to decide
     * whether to locate again, and the retry click passes it to reload.
     */
    private boolean hasLocation = false;
    private final int pageIndex=0;
    private final int pageSize=10;
    private boolean forceRefresh=false;
    private TextView cityTextView;
    private DetachableLocationListener locationListener;
    /**
     * Both permissions are checked together by ensurePermissions.
     */
    private  String[] locationPermissions=new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"

    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        setContentView(R.layout.activity_shop_list);
        initViews();
        // new Handler() here binds to the main looper, so the location flow starts 300 ms after
        // creation, on the main thread.
        new Handler().postDelayed(() -> this.deferredStartLocation(), 300);
    }

    /**
     * PermissionRequester calls this. On a grant, hasLocation is set before any fix arrives and
     * locating starts. A denial shows the NO_PERMISSION state.
     */
    private void onPermissionResult(boolean granted, List<String> permissions, List<String> list) {
        if (granted) {
            this.hasLocation = true;
            startLocating();
        } else {
            showError(LoadingView.LoadingState.NO_PERMISSION);
        }
    }

    private void deferredStartLocation() { this.startLocationFlow(); }

    @Override
    protected void onDestroy() {
        // The client is read while locationHelper is still set, because the reflection helpers
        // below need it after locationHelper is nulled.
        AMapLocationClient amapClient=locationHelper!=null?locationHelper.getClient():null;
        if(amapClient!=null&&locationListener!=null){
            // Detaching as well as unregistering means a callback the client already holds reaches
            // nothing instead of handleLocation.
            amapClient.unRegisterLocationListener(locationListener);
            locationListener.detach();
            locationListener=null;
        }
        super.onDestroy();
        adapter=null;
        recyclerView.setAdapter(null);
        presenter = null;
        // Each reflection helper returns early on a null client and only logs a failure, so
        // destroy and the nulling of locationHelper always run.
        if(locationHelper!=null){
            locationHelper.stopLocation();
            quitLocationThread(amapClient);
            clearClientCallback(amapClient);
            removeClientHandler(amapClient);
            clearClientCache(amapClient);
            locationHelper.destroy();
            locationHelper=null;
        }
    }

    @Override
    protected void onRestart() {

        // Any running request is stopped. A new one starts only if there is no fix yet and
        // ensurePermissions returns true. If it prompts instead, onPermissionResult starts
        // locating.
        if(locationHelper!=null) locationHelper.stopLocation();

        if(!hasLocation && ensurePermissions(locationPermissions)) {

            startLocating();

        }
        super.onRestart();
    }

    @Override
    public void showShops(List<ShopNearResponse.DataBean.ResultListBean> shopList) {

        // Re-setting the adapter after replacing its list makes the RecyclerView rebind every row.
        adapter.setShops(shopList);

        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns at once after onDestroy has nulled locationHelper. Otherwise it handles a non-null
     * fix, a failed fix with coarse permission, a failed fix without permission, and a null
     * location, which shows a failure toast.
     */
    public void handleLocation(AMapLocation location) {
        if (locationHelper == null) {
            return;
        }

        if(location != null) {
            try {
                    // With forceRefresh set, the fix is used without looking at its error code.
                    // Otherwise only error code 0, a successful fix, is used.
                    if (forceRefresh) {

                        if (cityTextView != null) {
                            cityTextView.setVisibility(View.VISIBLE);
                            cityTextView.setText(location.getCity());
                        }
                        locationHelper.stopLocation();
                        currentCity  = location.getCity();
                        adapter.setUserLocation(location);

                        hasLocation = true;

                        presenter.loadShopsNear(String.valueOf(location.getLongitude()),String.valueOf(location.getLatitude()));

                    }else {
                        if (location.getErrorCode() == 0) {

                            if (cityTextView != null) {
                                cityTextView.setVisibility(View.VISIBLE);
                                cityTextView.setText(location.getCity());
                            }

                            // Stopping after the first good fix means one request issues one store
                            // query.
                            locationHelper.stopLocation();
                            currentCity = location.getCity();
                            adapter.setUserLocation(location);

                            hasLocation = true;
                            presenter.loadShopsNear(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));


                        } else if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {

                            // A failed fix with coarse permission granted only shows the loading
                            // indicator; no new request is issued here.
                            showLoading();

                        } else {

                            // Without permission, the NO_PERMISSION state replaces the screen only
                            // when no stores are listed yet. Stores from an earlier fix or city
                            // pick stay visible.
                            hasLocation = false;

                            if (adapter != null) {

                                List<ShopNearResponse.DataBean.ResultListBean> list = adapter.getShops();

                                if (list == null || list.size() == 0) {

                                    showError(LoadingView.LoadingState.NO_PERMISSION);

                                }

                            } else {

                                showError(LoadingView.LoadingState.NO_PERMISSION);

                            }

                        }
                    }
            } catch (Exception e) {
                // Any exception while updating views or calling the presenter ends in the
                // NO_PERMISSION state, the same as a denied permission.
                e.printStackTrace();
                showError(LoadingView.LoadingState.NO_PERMISSION);
            }
        } else {

            hasLocation = false;
            ToastHelper.showToastByText("定位失败");
        }

    }

    @Override
    public void setPresenter(ShopListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // Reports active until finish is called; it does not check whether the activity is already
        // destroyed.
        return !this.isFinishing();
    }

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }

    @Override
    public void hideLoading() {
        loadingView.hideLoading();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(LoadingView.LoadingState state) {
        // The activity is passed as the loading view's listener; onClick turns a click on
        // loading_view into presenter.reload.
        contentLayout.setVisibility(View.GONE);
        loadingView.showState(state, this);
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void openPermissionSettings() {
        final String ACTION_APPLICATION_DETAILS_SETTINGS = "android.settings.APPLICATION_DETAILS_SETTINGS";
        // When DeviceUtils.isFlyme() is true, the vendor security page is opened for this package.
        // Otherwise the standard app-details settings are opened with a package: URI. In both
        // branches, a failed launch shows a toast asking the user to set the permission by hand.
        if(DeviceUtils.isFlyme()) {
            final String ACTION_APP_SAFE_SETTINGS = "com.meizu.safe.security.SHOW_APPSEC";
            Intent intent = new Intent(ACTION_APP_SAFE_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", getPackageName());
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastHelper.showToastByText("请手动设置权限");
            }
        }else{
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastHelper.showToastByText("请手动设置权限");
            }
        }
    }

    @Override
    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        loadingView.hideLoading();
    }

    @Override
    public void dialPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call, so no call
        // permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + phone)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // requestCode is not compared, so any RESULT_OK with data is read as a city pick.
        if(resultCode==Activity.RESULT_OK&&data!=null) {
            Bundle bundle = data.getExtras();
            // A missing cityId reads as the default 0, and both count as an invalid pick.
            if (bundle == null||bundle.getInt("cityId", 0) == 0) {
                ToastHelper.showToastByText(getResources().getString(R.string.select_citys_error));
                return;
            }
            String pastCity = bundle.getString("cityName");
            // The label changes and selectCity runs when the returned name is empty or differs
            // from the label. Example: label "A" with a returned "B" updates, while a returned "A"
            // does nothing. An empty name also passes and is written to the label.
            if(cityTextView!=null&&cityTextView.getText()!=null&&(!StringUtils.isNotEmpty(pastCity) || !pastCity.equals(cityTextView.getText().toString())) )
            {
                cityTextView.setText(bundle.getString("cityName"));
                presenter.selectCity(bundle.getInt("cityId"));
            }
        }
    }



    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.loading_view){
            presenter.reload(hasLocation);
        }
    }


    /**
     * Returns true when the target SDK is below M, when fewer than two permissions are denied, or
     * when anything throws. Returns false after starting a request, whose result goes to
     * onPermissionResult. Example: coarse granted and fine denied gives one denied, so this
     * returns true with no prompt.
     */
    private boolean ensurePermissions(String... requestedPermissions) {
        try {
            if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> deniedPermissions = findDeniedPermissions(requestedPermissions);
                // 未授予的权限少于两项时直接视为可定位
                if (deniedPermissions.size() < 2) return true;
                PermissionRequester.INSTANCE.requestForList(this, deniedPermissions, (boolean granted,List<String> permissions,List<String> list) -> {
                    this.onPermissionResult(granted,permissions,list);
                });
                return false;
            }
        } catch (Throwable e) {
        }
        return true;
    }

    /**
     * Below target SDK M the list stays empty. If a check throws partway, the permissions found so
     * far are returned.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> denied = new ArrayList();
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                int count = permissions.length;

                for(int i = 0; i < count; ++i) {
                    String permission = permissions[i];
                    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        denied.add(permission);
                    }
                }
            } catch (Throwable e) {
            }
        }
        return denied;
    }

    private void startLocationFlow() {
            checkPermissionsAndLocate();
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) return;
        actionBar.setTitle(getResources().getString(R.string.shop_list_title));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        // Until a fix sets its text, cityTextView is INVISIBLE, which keeps its space in the bar.
        View customView = LayoutInflater.from(this).inflate(R.layout.layout_shop_list_action_bar, null);
        if(customView==null) return;
        cityTextView= customView.findViewById(R.id.action_bar_city_tv);
        if(cityTextView!=null) {
            cityTextView.setVisibility(View.INVISIBLE);
            cityTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ShopListActivity.this, CityListSelectActivity.class);
                    intent.putExtra("nowcity", currentCity);
                    // The city picker gets the current city and request code 1; its answer comes
                    // back in onActivityResult.
                    ShopListActivity.this.startActivityForResult(intent,1);

                }
            });
        }
        // The custom view is one third of the screen width, aligned to the end. Example: 1080 px
        // gives 360 px.
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ScreenUtil.getScreenWidth(getApplicationContext()) / 3, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.END;
        actionBar.setCustomView(customView, params);
    }

    private void initViews() {
        recyclerView=findViewById(R.id.shop_list_view);
        // The adapter starts with a null list and is attached only in showShops, after setShops
        // gives it a list, because getItemCount reads shops.size().
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter=new ShopListAdapter(getApplicationContext(),null,this);
        contentLayout=findViewById(R.id.shop_list_rlo);
        loadingView=findViewById(R.id.loading_view);
        // The presenter starts here, before the location flow that begins 300 ms later.
        presenter=new ShopNearPresenter(this);
        presenter.start();
    }

    private void checkPermissionsAndLocate() {
        boolean granted = ensurePermissions(locationPermissions);
        if(granted){
            startLocating();
        }
    }

    private void startLocating() {
        // Each call builds a new wrapper and helper and replaces both fields. The wrapper is what
        // onDestroy unregisters and detaches.
        locationListener=new DetachableLocationListener(new ShopLocationListener());
        locationHelper=new LocationHelper(getApplicationContext(),locationListener);
        locationHelper.startLocation();
    }

    // 通过反射清空定位客户端内部的列表
    private void clearClientCache(AMapLocationClient amapClient) {
        if (amapClient == null) return;

        // Each hop reads a declared field by name, checks the value's type, and returns with no
        // change on a mismatch. Any Throwable, such as a missing field, is only logged.
        try{
            Field f1 = amapClient.getClass().getDeclaredField("b");
            if(f1 == null ) return;
            f1.setAccessible(true);
            Object b = f1.get(amapClient);
            if(!(b instanceof LocationEngine)) return;
            f1  = b.getClass().getDeclaredField("d");
            if(f1 == null ) return;
            f1.setAccessible(true);
            Object o = f1.get(b);
            if(!(o instanceof List)) { return; }
            ((List)o).clear();
        } catch (Throwable e){
            Logger.logErrorMessage(e);
        }
    }

    // 通过反射断开定位客户端内部回调的引用
    private void clearClientCallback(AMapLocationClient aMapClient) {
        if(aMapClient == null) return;
        try{
            Field f1 = aMapClient.getClass().getDeclaredField("b");
            if(f1 == null ) return;
            f1.setAccessible(true);
            Object b = f1.get(aMapClient);
            if(!(b instanceof LocationEngine)) return;
            f1  = b.getClass().getDeclaredField("c");
            if(f1 == null ) return;
            f1.setAccessible(true);
            Object invoker = f1.get(b);
            if(!(invoker instanceof CallbackInvoker)) return;
            f1 = invoker.getClass().getDeclaredField("a");
            if(f1 == null) return;
            f1.setAccessible(true);
            f1.set(invoker,null);
        } catch (Throwable e) {
            Logger.logErrorMessage(e);
        }
    }

    // 通过反射结束定位客户端内部的线程并释放引用
    private void quitLocationThread(AMapLocationClient aMapClient) {
        if(null == aMapClient) return;
        try{
            Field f1 = aMapClient.getClass().getDeclaredField("b");
            if(f1 == null ) return;
            f1.setAccessible(true);
            Object b = f1.get(aMapClient);
            if(!(b instanceof LocationEngine)) return;
            // The thread field is kept in its own variable so that, after quit, the engine's
            // reference can be nulled once f1 is reused for the thread's own field.
            Field threadField  = b.getClass().getDeclaredField("v");
            if(threadField == null ) return;
            threadField.setAccessible(true);
            Object t = threadField.get(b);
            if(!(t instanceof HandlerThread)) return;
            ((HandlerThread)t).quit();
            f1 = t.getClass().getDeclaredField("a");
            if(f1 == null) return;
            f1.setAccessible(true);
            f1.set(t,null);
            threadField.set(b,null);
        } catch (Throwable e) {
           Logger.logErrorMessage(e);
        }
    }

    // 通过反射移除定位客户端内部 Handler 的消息并释放引用
    private void removeClientHandler(AMapLocationClient aMapClient) {
        if(null == aMapClient) return;
        try{
            Field f1 = aMapClient.getClass().getDeclaredField("b");
            if(f1 == null ) return;
            f1.setAccessible(true);
            Object b = f1.get(aMapClient);
            if(!(b instanceof LocationEngine)) return;
            f1  = b.getClass().getDeclaredField("C");
            if(f1 == null ) return;
            f1.setAccessible(true);
            Object lock = f1.get(b);
            if(lock == null) return;
            // The object read from field C is held as the monitor while pending messages are
            // removed and the handler field is nulled.
            synchronized (lock) {
                f1 = b.getClass().getDeclaredField("I");
                if(f1 == null ) return;
                f1.setAccessible(true);
                Object handler = f1.get(b);
                if(!(handler instanceof Handler)) return;
                ((Handler)handler).removeCallbacksAndMessages(null);
                f1.set(b,null);
            }
        } catch (Throwable e) {
            Logger.logErrorMessage(e);
        }

    }

    /**
     * As a non-static inner class it reaches the activity through its outer reference, and the
     * DetachableLocationListener around it is what onDestroy cuts.
     */
    private class ShopLocationListener implements AMapLocationListener{
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            handleLocation(aMapLocation);
        }
    }

}
