/*
 * Hosts a tabbed discovery screen. It reads a category id from the launching URI and builds a list
 * presenter that calls back into it through the view contract, then shows the fetched categories
 * as ViewPager tabs. When a page arrives, showPage refills the adapter and moves to the tab whose
 * id matches the requested one. The adapter makes one fragment per category and attaches a fresh
 * page presenter to it, handing the already-fetched page info only to the requested category.
 * Pause and resume are forwarded to the presenter, which may load on resume and drops pending
 * requests on pause.
 */
package com.meizu.store.newhome.discovery.list;

import app.cache.DensityUtil;
import app.cache.ViewPagerUtils;
import app.discovery.DiscoveryRepository;
import di.ServiceLocator;
import lifecycle.ActivityChecker;
import j5.ListPresenterContract;
import j5.ListViewContract;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.home.tab.TabTextView;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.newhome.discovery.list.model.bean.DiscoveryCategory;
import com.meizu.store.newhome.discovery.list.model.bean.DiscoveryPageBean;
import com.meizu.store.newhome.discovery.list.model.bean.DiscoveryPageInfo;
import com.meizu.store.widget.LoadingView;
import com.meizu.store.widget.smarttablayout.SmartTabLayout;

import flyme.support.v7.app.ActionBar;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryListActivity extends BaseActivity implements ListViewContract {

    private ListPresenterContract presenter;
    private LoadingView loadingView;
    /**
     * Category requested through the URI's id query parameter. It stays 0 when the parameter is
     * missing or not a number, and then no tab is selected unless a category has id 0.
     */
    private int categoryId;
    private ViewPager pager;
    private CategoryPagerAdapter pagerAdapter;
    /**
     * Page info from the latest showPage. getItem passes it only to the fragment whose category
     * matches categoryId, and it is null until the first page arrives.
     */
    private DiscoveryPageInfo pageInfo;

    @Override
    protected boolean shouldShowActionBar() {
        return true;
    }

    @Override
    public boolean isActive() {
        return ActivityChecker.check(this);
    }

    @Override
    public void showPage(@NonNull DiscoveryPageBean pageBean) {
        List<DiscoveryCategory> categories = pageBean.getCategoryList();
        pageInfo = pageBean.getPageInfo();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.C(pageBean.getTitle());
        // The adapter is refilled and notified before a tab is selected, so setCurrentItem works
        // against the new category count rather than the old one.
        pagerAdapter.setCategories(pageBean.getCategoryList());
        pagerAdapter.notifyDataSetChanged();
        // Linear search for the first category with the requested id. For example, with ids [3, 7,
        // 9] and categoryId 7 the pager moves to index 1. If nothing matches, the current tab
        // stays.
        for (int i = 0; i < categories.size(); i++) {
            if (categoryId == categories.get(i).getCategoryId()) {
                pager.setCurrentItem(i);
                break;
            }
        }
    }

    @Override
    public void showLoading() {
        if (loadingView != null) loadingView.startLoading();
    }

    @Override
    public void showNoNetwork() {
        if (loadingView != null) {
            // Tapping goes through onRetry, which checks connectivity and either reloads or opens
            // the Wi-Fi settings.
            loadingView.showState(LoadingView.LoadingState.NO_NETWORK, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onRetry();
                }
            });//开启重试
        }
    }

    @Override
    public void showLoadingError(@NonNull final LoadingView.LoadingState loadingState) {
        if (loadingView != null) {
            // Unlike the no-network state, tapping here asks the presenter for page 0 directly,
            // with no connectivity check and no showLoading call.
            loadingView.showState(loadingState, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.fetchPage(0);
                }
            });
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) loadingView.stopLoading();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discovery_list);
        View container = findViewById(R.id.container);
        if (container != null) {
            applyWindowInsets(container, true, false, false);
        }
        Uri data = getIntent().getData();
        if (data != null) {
            // parseInt throws on a null or non-numeric id. The exception is only printed, and
            // categoryId keeps its default of 0.
            try {
                String idStr = data.getQueryParameter("id");
                categoryId = Integer.parseInt(idStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.r(true);
            actionBar.x(2131230924);
            actionBar.v(true);
            actionBar.C("发现");
        }
        SmartTabLayout tabLayout = (SmartTabLayout) findViewById(R.id.tab);
        pager = (ViewPager) findViewById(R.id.pager);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        // categoryId must be parsed before this line because the presenter keeps its own copy. The
        // presenter's constructor also calls setPresenter on this activity, so the field is
        // assigned there as well.
        presenter = new DiscoveryListPresenter(this, new DiscoveryRepository(ServiceLocator.getService()), categoryId);
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Only page selection matters here; it is forwarded so the presenter can send a tracking
        // event. The other two callbacks are left empty.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (presenter != null) presenter.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (tabLayout != null) {
            // The provider is installed before setViewPager, which builds the tab views from the
            // adapter, so every tab gets this style.
            tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
                @Override
                public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                    Context context = container.getContext();
                    TabTextView tv = new TabTextView(context);
                    tv.setGravity(Gravity.CENTER);
                    tv.setText(adapter.getPageTitle(position));
                    // dpToPx already returns pixels, which is why the unit is COMPLEX_UNIT_PX
                    // rather than sp.
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(14, context));
                    tv.setTextColor(context.getResources().getColorStateList(R.color.tab_tx3_selector));
                    // Wrap-content width lets each tab take the width of its title, and the 14dp
                    // side padding below spaces the tabs apart.
                    tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    tv.setBackgroundResource(android.R.color.transparent);
                    int dp14 = DensityUtil.dpToPx(14, context);
                    tv.setPadding(dp14, 0, dp14, 0);
                    return tv;
                }
            });
            tabLayout.setViewPager(pager);
        }
        TrackReporter.sendPageLoad("discovey_list");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) presenter.onPause();
    }

    /**
     * The presenter reloads on resume only while no page has succeeded. A load cancelled by
     * onPause is therefore retried on the next resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) presenter.onResume();
    }

    @Override
    public void setPresenter(@NonNull ListPresenterContract presenter) {
        this.presenter = presenter;
    }

    /**
     * Pager adapter over a private copy of the category list. Each item is a DiscoveryPageFragment
     * with its own page presenter.
     */
    private class CategoryPagerAdapter extends FragmentPagerAdapter {

        private final List<DiscoveryCategory> categories = new ArrayList<>();

        private CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The list is copied rather than kept, so later changes to the caller's list don't reach
         * the adapter. A null list clears all tabs.
         */
        private void setCategories(List<DiscoveryCategory> categories) {
            this.categories.clear();
            if (categories != null) this.categories.addAll(categories);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Fragment getItem(int position) {
            DiscoveryCategory category = categories.get(position);
            // Takes the fragment ViewPagerUtils returns for this pager slot, or creates a new one
            // when it returns null. In both cases a new presenter is attached below.
            DiscoveryPageFragment fragment = (DiscoveryPageFragment) ViewPagerUtils.getSwitcherFragment(getSupportFragmentManager(), pager, position);
            if (fragment == null) {
                fragment = new DiscoveryPageFragment();
            }
            DiscoveryPageInfo info = null;
            // Only the requested category gets the pre-fetched page info, so that tab can show it
            // without fetching page 1 again. Other categories get null and load on their own.
            if (category.getCategoryId() == categoryId) {
                info = pageInfo;
            }
            // The presenter is not stored here. Its constructor calls setPresenter on the
            // fragment, so the fragment holds the only reference.
            new DiscoveryPagePresenter(fragment, new DiscoveryRepository(ServiceLocator.getService()), category.getCategoryId(), info, position);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getCategoryName();
        }
    }
}
