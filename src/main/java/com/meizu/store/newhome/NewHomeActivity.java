/*
 * Hosts the home screen: a bottom navigation widget and a view pager with swiping turned off,
 * whose positions follow the visible navigation items and whose fragments come from
 * createFragment. onCreate runs init once, which builds the pager helper and a
 * NewHomePresenterImpl; that presenter registers itself through setPresenter, and its start calls
 * initViews to fill the navigation and the pager. Tab taps, page changes and the fragments'
 * ChangePageListener all drive the same pager helper, and each page change is reported through
 * HomePageTracker and TrackReporter. Intents can pick the starting tab, open a product detail link
 * or open the customer-service chat.
 */
package com.meizu.store.newhome;

import app.cache.ImageLoader;

import app.cache.DensityUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.shoppingcart.ShoppingCartPresenter;

import cleanup.PendingTaskCleaner;

import app.store.ActivityStack;

import app.discovery.DiscoveryPresenterImpl;
import app.discovery.DiscoveryRepository;

import app.navigation.NavigationItem;

import pager.ViewPagerHelper;

import app.mine.MinePresenterImpl;

import app.product.detail.PromoTypeHelper;

import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.application.MApplication;
import com.meizu.store.live.LiveActivity;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.login.AccountHelper;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.newhome.category.CategoryPagerFragment;
import com.meizu.store.newhome.discovery.DiscoveryFragment;
import com.meizu.store.newhome.navigationWidget.NavigationWidget;
import com.meizu.store.newhome.personal.PersonalCenterFragment;
import com.meizu.store.newhome.viewpager.BasePagerAdapter;
import com.meizu.store.newhome.viewpager.ScrollableViewPager;
import com.meizu.store.newhome2.home.HomeStoreSceneFragment;
import com.meizu.store.qiyu.QiyuCSUtils;
import com.meizu.store.screen.detail.DetailActivity;
import com.meizu.store.screen.shoppingcart.ChangePageListener;
import com.meizu.store.screen.shoppingcart.ShoppingCartFragment;
import com.meizu.store.widget.PromptDialog;

import page.PageSelectListener;

import flyme.support.v4.view.ViewPager;
import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AlertDialog;
import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.widget.Toolbar;

import di.ServiceLocator;

import com.meizu.store.widget.ToastHelper;

import policy.PolicyManager;

import util.ListUtils;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

public class NewHomeActivity extends BaseActivity implements NewHomeView, BasePagerAdapter.FragmentProvider {
    private View statusBarView;
    private Toolbar toolbar;
    private NewHomePresenter presenter;
    private NewHomePresenterImpl presenterImpl;
    //底部导航的Fragment数据
    private List<NavigationItem> tabs = Arrays.asList(NavigationItem.getVisibleItems());
    private AlertDialog alertDialog;
    private NavigationWidget navigationWidget;
    private ScrollableViewPager viewPager;
    private ViewPagerHelper<NavigationItem> pagerHelper;
    private PromptDialog promptDialog;
    /**
     * Set only when createFragment builds the discovery tab; until then both tab listeners skip
     * the live-page redirect.
     */
    private DiscoveryPresenterImpl liveStatusHelper;
    /**
     * Position of the selected page; updated by onPageSelected and applyIntentPage, and the
     * fallback when an intent names no valid page.
     */
    private int currentIndex = 0;

    /**
     * Looks up the item whose id equals currentIndex and returns that id, treating ids as pager
     * positions; an empty tab list or an unknown id falls back to 0, the first tab.
     */
    private int getSelectedTabIndex() {
        if (ListUtils.isNotEmpty(tabs)) {
            NavigationItem firstSelectedItem = NavigationItem.fromId(currentIndex);
            int firstItemId = firstSelectedItem != null ? firstSelectedItem.getId() : 0;
            return firstItemId;
        }
        return 0;
    }

    /**
     * 设置视图布局
     */
    @Override
    public void initViews() {
        // Called from the presenter's start, after init has created navigationWidget and
        // pagerHelper, which both setup steps use.
        setupNavigation();
        setupViewPager();
    }

    /**
     * A tap switches the pager without animation; on the discovery tab, when the discovery
     * presenter reports an internal live URL, LiveActivity is also opened with that URL as
     * load_url.
     */
    private NavigationWidget.OnItemSelectListener onItemSelectListener = new NavigationWidget.OnItemSelectListener() {
        @Override
        public void onItemSelected(final int position) {
            pagerHelper.setCurrentItem(position, false);
            if(pagerHelper.getFragment(position) instanceof DiscoveryFragment && liveStatusHelper != null && liveStatusHelper.isInternalUrl()){
                Intent intent = new Intent(getActivity(), LiveActivity.class);
                intent.putExtra("load_url",liveStatusHelper.getConfigUrl());
                getActivity().startActivity(intent);
            }
        }

        @Override
        public void onItemReselected(int position) {
            Fragment fragment = pagerHelper.getFragment(position);
            // Fragments that implement PageSelectListener are told about the reselect; the
            // discovery live redirect runs either way.
            if (fragment instanceof PageSelectListener) {
                ((PageSelectListener) fragment).onTabReselected();
            }

            if(fragment instanceof DiscoveryFragment && liveStatusHelper != null && liveStatusHelper.isInternalUrl()){
                Intent intent = new Intent(getActivity(), LiveActivity.class);
                intent.putExtra("load_url",liveStatusHelper.getConfigUrl());
                getActivity().startActivity(intent);
            }
        }
    };

    public Activity getActivity() {
        return this;
    }

    private void setupViewPager() {
        // Pager positions are indices into tabs, the same list the navigation widget receives, so
        // one position means the same tab in both.
        pagerHelper.setData(tabs);
        pagerHelper.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;

                Fragment fragment = pagerHelper.getFragment(position);
                if (fragment instanceof PageSelectListener) {
                    ((PageSelectListener) fragment).onPageSelected();
                    if(navigationWidget != null) {
                        navigationWidget.setSelectPosition(position);
                    }
                }
                // The event goes out before updateCurrentPage so the tracker still describes the
                // page being left: moving from cart (3) to home (0) sends the old previous name,
                // cart, then home twice; afterwards previous is cart and the page load reports
                // home.
                TrackReporter.sendEvent(HomePageTracker.getPreviousPageName(), HomePageTracker.getCurrentPageName(), HomePageTracker.toPageName(position), null, HomePageTracker.getPageName(position));
                HomePageTracker.updateCurrentPage(position);
                TrackReporter.sendPageLoad(HomePageTracker.getCurrentPageName());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        pagerHelper.setCurrentItem(getSelectedTabIndex(), false);
    }

    private void setupNavigation() {
        if (navigationWidget == null) return;
        navigationWidget.setItems(tabs, getSelectedTabIndex(), onItemSelectListener);
    }

    /**
     * 根据不同的Position 值创建对应的Fragment
     * Position 值在 tabs 中与 NavigationWidget 对应
     * @param position
     * @return
     */

    @Override
    public Fragment createFragment(int position) {
        // The tab at this position picks the fragment; any item without its own case gets a
        // HomeStoreSceneFragment.
        switch (tabs.get(position)) {
            case CATEGORY:
                return CategoryPagerFragment.newInstance((AppCompatActivity) getActivity());
            case DISCOVERY:
                DiscoveryFragment discoveryFragment =  new DiscoveryFragment();
                Bundle discoveryBundle = new Bundle();
                // Discovery and cart receive changePageListener in their arguments so they can
                // move this pager and relabel navigation items.
                discoveryBundle.putParcelable("listener", changePageListener);
                discoveryFragment.setArguments(discoveryBundle);
                // Kept because the tab listeners query it for the live URL; building this tab
                // again replaces it.
                liveStatusHelper = new DiscoveryPresenterImpl(
                        discoveryFragment, new DiscoveryRepository(ServiceLocator.get()));
                return discoveryFragment;
            case CART:
                ShoppingCartFragment shoppingCartFragment = new ShoppingCartFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isActivity", false);
                bundle.putParcelable("listener", changePageListener);
                shoppingCartFragment.setArguments(bundle);
                new ShoppingCartPresenter(shoppingCartFragment);
                return shoppingCartFragment;
            case MINE:
                final PersonalCenterFragment fragment = new PersonalCenterFragment();
                new MinePresenterImpl(fragment);
                return fragment;
            default:
                return new HomeStoreSceneFragment();
        }
    }

    /**
     * onPageChanged moves the pager only for inner navigation but always relabels the navigation
     * item with id newPageId, and onPageSelected jumps straight to a page; the page id serves as
     * both pager position and item id.
     */
    private final ChangePageListener changePageListener = new ChangePageListener() {
        @Override
        public void onPageChanged(boolean isInnerNavigation, int newPageId, String newPageName, boolean ignoreAnimation) {
            if (isInnerNavigation) {
                pagerHelper.setCurrentItem(newPageId, false);
            }
            if(navigationWidget == null) return;
            navigationWidget.updateItem(NavigationItem.fromId(newPageId), newPageName, ignoreAnimation);
        }

        @Override
        public void onPageSelected(int pageId) {
            pagerHelper.setCurrentItem(pageId, false);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    };

    @Override
    public void setPresenter(@NonNull NewHomePresenter presenter) {
        this.presenter = presenter;
    }

    protected boolean isHomePage() {
        return true;
    }

    public void setStatusBarColor(int color) {
        if (statusBarView == null) return;
        statusBarView.setBackgroundColor(color);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onBackPressed() {
        // The task is sent to the background rather than the activity finishing, so the pages stay
        // in place; the application flag is raised first.
        MApplication.skipNextBackgroundCheck = true;
        moveTaskToBack(true);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home);
        statusBarView = findViewById(R.id.v_statusBar);
        if (statusBarView != null) {
            // Top padding of the status bar height keeps this view's content clear of the system
            // status bar.
            statusBarView.setPadding(0, DensityUtil.getStatusBarHeight(this), 0, 0);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar bar = getSupportActionBar();
        if(bar != null){
            bar.t(false);
            bar.u(false);
            bar.v(false);
            bar.r(false);
        }
        initialized = false;
        applyWindowInsets(findViewById(R.id.fl_newHome_content), false, true, false);
        init();
        parseIntent();
    }

    private void parseIntent() {
        // With from_qiyu_cs true the chat opens, and the extra is set back to false on this
        // activity's intent so a later read does not reopen it.
        boolean isFromQiYuCustomService = getIntent().getBooleanExtra("from_qiyu_cs", false);
        if(isFromQiYuCustomService) {
            QiyuCSUtils.INSTANCE.openServiceChat(this, null, null);
            getIntent().putExtra("from_qiyu_cs", false);
        }
    }

    private boolean initialized = false;

    @SuppressLint("UnsafeIntentLaunch")
    private void init() {
        // The initialized guard keeps the setup to one run per instance.
        if (initialized) return;
        initialized = true;
        HomePageTracker.reset(0);
        // Policy updates are checked only once every policy is agreed; the callback logs the user
        // out when the check is not ok.
        if (PolicyManager.PolicyState.instance.isAllAgreed()) {
            PolicyManager.instance.checkPolicyUpdates(this, (ok, reason) -> onLoginStateChanged(ok, reason));
        }
        PromoTypeHelper.preloadImages(this);
        navigationWidget = (NavigationWidget) findViewById(R.id.navigation_widget);
        BasePagerAdapter adapter = new BasePagerAdapter(getSupportFragmentManager(), this);
        viewPager = (ScrollableViewPager) findViewById(R.id.view_pager);
        if (viewPager != null) {
            pagerHelper = new ViewPagerHelper<>(viewPager, 5);
            pagerHelper.setAdapter(adapter);
            pagerHelper.setScrollable(false);
        }

        // The constructor calls setPresenter, filling presenter before start below; start then
        // calls initViews, which needs pagerHelper from above.
        presenterImpl = new NewHomePresenterImpl(this);
        TrackReporter.sendPageLoad(HomePageTracker.getCurrentPageName());
        presenter.start();
        AccountHelper.initAccountListener();
        // Applied after start so the pager already holds its tabs; a page_type extra or page query
        // parameter can replace the first tab.
        applyIntentPage(getIntent());
        presenterImpl.loadAppConfig();
        // Runs only on first setup: a product-detail URI reuses this same intent, retargeted to
        // DetailActivity, so its data and extras reach the detail screen.
        handleDeepLink(getIntent());
    }

    private void handleDeepLink(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null && uri.toString().startsWith("mzstore://mall/detail")) {
            intent.setClass(this, DetailActivity.class);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Policy-check callback that logs the user out on a result other than ok; it returns Kotlin's
     * Unit type so it can serve as a Kotlin function from Java.
     */
    private static Unit onLoginStateChanged(Boolean ok, List reason) {
        if (!ok) {
            LoginHelper.logout();
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // Teardown releases what init set up: the presenter's account listener, navigation
        // selection, activity stack, open dialogs, image loader and pending tasks.
        if (presenterImpl != null) {
            presenterImpl.stop();
        }
        NavigationItem.clearSelection();
        ActivityStack.clear();
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        ImageLoader.destroy();
        TrackReporter.init();

        PendingTaskCleaner.clear();
        if (navigationWidget != null) {
            navigationWidget.startAll();
            navigationWidget = null;
        }
        super.onDestroy();
        viewPager = null;
        ToastHelper.cancel();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (navigationWidget != null) {
            navigationWidget.resumeAll();
        }
    }

    private String notificationPermission = "android.permission.POST_NOTIFICATIONS";

    @Override
    protected void onResume() {
        super.onResume();
        if (navigationWidget != null) {
            navigationWidget.stopAll();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (navigationWidget != null) {
            navigationWidget.pauseAll();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later intents only change the selected page; deep links and the chat extra are handled
        // only from onCreate.
        applyIntentPage(intent);
    }

    private void applyIntentPage(Intent intent) {
        if (intent == null) return;
        // The page comes from the page_type extra, defaulting to currentIndex, and a numeric page
        // query parameter overrides it; a non-numeric value is ignored.
        int pageIndex = intent.getIntExtra("page_type", this.currentIndex);
        Uri uri = intent.getData();
        if (uri != null) {
            String scheme = uri.getQueryParameter("page");//获取自定义参数
            if (scheme != null && scheme.length() > 0) {
                try {
                    pageIndex = Integer.valueOf(scheme).intValue();
                } catch (Exception e) {
                }
            }
        }

        // Out-of-range values fall back to the current page, so with 5 tabs page=7 or page=-1
        // leaves the pager untouched.
        if (pageIndex < 0 || pageIndex >= tabs.size()) {
            pageIndex = this.currentIndex;
        }

        // Only a different page is selected, so repeating an intent for the shown page does
        // nothing.
        if (pageIndex != this.currentIndex) {
            this.currentIndex = pageIndex;
            if (this.navigationWidget != null) this.navigationWidget.setSelectPosition(pageIndex);
            pagerHelper.selectPage(this.currentIndex);
        }
    }
}
