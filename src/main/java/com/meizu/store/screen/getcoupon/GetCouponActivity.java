/*
 * Hosts the coupon screen: it sets up an immersive toolbar, a pull-to-refresh list and a loading
 * view, creates the presenter, and implements both the view contract the presenter drives and the
 * adapter's tap callbacks. Taps pass through ClickGuard to the presenter, and the presenter's
 * results come back through showCoupons, refreshCouponItem and showLoading. List scrolling feeds
 * scrollY into the alpha of the status bar colour, while the refresh layout's offset hides or
 * shows the toolbar; both paths share titleHidden. onCreate must run setSupportActionBar and
 * initActionBar before initViews, and starts the presenter last.
 */
package com.meizu.store.screen.getcoupon;

import app.cache.ClickGuard;
import app.cache.RuntimeInitializer;

import app.cache.DensityUtil;

import refresh.RefreshLayoutControl;

import refresh.OnPullRefreshListener;
import refreshcallback.ScrollOffsetListener;

import page.PageId;

import coupon2.CouponListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout;
import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.bean.getcoupon.BannerBean;
import com.meizu.store.bean.getcoupon.CouponBean;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.widget.LoadingView;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.Toolbar;
import androidx.appcompat.widget.DecorToolbar;

import java.util.ArrayList;

public class GetCouponActivity extends BaseActivity implements GetCouponView, CouponListener, View.OnClickListener {

    private PtrPullRefreshLayout refreshLayout;
    private com.meizu.common.widget.LoadingView refreshLoadingView;
    private LoadingView loadingView;
    private RecyclerView recyclerView;

    /**
     * RGB of the toolbar colour with its alpha byte cleared; updateActionBarAlpha ORs the alpha
     * derived from scrolling into it.
     */
    private int baseColor;
    private View statusBarView;
    /**
     * Written by both setStatusBarDark and updateTitleVisibility; setStatusBarDark only reapplies
     * the status bar styling when this value flips.
     */
    private boolean titleHidden;
    private ActionBar actionBar;
    private View topPlaceholder;
    private int toolbarHeight;
    /**
     * Last offset reported by the refresh layout, so updateTitleVisibility acts only when it
     * changes.
     */
    private int titleOffset;
    /**
     * Last colour pushed to the status bar, used to skip repeated updates while scrolling.
     */
    private int actionBarColor;
    /**
     * Running sum of -dy from list scrolls; zero means the list is back where it started.
     */
    private int scrollY;
    private GetCouponPresenter presenter;
    /**
     * Kept so onDestroy can cancel the posted update if it has not run yet.
     */
    private Runnable topMarginUpdater;

    private void updateTopMargin() {
        // Needs the action bar, so initActionBar must run before initViews calls this.
        if (actionBar == null) return;
        topPlaceholder = findViewById(R.id.view_top);
        if (topPlaceholder == null) return;
        topMarginUpdater = new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = topPlaceholder.getLayoutParams();
                // Only RelativeLayout params carry the topMargin this step sets; other params are
                // left untouched.
                if (!(layoutParams instanceof RelativeLayout.LayoutParams)) return;
                ((RelativeLayout.LayoutParams) layoutParams).topMargin = actionBar.d();
                topPlaceholder.setLayoutParams(layoutParams);
            }
        };
        // Posted to the view's queue instead of applied during onCreate.
        topPlaceholder.post(topMarginUpdater);
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.ptr_layout);
        updateTopMargin();
        recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Scrolling down (positive dy) drives scrollY negative; only its magnitude is
                    // used below.
                    scrollY -= dy;
                    updateActionBarAlpha(scrollY, toolbarHeight);
                    if (topPlaceholder != null) {
                        // The placeholder is hidden exactly when scrollY is back to zero.
                        topPlaceholder.setVisibility(Math.abs(scrollY) == 0 ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            });
        }
        refreshLoadingView = findViewById(R.id.progress_view);
        loadingView = findViewById(R.id.loading_view);
        if (refreshLayout != null) {
            refreshLayout.setOnPullRefreshListener(new OnPullRefreshListener() {
                @Override
                public void onPullGetData() {
                    if (presenter != null) {
                        // Pull-to-refresh passes true; a tap on the loading view passes false
                        // through onClick.
                        presenter.refreshData(true);
                    }
                }
            });
            refreshLayout.setScrollOffsetListener(new ScrollOffsetListener() {
                @Override
                public void onScrollOffset(int offset) {
                    updateTitleVisibility(offset);
                }
            });
        }
    }

    private void setStatusBarDark(boolean isDark) {
        if (actionBar == null) {
            // Without an action bar, the status bar mode is applied on every call with no change
            // check.
            RuntimeInitializer.applyStatusBarMode(getActivity(), !isDark, true);
            return;
        }
        // Does nothing while the requested mode already matches titleHidden.
        if (titleHidden != isDark) {
            titleHidden = isDark;
            RuntimeInitializer.applyStatusBarMode(getActivity(), !isDark, true);
            actionBar.x(isDark ? R.drawable.v2_back_dark : R.drawable.v2_back_light);
            actionBar.D(getResources().getColor(isDark ? R.color.category_title_dark : R.color.launcher_white));
        }
    }

    private void updateActionBarAlpha(int offsetY, int max) {
        if (actionBar != null) {
            // alpha = |offsetY| / max, capped at 1. Example: with max 60, scrollY -30 gives 0.5,
            // which is not below 0.5 and so is not dark; scrollY -90 gives 1.5, capped to 1.
            float alpha = 1f * Math.abs(offsetY) / max;
            alpha = alpha > 1f ? 1f : alpha;
            setStatusBarDark(alpha < 0.5f);
            // Alpha goes into the top byte, base RGB into the rest
            int color = (int) (alpha * 255f) << 24 | baseColor;
            // Only a changed colour reaches the status bar view.
            if (actionBarColor != color) {
                actionBarColor = color;
                actionBar.m(new ColorDrawable(0));
                setStatusBarColor(color); // Change StatusBar color indicator
            }
        }
    }

    private void updateTitleVisibility(int offset) {
        ActionBar ab = actionBar;
        if (ab == null) return;
        DecorToolbar toolbar = ab.f();
        if (toolbar == null) return;
        if (titleOffset != offset) {
            titleOffset = offset;
            // Any nonzero offset hides the toolbar and sets titleHidden. If the toolbar is already
            // GONE it returns early, so titleHidden keeps its value, but titleOffset has already
            // been updated.
            if (Math.abs(offset) > 0) {
                if (View.GONE == toolbar.getVisibility()) return;
                titleHidden = true;
                toolbar.setVisibility(View.GONE);
                RuntimeInitializer.applyStatusBarFlag(getActivity(), titleHidden);
            } else {
                // An offset back at zero always shows the toolbar again.
                titleHidden = false;
                toolbar.setVisibility(View.VISIBLE);
                RuntimeInitializer.applyStatusBarFlag(getActivity(), titleHidden);
            }
        }
    }

    private void initActionBar() {
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Scroll distance over which updateActionBarAlpha takes the bar from transparent to
            // fully opaque.
            toolbarHeight = getResources().getDimensionPixelSize(R.dimen.status_bar_height);
            if (baseColor == 0) {
                // Computed once; & 0xFFFFFF drops the resource colour's alpha, so only the
                // scroll-derived alpha sets the top byte.
                baseColor = (getResources().getColor(R.color.toolbar_color) & 0xFFFFFF);
            }
            actionBar.C(getResources().getString(R.string.user_title_text));
            actionBar.r(true);
        }
    }

    @Override
    public void onCouponReceived(@NonNull CouponBean couponInfo, int position) {
        // ClickGuard.allowClick gates all three tap callbacks; a rejected tap is dropped without
        // reaching the presenter.
        if (!ClickGuard.allowClick()) {
            return;
        }
        // position is the adapter position, so it includes the banner offset.
        presenter.openCouponDetail(couponInfo, position);
    }

    public void setStatusBarColor(int color) {
        if (statusBarView == null) return;
        statusBarView.setBackgroundColor(color);
    }

    @Override
    public void onCouponUsed(@NonNull CouponBean couponInfo, int position) {
        if (!ClickGuard.allowClick()) {
            return;
        }
        presenter.receiveCoupon(couponInfo, position);
    }

    @Override
    public void onBannerClick(@NonNull BannerBean banner) {
        if (!ClickGuard.allowClick()) {
            return;
        }
        presenter.onBannerClick(banner);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public boolean isActive() {
        // Reports the screen as active until the activity starts finishing.
        return !isFinishing();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showRefreshLoading(boolean isShow) {
        if (isShow) {
            refreshLoadingView.setVisibility(View.VISIBLE);
        } else {
            refreshLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // showLoading hands this listener to the loading view, and a tap on it reloads with
        // isRefresh false.
        if (v.getId() == R.id.loading_view) {
            presenter.refreshData(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.private_coupon_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        statusBarView = findViewById(R.id.status_bar);
        if (statusBarView != null) {
            // Pads the status bar view by the system status bar height, so the colour set by
            // setStatusBarColor fills that strip.
            statusBarView.setPadding(0, DensityUtil.getStatusBarHeight(this), 0, 0);
        }
        // Must come before initActionBar, which reads getSupportActionBar.
        setSupportActionBar(toolbar);
        initActionBar();
        // titleHidden starts false, so this first call always applies the mode and sets it true.
        setStatusBarDark(true);
        setStatusBarColor(Color.TRANSPARENT);
        // Built before initViews so the pull-refresh callback can reach it, and started only after
        // the views exist.
        presenter = new CouponPresenterImpl(this);
        initViews();
        presenter.start();
        TrackReporter.sendPageLoad(PageId.GET_COUPON.value);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (topPlaceholder != null) {
            // Cancels a pending margin update so it cannot run after the screen is destroyed.
            topPlaceholder.removeCallbacks(topMarginUpdater);
        }
        // With presenter null, the pull-refresh callback becomes a no-op.
        presenter = null;
        recyclerView = null;
        refreshLayout = null;
        topPlaceholder = null;
        topMarginUpdater = null;
    }

    @Override
    public void showCoupons(BannerBean banner, ArrayList<CouponBean> couponList) {
        // A new adapter for each result rebinds every row and reassigns each coupon's stored
        // position.
        CouponAdapter adapter = new CouponAdapter(this, banner, couponList, this);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
            recyclerView.setBackgroundResource(R.color.bg_color);
        }
        loadingView.setVisibility(View.GONE);
        RefreshLayoutControl refreshControl = refreshLayout;
        if (refreshControl != null) {
            // Ends any pull refresh that is still in progress.
            refreshControl.finishRefresh();
        }
    }

    @Override
    public void refreshCouponItem(@NonNull CouponBean couponInfo) {
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                // Uses the position the adapter wrote into the bean at bind time, so the bean must
                // come from the list currently shown.
                adapter.notifyItemChanged(couponInfo.getPosition());
            }
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(LoadingView.LoadingState loadingState) {
        // Hides the pull spinner first, so only the loading view's state is visible.
        showRefreshLoading(false);
        loadingView.showState(loadingState, this);
        loadingView.setVisibility(View.VISIBLE);
        RefreshLayoutControl refreshControl = refreshLayout;
        if (refreshControl != null) {
            refreshControl.finishRefresh();
        }
    }

    @Override
    public void setPresenter(GetCouponPresenter presenter) {
        this.presenter = presenter;
    }
}
