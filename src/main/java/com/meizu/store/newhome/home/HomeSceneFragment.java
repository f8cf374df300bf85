/*
 * Hosts the home feed screen. Its view comes from a cached layout or a fresh inflation, and
 * toolbar setup is posted to run after creation: it fetches the action bar, installs the custom
 * toolbar with its search bar, and registers the badge-count listener. Scroll callbacks from the
 * RecyclerView and the pull-refresh layout feed updateSearchBarOffset, which fades the status-bar
 * colour and the search-bar background and switches the status-bar light mode. Visibility and
 * lifecycle callbacks start and stop the search-bar rotation and the adapter's banner and
 * flash-sale holders. Configuration changes that arrive while the fragment is hidden are deferred
 * through pendingRefresh until it becomes visible again.
 */
package com.meizu.store.newhome.home;

import app.cache.RuntimeInitializer;
import app.cache.ClickGuard;

import app.cache.DensityUtil;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.store.FontScale;

import com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout;
import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.bean.userpresent.NewUserGiftInfoBean;
import com.meizu.store.fragment.BaseFragment;
import com.meizu.store.newhome.NewHomeActivity;
import com.meizu.store.newhome.searchBar.HomeSearchBarWidget;
import com.meizu.store.newhome2.bean.BaseItemBean;
import com.meizu.store.screen.detail.product.view.FixedAccessibilityDelegate;
import com.meizu.store.widget.LoadingView;
import com.meizu.store.widget.view.FootballPopupWindow;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.Toolbar;

import app.base.BaseView;

import message.MessageManager;

import page.PageSelectListener;

import refresh.OnPullRefreshListener;
import refresh.OnScrollOffsetListener;

import viewcache.ToastHelper;

import app.newhome.action.ItemActionListener;

public class HomeSceneFragment extends BaseFragment implements BaseView, PageSelectListener {
    /**
     * baseColor is the RGB part with alpha stripped; toolbarColor is the last ARGB value sent to
     * the status bar, kept so repeated equal values are not reapplied.
     */
    private int toolbarColor, baseColor;
    /**
     * Running sum of negated RecyclerView dy, so scrolling the content up drives it negative; only
     * its absolute value is used for the colour fade.
     */
    private int scrollY;
    /**
     * Accumulates like scrollY but feeds the search-bar ratio and its show/hide conditions;
     * resetLayout zeroes both.
     */
    private int scrollOffset = 0;
    private LinearLayout giftEntry;
    private boolean giftShown;
    private NewUserGiftInfoBean giftInfo;
    private boolean userVisible;
    /**
     * Set when a configuration change arrives while hidden, so setUserVisibleHint runs resetLayout
     * on the next show.
     */
    private boolean pendingRefresh;

    private ActionBar actionBar;
    private HomeSearchBarWidget searchBar;
    private FootballPopupWindow popupWindow;
    private View indicatorView;
    private View rootView;

    private PtrPullRefreshLayout refreshLayout;
    private Runnable loadRunnable;
    private RecyclerView recyclerView;
    private View toolbarView;
    private LoadingView loadingView;
    private HomeRecyclerViewAdapter adapter;

    public void setUserVisibleHint2(boolean isVisibleToUser) {
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    public void showGiftEntry(NewUserGiftInfoBean info) {
        // giftShown is set before the large-font return, so updateGiftEntry can still reveal the
        // entry once the font returns to normal.
        giftShown = true;
        // Only the first non-null info is kept; later calls leave the stored bean unchanged,
        // although the click listener captures this call's argument.
        if (null == giftInfo) {
            this.giftInfo = info;
        }
        if (FontScale.isLargeFont()) {
            return;
        }
        if (null != giftEntry) {
            giftEntry.setVisibility(View.VISIBLE);
            giftEntry.setGravity(Gravity.BOTTOM | Gravity.END);
            giftEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickGuard.isClickAllowed()) {
                        return;
                    }
                    if (info != null) {
                        // always fails with a NullPointerException
                        throw null;
                    }
                }
            });
        }
    }

    public void onRefreshComplete() {
    }

    /**
     * Paired with the unregister in onDestroy; it is reached through setupToolbar after the posted
     * toolbar setup runs.
     */
    public void registerListener() {
        MessageManager.getInstance().register(scrollListener, true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // always fails with a NullPointerException
        throw null;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // While hidden, the reset is deferred instead of run, so the layout is rebuilt against the
        // configuration current when the user next sees the page.
        if (!userVisible) {
            this.pendingRefresh = true;
            return;
        }
        resetLayout();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses a cached inflation of the layout when one exists and falls back to inflating
        // normally.
        rootView = ToastHelper.getCachedView(R.layout.fragment_home_layout);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_layout, container, false);
        }
        // Posted before initViews, so setupToolbar runs on a later message-loop pass after the
        // view hierarchy below has been set up.
        scheduleToolbarSetup();
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        MessageManager.getInstance().unregister(scrollListener);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.giftInfo = null;
        // searchBar is released and nulled so the next updateToolbar looks it up again in a
        // freshly inflated toolbar view.
        if (searchBar != null) {
            searchBar.release();
            searchBar = null;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        toolbarView = null;
        actionBar = null;
        indicatorView = null;
        searchBar = null;
        if (rootView != null) {
            // Removes the still-pending toolbar setup so setupToolbar does not run against a
            // destroyed view.
            rootView.removeCallbacks(loadRunnable);
            rootView = null;
            loadRunnable = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (searchBar != null) {
            searchBar.startRotation();
        }
        // Holders resume only while the page is the visible tab; onStop stops them regardless.
        if (adapter != null && getUserVisibleHint()) {
            adapter.resumeHolders();
        }
        // The status-bar mode follows the search bar's dark state only when visible; otherwise it
        // is forced to non-light.
        if (getUserVisibleHint() && searchBar != null) {
            RuntimeInitializer.updateStatusBar(getActivity(), searchBar.isDark(), true);
        } else {
            RuntimeInitializer.updateStatusBar(getActivity(), false, true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (searchBar != null) {
            searchBar.stopRotation();
        }
        if (adapter != null) {
            adapter.stopHolders();
        }
    }

    @Override
    public void onPageSelected() {
        if (searchBar != null) {
            RuntimeInitializer.setLightStatusBar(getActivity(), searchBar.isDark());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Rotation follows visibility in both directions, and the visibility flag is stored before
        // any deferred reset so onConfigurationChanged sees the current state.
        if (searchBar != null && isVisibleToUser) {
            searchBar.startRotation();
        }
        if (searchBar != null && !isVisibleToUser) {
            searchBar.stopRotation();
        }
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            updateToolbar();
            // A reset deferred by onConfigurationChanged runs here, and the flag is cleared after
            // each show whether or not a reset was pending.
            if (pendingRefresh) {
                resetLayout();
            }
            pendingRefresh = false;
        }
        if (adapter != null) {
            // Passing the negation pauses banner auto-scroll while hidden and unpauses it when
            // shown.
            adapter.setBannerUserVisible(!isVisibleToUser);
            if (isVisibleToUser) {
                adapter.resumeHolders();
            } else {
                adapter.stopHolders();
            }
        }
    }

    private void initViews() {
        if (rootView == null) {
            return;
        }
        refreshLayout = (PtrPullRefreshLayout) rootView.findViewById(R.id.optStatusView);
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        refreshLayout.setPullGetDataListener(new OnPullRefreshListener() {
            @Override
            public void onPullGetData() {
                // always fails with a NullPointerException
                throw null;
            }
        });
        // Read once and captured by both listeners below, so the fade distance stays fixed for
        // this view.
        final int headerHeight = getResources().getDimensionPixelSize(R.dimen.new_home_banner_header_height);
        refreshLayout.setScrollOffsetListener(new OnScrollOffsetListener() {
            @Override
            public void onScrollOffset(int offset) {
                updateSearchBarOffset(offset, headerHeight);
            }
        });
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // During a drag or fling the scrollbar is shown and the timed holders are stopped;
                // at idle the scrollbar is hidden and the holders restart only if the page is
                // visible.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.setVerticalScrollBarEnabled(true);
                    if (null != adapter) {
                        adapter.stopHolders();
                    }
                } else {
                    recyclerView.setVerticalScrollBarEnabled(false);
                    if (null != adapter && getUserVisibleHint()) {
                        adapter.resumeHolders();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY -= dy;
                // Called before scrollOffset is updated so that offset plus the old scrollOffset
                // equals the new value: with scrollOffset -100 and dy 20, the ratio is computed
                // from -120, which scrollOffset then becomes.
                updateSearchBarOffset(-dy, headerHeight);
                scrollOffset -= dy;
            }
        });
        adapter = new HomeRecyclerViewAdapter(new ItemActionListener() {
            @Override
            public void handleItemClick(BaseItemBean item, int action, int type) {
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setAccessibilityDelegateCompat(new FixedAccessibilityDelegate(recyclerView));
        // always fails with a NullPointerException
        throw null;
    }

    private void setupToolbar() {
        if (getActivity() != null) {
            // Assumes the host activity is a BaseActivity; any other FragmentActivity would fail
            // the cast.
            this.actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        }
        updateToolbar();
        registerListener();
    }

    private void updateToolbar() {
        if (actionBar == null || getActivity() == null) {
            return;
        }
        // Computed on first use, and again on any later call while the stripped value is still 0.
        if (baseColor == 0) {
            toolbarColor = baseColor = getResources().getColor(R.color.transparent) & 0xFFFFFF;
        }
        applyStatusBarColor(toolbarColor);
        actionBar.m(new ColorDrawable(Color.TRANSPARENT));
        actionBar.t(false);
        actionBar.u(false);
        actionBar.v(false);
        actionBar.r(false);
        actionBar.s(true);

        // The toolbar view is inflated once per view lifetime and reused; onDestroyView clears it.
        if (toolbarView == null) {
            toolbarView = LayoutInflater.from(getActivity()).inflate(R.layout.view_home_toolbar, null);
        }
        if (toolbarView == null) {
            return;
        }
        // The indicator and search bar are looked up only when searchBar is unset, so the listener
        // is attached once per toolbar view.
        if (searchBar == null) {
            indicatorView = toolbarView.findViewById(R.id.top_search_indicator);
            searchBar = (HomeSearchBarWidget) toolbarView.findViewById(R.id.home_search_bar);
            if (searchBar != null) {
                searchBar.setBackgroundAlpha(1.0f);
                searchBar.setViewClickListener(new HomeSearchBarWidget.SearchActionListener() {
                    @Override
                    public void onKeywordClick(CharSequence keyword) {
                    }

                    @Override
                    public void onSearchIconClick(View icon) {
                    }
                });
            }
        }
        actionBar.o(toolbarView);
        ViewParent toolbarParent = toolbarView.getParent();
        if (toolbarParent instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) toolbarParent;
            toolbar.S(0, 0);
        }
        loadingView.setPadding(0, DensityUtil.dpToPx(requireContext(), 95.0), 0, 0);
    }

    private void resetLayout() {
        // Zeroing the scroll state first makes the call below reset the fade: with headerHeight 0
        // both ratios are 0, so the status-bar colour returns to baseColor at alpha 0 and the
        // indicator becomes invisible.
        this.scrollY = 0;
        this.scrollOffset = 0;
        updateSearchBarOffset(0, 0);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        updateGiftEntry();
        if (adapter != null) {
            adapter.refreshItems();
        }
    }

    private void applyStatusBarColor(int color) {
        FragmentActivity activity = getActivity();
        // Colour changes are forwarded only when hosted by NewHomeActivity; any other host ignores
        // them.
        if (activity instanceof NewHomeActivity) {
            ((NewHomeActivity) activity).setStatusBarColor(color);
        }
    }

    private void updateToolbarAlpha(int headerHeight) {
        if (actionBar != null) {
            // A header height below 1 gives a ratio of 0 instead of dividing by zero. With
            // headerHeight 200 and scrollY -50, the ratio is 0.25 and the alpha byte is (int)
            // 63.75 = 63, giving 0x3F000000 | baseColor. With scrollY -300, the ratio of 1.5
            // clamps to 1 and the alpha is 255.
            float ratio = 1 > headerHeight ? 0.0f : Math.abs(scrollY) * 1.0f / headerHeight;
            ratio = 1.0f < ratio ? 1.0f : ratio;
            // Shifting 255 left by 24 makes a negative int, but the bit pattern is the intended
            // ARGB value.
            int newColor = (((int) (255.0f * ratio)) << 24) | baseColor;
            if (toolbarColor != newColor) {
                toolbarColor = newColor;
                applyStatusBarColor(toolbarColor);
            }
        }
        if (indicatorView != null) {
            indicatorView.setVisibility(Math.abs(scrollY) != 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void updateSearchBarOffset(int offset, int headerHeight) {
        updateToolbarAlpha(headerHeight);
        if (searchBar == null) {
            return;
        }
        // The sum is negative after scrolling up, so negating it gives a positive alpha: with
        // headerHeight 200 and a sum of -100 the background alpha becomes 0.5.
        float ratio = 1 > headerHeight ? 0.0f : (float) (offset + scrollOffset) / headerHeight;
        boolean dark = searchBar.isDark();
        searchBar.setBackgroundAlpha(-ratio);
        // Light status-bar mode is flipped only when the alpha change actually switched the search
        // bar's dark state.
        if (searchBar.isDark() != dark) {
            RuntimeInitializer.setLightStatusBar(getActivity(), !dark);
        }
        // Pulling down at the top (positive offset with scrollOffset 0) hides the search bar; it
        // returns once both values are back at or below 0.
        if (scrollOffset == 0 && offset > 0 && searchBar.getVisibility() == View.VISIBLE) {
            searchBar.setVisibility(View.GONE);
            RuntimeInitializer.setLightStatusBar(getActivity(), !isNightMode());
        } else if (scrollOffset <= 0 && offset <= 0 && searchBar.getVisibility() == View.GONE) {
            searchBar.setVisibility(View.VISIBLE);
            RuntimeInitializer.setLightStatusBar(getActivity(), false);
        }
    }

    /**
     * Keeps the search bar's badge in step with the count reported by MessageManager; counts
     * arriving while the search bar is unset are dropped.
     */
    private MessageManager.PageListener scrollListener = new MessageManager.PageListener() {
        @Override
        public void onCountChanged(int count) {
            if (searchBar != null) {
                searchBar.setBadgeCount(count);
            }
        }
    };

    private void updateGiftEntry() {
        // Does nothing until showGiftEntry has run once; afterwards it hides the entry in large
        // font or reapplies it with the stored giftInfo.
        if (!giftShown || giftEntry == null) {
            return;
        }
        if (FontScale.isLargeFont()) {
            giftEntry.setVisibility(View.GONE);
        } else {
            showGiftEntry(giftInfo);
        }
    }

    private void scheduleToolbarSetup() {
        if (rootView == null) {
            return;
        }
        // Kept in a field so onDestroyView can remove it if the view goes away before it runs.
        loadRunnable = new Runnable() {
            @Override
            public void run() {
                setupToolbar();
            }
        };
        rootView.post(loadRunnable);
    }
}
