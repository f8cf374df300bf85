/*
 * Hosts a category screen: a search-bar toolbar, a vertical tab strip and a vertical pager of
 * per-category child fragments. The content is inflated lazily from a ViewStub, only after both
 * setUserVisibleHint(true) and onActivityCreated have run. The presenter is then started;
 * newInstance attaches it through CategoryPresenter's constructor. The presenter reports back
 * through showLoading, showSubCategories, showEmpty or setRetryListener. bindTabs links tab
 * selection and pager page in both directions, and createFragment builds each page from the same
 * bound list. A MessageManager listener feeds message counts into the search bar badge from
 * content inflation until onDestroy.
 */
package com.meizu.store.newhome.category;

import app.store.AppUrl;

import app.cache.RuntimeInitializer;

import app.cache.DensityUtil;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.fragment.BaseFragment;
import com.meizu.store.newhome.NewHomeActivity;
import com.meizu.store.newhome.category.model.bean.SubCategoryItemBean;
import com.meizu.store.newhome.category.subCategory.CategoryFragment;
import com.meizu.store.newhome.searchBar.HomeSearchBarWidget;
import com.meizu.store.newhome.viewpager.BasePagerAdapter;
import com.meizu.store.widget.LoadingView;
import com.meizu.store.widget.view.verticalViewpager.VerticalViewPager;
import com.meizu.store.widget.view.verticalViewpager.PagerHelper;
import com.meizu.store.widget.view.verticalViewpager.TabLayoutHelper;
import com.meizu.store.widget.view.verticalViewpager.tabLayout.TabAdapter;
import com.meizu.store.widget.view.verticalViewpager.tabLayout.TabView;
import com.meizu.store.widget.view.verticalViewpager.tabLayout.VerticalTabLayout;

import category.subcategory.mvp.CategoryStatsHelper;
import category.subcategory.mvp.SubCategoryPresenter;
import category.subcategory.mvp.SubCategoryView;

import page.PageSelectListener;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.widget.Toolbar;

import app.category.subcategory.SubCategoryPresenterImpl;

import message.MessageManager;

import lifecycle.ActivityChecker;

import tabs.TabItem;

import java.util.List;

public class CategoryPagerFragment extends BaseFragment implements SubCategoryView, BasePagerAdapter.FragmentProvider, PageSelectListener {
    /**
     * Placeholder for the category content; inflateContent inflates it and then nulls it, so
     * inflation happens at most once per created view.
     */
    private ViewStub viewStub;
    private TabLayoutHelper tabLayoutHelper;
    private LoadingView loadingView;
    private PagerHelper<SubCategoryItemBean> viewPagerHelper;
    private HomeSearchBarWidget searchBar;
    private SubCategoryPresenter presenter;
    private View rootView;
    private View toolbarView;
    private View headerView;
    private ActionBar actionBar;
    private LinearLayout tabContainer;
    /**
     * Kept so onDestroyView can remove it from headerView if it is still pending.
     */
    private Runnable marginRunnable;
    /**
     * Mirrors the last setUserVisibleHint value; loading needs this and activityCreated both true.
     */
    private boolean visibleToUser;
    /**
     * Reset to false in onActivityCreated, so a recreated view inflates and starts again.
     */
    private boolean dataLoaded;
    private boolean activityCreated;
    /**
     * Registered by showError and unregistered only in onDestroy. It can therefore fire after
     * onDestroyView has cleared searchBar, which is why it checks for null.
     */
    private MessageManager.PageListener scrollListener = new MessageManager.PageListener() {
        @Override
        public void onCountChanged(int count) {
            if(searchBar != null) {
                searchBar.setBadgeCount(count);
            }
        }
    };

    // Loads once the page is both visible and attached, or again when forced.
    private void loadIfReady(boolean force){
        if(visibleToUser && activityCreated){
            // A forced retry still calls inflateContent, but that returns at once because viewStub
            // is already null. Only presenter.start() runs again, and that issues a request only
            // when the presenter is neither loaded nor loading.
            if(!dataLoaded || force) {
                inflateContent();
                dataLoaded = true;
                presenter.start();
            }
        }
    }

    /**
     * Called from initToolbar and on every visible hint. It returns early until initToolbar has
     * fetched actionBar, and again after onDestroyView clears it.
     */
    private void setupSearchBar(){
        if(actionBar == null){
            return;
        }
        if(getActivity() == null){
            return;
        }

        // The cast assumes the host is NewHomeActivity; any other host throws ClassCastException
        // here.
        NewHomeActivity activity = (NewHomeActivity) getActivity();
        if(activity != null) {
            activity.setStatusBarColor(Color.TRANSPARENT);
        }
        //start to reset toolbar
        actionBar.m(new ColorDrawable(Color.TRANSPARENT));
        actionBar.t(false);
        actionBar.u(false);
        actionBar.v(false);
        actionBar.r(false);
        actionBar.s(true);
        // Inflated once and reused on later calls until onDestroyView clears it.
        if(toolbarView == null) {
            toolbarView = LayoutInflater.from(getActivity()).inflate(R.layout.abs_action_search, null);
        }
        if(toolbarView == null){
            return;
        }
        // The title, text container and listeners are wired only for the first search bar found in
        // this toolbarView.
        if(searchBar == null) {
            View title = toolbarView.findViewById(R.id.mz_action_bar_title);
            if(title != null){
                title.setVisibility(View.VISIBLE);
            }
            View textContainer = toolbarView.findViewById(R.id.search_bar_text_container);
            if(textContainer != null){
                textContainer.setVisibility(View.GONE);
            }
            searchBar = toolbarView.findViewById(R.id.search_bar_widget);
            if(searchBar != null) {
                searchBar.setTransparent(false);
                searchBar.setViewClickListener(new HomeSearchBarWidget.SearchActionListener() {
                    @Override
                    public void onKeywordClick(CharSequence keyword) {
                        // Delegates to the presenter, which opens SearchActivity with this
                        // keyword.
                        presenter.search(keyword);
                    }

                    @Override
                    public void onSearchIconClick(View view) {
                        // Routed through postTask, so a logged-out user must log in successfully
                        // before the message page opens.
                        presenter.postTask(new Runnable() {
                            @Override
                            public void run() {
                                openUrlWithTitleRes(AppUrl.APP_USER_MESSAGE_URL.getUrl(), R.string.my_message);
                            }
                        });
                    }
                });
            }
        }

        actionBar.o(toolbarView);
        ViewParent parent = toolbarView.getParent();
        if(parent instanceof Toolbar){
            ((Toolbar)parent).S(0, 0);
        }
    }

    /**
     * Fetching actionBar here is what lets setupSearchBar proceed; showError then registers the
     * badge listener. Because this runs on each content inflation, registration repeats per
     * created view.
     */
    private void initToolbar(){
        if(getActivity() != null){
            actionBar = ((BaseActivity)getActivity()).getSupportActionBar();
        }
        setupSearchBar();
        showError();
    }

    /**
     * Needs onCreateView to have set rootView and viewStub. The stub must be inflated before the
     * lookups below, because the pager, tabs, loading view and header only exist in rootView after
     * inflation.
     */
    private void inflateContent(){
        if(viewStub == null || rootView == null){
            return;
        }
        viewStub.inflate();
        viewStub = null;
        initToolbar();
        BasePagerAdapter basePagerAdapter = new BasePagerAdapter<>(getChildFragmentManager(), this);
        viewPagerHelper = new PagerHelper<>((VerticalViewPager) rootView.findViewById(R.id.category_view_pager));
        viewPagerHelper.setAdapter(basePagerAdapter);
        tabLayoutHelper = new TabLayoutHelper((VerticalTabLayout) rootView.findViewById(R.id.category_vertical_tab_layout));
        tabContainer = rootView.findViewById(R.id.category_tabs_container);
        loadingView = rootView.findViewById(R.id.loading_view);
        headerView = rootView.findViewById(R.id.header_layout);
        // Without a header only the margin step is skipped; the pager, tab and loading views are
        // already bound.
        if(headerView == null){
            return;
        }
        // Push the header below the action bar and the status bar once laid out.
        marginRunnable = new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if(actionBar == null || activity == null){
                    return;
                }
                ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
                if(!(layoutParams instanceof LinearLayout.LayoutParams)){
                    return;
                }
                ((LinearLayout.LayoutParams)layoutParams).topMargin = actionBar.d() + DensityUtil.getStatusBarHeight(activity);
                headerView.setLayoutParams(layoutParams);
            }
        };
        // Posting defers the margin update until the header's message queue runs it, rather than
        // during this inflation pass.
        headerView.post(marginRunnable);
    }


    /**
     * Requires inflateContent to have run first, since tabContainer, viewPagerHelper and
     * tabLayoutHelper are only assigned there.
     */
    private void bindTabs(List<SubCategoryItemBean> list){
        tabContainer.setVisibility(View.VISIBLE);
        viewPagerHelper.setData(list);
        viewPagerHelper.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayoutHelper.selectTab(position);
                // The report is one-based: selecting page 0 reports 1.
                CategoryStatsHelper.reportTabClick(position+1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The tab adapter wraps the same list as the pager, so tab index and page index refer to
        // the same item.
        tabLayoutHelper.setTabAdapter(new CategoryTabAdapter(list));
        tabLayoutHelper.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabItem tab, int position) {

            }

            @Override
            public void onTabSelected(TabItem tab, int position) {
                viewPagerHelper.setCurrentItem(position);
            }
        });

    }

    /**
     * Supplies tab titles from the category list; a null list yields a count of 0.
     */
    class CategoryTabAdapter implements TabAdapter{

        List<SubCategoryItemBean> items;

        CategoryTabAdapter(List<SubCategoryItemBean> list){
            this.items = list;
        }

        @Override
        public int getCount() {
            return items == null? 0 : items.size();
        }

        @Override
        public TabView.TabTitle getTitle(int position) {
            // Returns null when the fragment is detached or the item at this position is null.
            FragmentActivity activity = getActivity();
            if(activity == null){
                return null;
            }
            SubCategoryItemBean itemBean = items.get(position);
            if(itemBean == null){
                return null;
            }
            // Titles take the selected and unselected colours, the item's mobile show name, text
            // size 0 and a background colour from resources.
            return new TabView.TabTitle.Builder(activity).setTextColor(getResources().getColor(R.color.tab_indicator_select_color), getResources().getColor(R.color.tab_indicator_unselect_color))
                    .setContent(itemBean.getMobileShowName()).setTextSize(0).setBackgroundColor(getResources().getColor(R.color.tab_indicator_bg_color)).build();
        }

        @Override
        public int getBackground(int position) {
            return 0;
        }
    }

    /**
     * Constructing CategoryPresenter calls setPresenter on the new fragment, so the presenter is
     * held only by the fragment and is in place before any lifecycle callback.
     */
    public static CategoryPagerFragment newInstance(AppCompatActivity activity){
        CategoryPagerFragment categoryPagerFragment = new CategoryPagerFragment();
        new CategoryPresenter(activity, categoryPagerFragment);
        Bundle bundle = new Bundle();
        categoryPagerFragment.setArguments(bundle);
        return categoryPagerFragment;
    }

    /**
     * Shows the given state with a click action that forces loadIfReady, rerunning
     * presenter.start().
     */
    @Override
    public void setRetryListener(@NonNull LoadingView.LoadingState state) {
        if(loadingView != null){
            loadingView.showState(state, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadIfReady(true);
                }
            });
        }
    }

    @Override
    public void setPresenter(@NonNull SubCategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSubCategories(List<SubCategoryItemBean> list) {
        if(loadingView != null){
            loadingView.hideLoading();
        }
        bindTabs(list);
    }

    public void showContent() {

    }

    /**
     * Shows the NO_NETWORK state; its click goes to presenter.loadData, which opens Wi-Fi settings
     * if the device is still offline.
     */
    @Override
    public void showEmpty() {
        if(loadingView != null){
            loadingView.showState(LoadingView.LoadingState.NO_NETWORK, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadData();
                }
            });
        }
    }

    @Override
    public Fragment createFragment(int position) {
        // position indexes the list given to bindTabs. Each page gets a new
        // SubCategoryPresenterImpl built with that page's fragment.
        CategoryFragment categoryFragment = CategoryFragment.newInstance(viewPagerHelper.getData().get(position));
        new SubCategoryPresenterImpl((AppCompatActivity) getActivity(), categoryFragment);
        return categoryFragment;
    }

    /**
     * Returns whether ActivityChecker considers the host activity active. The presenter's error
     * path updates the loading view only when this is true.
     */
    @Override
    public boolean isLoading() {
        return ActivityChecker.isActive(getActivity());
    }

    @Override
    public void showLoading() {
        if(loadingView != null){
            loadingView.showLoading();
        }
    }

    /**
     * Registers the badge listener with MessageManager; it is not removed until onDestroy.
     */
    @Override
    public void showError() {
        MessageManager.getInstance().register(scrollListener, true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        // Set on every view creation, so after the view is recreated the new stub is inflated and
        // the presenter is started again.
        dataLoaded = false;
        loadIfReady(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category_pager, container, false);
        viewStub = rootView.findViewById(R.id.category_content_stub);
        // Sets only the layout here; inflation waits for loadIfReady.
        viewStub.setLayoutResource(R.layout.fragment_sub_category_layout);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in showError; it must happen while scrollListener is still
        // this fragment's instance.
        MessageManager.getInstance().unregister(scrollListener);
        super.onDestroy();

    }

    /**
     * Clears the view-bound references so the next view cycle rebuilds the toolbar and search bar.
     * activityCreated stays true.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(headerView != null){
            // Removes a still-pending margin update before headerView and marginRunnable are
            // nulled below.
            headerView.removeCallbacks(marginRunnable);
        }
        if(searchBar != null) {
            searchBar.release();
        }
        searchBar = null;
        toolbarView = null;
        actionBar = null;
        headerView = null;
        marginRunnable = null;
    }

    /**
     * Restarts the search bar rotation. Status bar icons are made dark only when the page is
     * visible and night mode is off.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(searchBar != null) {
            searchBar.startRotation();
        }
        if(getUserVisibleHint()) {
            RuntimeInitializer.setStatusBarDarkIcon(getActivity(), !isNightMode());
        }
    }

    /**
     * Stops the rotation that onResume starts.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(searchBar != null) {
            searchBar.stopRotation();
        }
    }

    /**
     * The pager may call this before onActivityCreated; loadIfReady's activityCreated check defers
     * loading until then.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(searchBar != null && isVisibleToUser){
            searchBar.startRotation();
        }
        if(searchBar != null && !isVisibleToUser){
            searchBar.stopRotation();
        }
        visibleToUser = isVisibleToUser;
        if(isVisibleToUser){
            setupSearchBar();
            loadIfReady(false);
        }
    }

    /**
     * Sets status bar icons dark unless night mode is on, the same rule onResume applies.
     */
    @Override
    public void onPageSelected() {
        RuntimeInitializer.setStatusBarDarkIcon(getActivity(),  !isNightMode());
    }
}
