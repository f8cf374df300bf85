/*
 * City picker screen. It takes the current city name from the "nowcity" extra, asks the presenter
 * to load the grouped cities, and starts location at the same time. The presenter drives it
 * through the CityListView methods. showCities writes the known city into the first entry's
 * firstChar so the adapter's location row shows it, and location results overwrite that field and
 * refresh row 0. A letter side bar scrolls to a group, and a tapped city closes the screen with
 * that city as the result.
 */
package com.meizu.store.screen.nearshop.citylist;

import location.LocationHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.bean.nearshop.CityWithFirstCharBean;
import com.meizu.store.screen.detail.product.ProductLayoutManager;
import com.meizu.store.widget.LoadingView;
import com.meizu.store.widget.ToastHelper;

import flyme.support.v7.app.ActionBar;

import java.util.List;

public class CityListSelectActivity extends BaseActivity implements CityListView, View.OnClickListener, AMapLocationListener {

    private RecyclerView recyclerView;
    private CityListAdapter adapter;
    private CityListPresenter presenter;
    private LoadingView loadingView;
    private RelativeLayout contentLayout;
    private LocationHelper locator;
    private List<CityWithFirstCharBean> cities;
    private String currentCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentCity = getIntent().getStringExtra("nowcity");
        setupActionBar();
        setContentView(R.layout.nearshop_activity_city_list);
        // The locator is created before initView because the adapter is built with it.
        locator = new LocationHelper(getApplicationContext(), this);
        initView();
        // The presenter is created after initView, so the views it drives already exist when start
        // reports a state.
        presenter = new CityListPresenterImpl(this);
        presenter.start();
        locator.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Drops the adapter and presenter and destroys the locator, so no location work goes on
        // after the screen is gone.
        super.onDestroy();
        adapter = null;
        recyclerView.setAdapter(null);
        presenter = null;
        locator.destroy();
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.all_city));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
        }
    }

    private void initView() {
        recyclerView = findViewById(R.id.rv_city_list);
        recyclerView.setLayoutManager(new ProductLayoutManager(getApplicationContext()));
        adapter = new CityListAdapter(getApplicationContext(), this, locator);
        TextView tv = (TextView) findViewById(R.id.tv_dialog);
        SideBar sideBar = (SideBar) findViewById(R.id.sb_city_list);
        contentLayout = findViewById(R.id.rl_loading_layout);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        if (null != sideBar) {
            sideBar.setTextView(tv);
            //设置右侧触摸监听
            sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onLetterChanged(String s) {
                    //该字母所在分组的位置
                    int position = adapter.getPositionForLetter(s);
                    ProductLayoutManager manager = (ProductLayoutManager) recyclerView.getLayoutManager();
                    // Position 0 means both "no match" and the location row, so the list does not
                    // scroll for either.
                    if (position != 0) {
                        manager.smoothScrollToPosition(recyclerView, null, position);
                    }
                }
            });
        }
    }

    @Override
    public void setPresenter(CityListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoadingState(LoadingView.LoadingState state) {
        // Content is hidden while the loading view shows a state. The activity is passed as its
        // click listener, so tapping it reaches onClick and retries.
        contentLayout.setVisibility(View.GONE);
        loadingView.showState(state, this);
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void showCities(List<CityWithFirstCharBean> cities) {
        this.cities = cities;
        // The location row's text lives in the first entry's firstChar, so the known city is
        // written there before the adapter gets the list.
        if (cities != null && cities.get(0) != null) {
            this.cities.get(0).setFirstChar(currentCity);
        }
        adapter.setCities(this.cities);
        // The adapter is attached only after its list is set, because getItemCount needs the list.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void hideLoading() {
        loadingView.hideLoading();
    }

    @Override
    public void showContent() {
        loadingView.showContent();
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.loading_view) {
            presenter.onRetry();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 is AMap's success; the city becomes both the remembered current city
            // and the row text. Any other code only shows a failure toast. The row is then rebound
            // from its old firstChar, which also replaces any locating text.
            if (amapLocation.getErrorCode() == 0) {
                currentCity = amapLocation.getCity();
                if (cities != null && cities.get(0) != null) {
                    cities.get(0).setFirstChar(amapLocation.getCity());
                }
            } else {
                ToastHelper.showToastByText("定位失败");
            }
        } else {
            // A null location writes the failure text into the row itself.
            if (cities != null && cities.get(0) != null) {
                cities.get(0).setFirstChar("定位失败");
            }
        }
        adapter.notifyItemChanged(0);
    }
}
