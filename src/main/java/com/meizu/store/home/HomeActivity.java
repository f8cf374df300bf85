/*
 * Hosts the store's home screen: a toolbar, a side drawer and a tabbed ViewPager with one page per
 * channel. The presenter is created and started in onCreate and pushes results back through
 * showHomeData and setLoadingState; these fill pageItems and refresh HomePagerAdapter, which
 * attaches a home controller to page 0 and a category controller to every other page. Load time is
 * measured from onCreate to whichever of those two callbacks comes first. It also shows the
 * new-user gift badge and dialog, and onDestroy shuts down the presenter, the handler, caches, the
 * image loader and the login session.
 */
package com.meizu.store.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.bean.userpresent.NewUserGiftInfoBean;
import com.meizu.store.common.CommonHelper;
import com.meizu.store.home.drawer.DrawerListener;
import com.meizu.store.home.drawer.DrawerMenuLayout;
import com.meizu.store.home.model.HomeData;
import com.meizu.store.home.page.CategoryPageController;
import com.meizu.store.home.page.HomePageController;
import com.meizu.store.home.page.HomePageFragment;
import com.meizu.store.home.page.PageTracker;
import com.meizu.store.home.page.controller.PageController;
import com.meizu.store.home.tab.TabTextView;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.net.bean.ChannelItem;
import com.meizu.store.screen.newuserpresent.NewUserPresentCallback;
import com.meizu.store.statistics.Analytics;
import com.meizu.store.statistics.constants.TrackPage;
import app.cache.CacheStore;
import app.cache.CacheUtils;
import app.cache.DensityUtil;
import app.cache.ImageLoader;
import app.cache.PrefKey;
import com.meizu.store.widget.LoadingView;
import com.meizu.store.widget.smarttablayout.SmartTabLayout;
import com.meizu.store.widget.view.NewUserGiftDialog;

import flyme.support.v7.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity
        implements HomeContract.HomeView, BaseActivity.ActivityHost, NewUserPresentCallback {
    //region field
    private ViewPager viewPager;
    private DrawerLayout drawerLayout;
    private DrawerListener drawerListener;
    /**
     * Channel list shared by the pager adapter and the tab listener; it is replaced in place,
     * never reassigned, so the adapter always reads the current list.
     */
    private final List<ChannelItem> pageItems = new ArrayList<>();
    private HomePagerAdapter pagerAdapter;
    private HomeData homeData;

    private HomeContract.HomePresenter presenter;

    /**
     * Set in onCreate and reset to 0 after the first load-time report, so later loads are not
     * tracked again.
     */
    private long startTime;
    /**
     * Runs tasks passed to postDelayedTask; onDestroy clears all of its pending callbacks.
     */
    private final Handler handler = new Handler();

    private LinearLayout newUserPresentView;
    private NewUserGiftDialog giftDialog;
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Start of the load-time measurement reported by showHomeData or setLoadingState.
        startTime = System.currentTimeMillis();
        setContentView(R.layout.activity_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        DrawerMenuLayout drawerMenuLayout = (DrawerMenuLayout) findViewById(R.id.drawer_menu_layout);
        assert drawerMenuLayout != null;
        drawerMenuLayout.setDrawerLayout(drawerLayout);
        drawerListener = new DrawerListener(drawerMenuLayout);
        drawerLayout.addDrawerListener(drawerListener);

        SmartTabLayout tabLayout = (SmartTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        if (getSupportActionBar() != null) {
            getSupportActionBar().b(true);
            getSupportActionBar().e(R.drawable.ic_menu_indicator);
            getSupportActionBar().e(true);
            getSupportActionBar().a(R.layout.home_title_bar);
            getSupportActionBar().c(false);
        }

        // The adapter must exist before presenter.start(), because showHomeData calls
        // notifyDataSetChanged on it.
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        assert viewPager != null;
        viewPager.setAdapter(pagerAdapter);
        assert tabLayout != null;
        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int index, PagerAdapter adapter) {
                Context context = container.getContext();
                TabTextView text = new TabTextView(context);
                text.setGravity(Gravity.CENTER);
                text.setText(adapter.getPageTitle(index));
                // dp2px turns 14 dp into pixels, so the size is passed in COMPLEX_UNIT_PX rather
                // than SP.
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(14, context));
                text.setTextColor(context.getResources().getColorStateList(R.color.home_tab_text_color));
                text.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                text.setBackgroundResource(android.R.color.transparent);
                int padding = DensityUtil.dp2px(14, context);
                text.setPadding(padding, 0, padding, 0);

                return text;
            }
        });
        tabLayout.setViewPager(viewPager);

        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards against a position outside a list that showHomeData may have just
                // replaced.
                if (position >= 0 && position < pageItems.size()) {
                    PageTracker.trackPageSelected(pageItems.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        setActivityHost(this);

        // The presenter gets the view both through its constructor and through attachView, and is
        // then started; this order lets start() reach the view.
        presenter = new HomePresenterImpl(this);
        presenter.attachView(this);
        presenter.start();

        newUserPresentView = (LinearLayout) View.inflate(this, R.layout.new_user_present_main_door, null);
        // Created with no gift data so that onGiftDialogDismissed and showGiftDialog can call
        // isShowing() without a null check.
        giftDialog = new NewUserGiftDialog(this, null);
        Uri uri = getIntent().getData();
        // Entry tracking only applies to links whose path is exactly "/main". The adfrom and from
        // query values are passed on as they are, even when missing.
        if (uri != null && "/main".equals(uri.getPath())) {
            String adFrom = uri.getQueryParameter("adfrom");
            String from = uri.getQueryParameter("from");
            Analytics.trackPageEntry(TrackPage.HOME_PAGE.pageName, adFrom, from);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Analytics.trackEvent("head_cehua", TrackPage.HOME_PAGE.pageName, TrackPage.HOME_PAGE.pageName,
                        TrackPage.HOME_PAGE.pageName);
                // The navigation button opens the drawer from the start edge after logging the
                // event.
                drawerLayout.openDrawer(Gravity.START);
                return true;

            case R.id.cart:
                if (presenter != null) {
                    presenter.openCart();
                }
                return true;

            case R.id.search:
                if (presenter != null) {
                    presenter.openSearch();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Shutdown order: presenter first, then the drawer listener, the delayed tasks and the
        // shared home, cache, image and login state.
        if (presenter != null) {
            presenter.destroy();
        }

        if (drawerListener != null && drawerLayout != null) {
            drawerLayout.removeDrawerListener(drawerListener);
        }
        handler.removeCallbacksAndMessages(null);
        HomeManager.getInstance().clear();
        clearActivityHost(this);
        CacheUtils.clearCache(this);
        ImageLoader.destroy();
        LoginHelper.logout();

        super.onDestroy();
    }

    @Override
    public void showHomeData(HomeData data) {
        homeData = data;
        pageItems.clear();
        // A null channel list in data throws here, before the adapter is notified.
        pageItems.addAll(data.channels);
        // Because getItemPosition returns POSITION_NONE, this recreates every page, so each one
        // picks up the new homeData and channel.
        pagerAdapter.notifyDataSetChanged();

        // Only the first of showHomeData or setLoadingState to run reports the time. For example,
        // data arriving 850 ms after onCreate is logged as 850, and startTime becomes 0.
        if (startTime > 0) {
            Analytics.trackLoadTime(TrackPage.HOME_PAGE.pageName, System.currentTimeMillis() - startTime);
            startTime = 0;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean isActive() {
        // False once finishing has begun, so late callbacks can skip touching the UI.
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void postDelayedTask(Runnable task, long delay) {
        handler.postDelayed(task, delay);
    }

    @Override
    public void setPresenter(Object presenter) {
        // Throws ClassCastException if the object is not a HomeContract.HomePresenter.
        bindPresenter((HomeContract.HomePresenter) presenter);
    }

    public void bindPresenter(HomeContract.HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void refreshData(boolean bForce, boolean isPageLoadShowing) {
        if (presenter != null) {
            presenter.loadData(bForce, isPageLoadShowing);
        }
    }

    @Override
    public void setLoadingState(LoadingView.LoadingState state) {
        if (viewPager != null) {
            // FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<item id>", so
            // this finds the page-0 fragment only if it has already been created.
            Fragment f = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
            // A fragment that is no longer added is skipped, so no state is pushed into a detached
            // page.
            if (f instanceof HomePageFragment && f.isAdded()) {
                HomePageFragment hpf = (HomePageFragment) f;
                if (hpf.getPageController() != null) {
                    hpf.getPageController().setLoadingState(state);
                }
            }
        }

        if (startTime > 0) {
            Analytics.trackLoadTime(TrackPage.HOME_PAGE.pageName, System.currentTimeMillis() - startTime);
            startTime = 0;
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        if (presenter != null) {
            presenter.onViewRestart();
        }
    }

    //region 新人礼相关
    @Override
    public void removeNewUserPresentView() {
        // The view can only be removed when it has a parent, that is, after showNewUserPresentView
        // has added it.
        if ((newUserPresentView != null) && (newUserPresentView.getParent() != null)) {
            ((ViewGroup) newUserPresentView.getParent()).removeView(newUserPresentView);
        }
    }

    @Override
    public void showGiftDialog(final NewUserGiftInfoBean bean) {
        // While a gift dialog is on screen, later requests are dropped rather than stacked.
        if ((giftDialog != null) && (giftDialog.isShowing())) {
            return;
        }
        // A new dialog is built for each bean, so the dismissed one is not reused.
        giftDialog = new NewUserGiftDialog(this, bean);

        giftDialog.setWidth(CommonHelper.screenWidth);
        giftDialog.setHeight(CommonHelper.screenHeight);
        giftDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void showNewUserPresentView(final NewUserGiftInfoBean giftInfo) {

        // The same view instance is reused, so it must be detached first; adding a view that
        // already has a parent throws IllegalStateException.
        removeNewUserPresentView();

        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        flp.gravity = Gravity.END | Gravity.BOTTOM;
        // Lifts the badge above the navigation bar when one is present; for example, a 144 px bar
        // gives a 144 px bottom margin.
        if (DensityUtil.getNavigationBarHeight(this, false) > 0) {
            flp.bottomMargin = (int) DensityUtil.getNavigationBarHeight(this, false);
        }
        newUserPresentView.setGravity(Gravity.END | Gravity.BOTTOM);
        newUserPresentView.setPadding(0, 0, DensityUtil.dp2px(27, this), DensityUtil.dp2px(30, this));

        newUserPresentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                presenter.openNewUserPresent(giftInfo);
                // Records that the new-user entry has been opened, in addition to asking the
                // presenter to open it.
                CacheStore.putBoolean(PrefKey.MZ_APP_HAS_OPENED, true);
            }
        });
        addContentView(newUserPresentView, flp);

    }

    @Override
    public void onGiftDialogDismissed(boolean isSucess) {
        // The presenter is told only once the dialog has really closed.
        if (!giftDialog.isShowing()) {
            presenter.handleGiftDialogDismissed();
        }
    }
//endregion

    private class HomePagerAdapter extends FragmentPagerAdapter {
        HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageItems.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment the FragmentManager already holds for this position, or
            // one made by getItem. Any existing controller is kept, and only a missing one is
            // created.
            HomePageFragment fragment = (HomePageFragment) super.instantiateItem(container, position);

            PageController controller = fragment.getPageController();

            // Only page 0 gets a HomePageController with the presenter and the full homeData;
            // other pages get a CategoryPageController keyed by position.
            if (position == 0) {
                if (controller == null) {
                    controller = new HomePageController(fragment, presenter);
                }
                controller.setHomeData(homeData);
            } else {
                if (controller == null) {
                    controller = new CategoryPageController(fragment, position);
                }
            }

            // Every page, reused or new, is given its current channel, so a changed channel list
            // is applied on refresh.
            controller.setChannel(pageItems.get(position));

            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            return new HomePageFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageItems.get(position).getName();
        }

        @Override
        public int getItemPosition(Object object) {
            // Treats every existing page as changed, so notifyDataSetChanged always rebuilds all
            // pages.
            return POSITION_NONE;
        }
    }
}
