/*
 * Runs the cut-price goods list screen as the view half of a view–presenter pair. onCreate pads
 * the status bar spacer, sets up the toolbar and the list, then creates CutPriceListPresenterImpl
 * and calls start; the presenter answers through showLoading, showGoodsList and showLoadingState.
 * RecyclerView scrolling builds up an offset that fades in the status bar colour and switches
 * between light and dark bar styling. Any pull offset from the refresh layout hides the toolbar.
 * Adapter item clicks and the history menu item are passed on to the presenter.
 */
package com.meizu.store.screen.cutprice.cutpricelist;

import app.cache.RuntimeInitializer;

import app.cache.DensityUtil;

import listener.CutPriceItemClickListener;

import refresh.OnPullRefreshListener;
import refresh.OnScrollOffsetListener;

import cutpricecontract.CutPriceListView;
import cutpricecontract.CutPricePresenter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout;
import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.bean.BaseBean;
import com.meizu.store.bean.cutprice.CutPriceGoodsBean;
import com.meizu.store.widget.LoadingView;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.view.menu.MenuItemImpl;
import flyme.support.v7.widget.Toolbar;

import java.util.List;

public class CutPriceListActivity extends BaseActivity implements CutPriceListView, CutPriceItemClickListener {
    private Toolbar toolbar;
    private MenuItem menuItem;
    private ActionBar actionBar;
    private View statusBarView;
    private PtrPullRefreshLayout refreshLayout;
    private LoadingView loadingView;
    private CutPriceListAdapter adapter;
    private CutPricePresenter presenter;
    private View scrollTopView;

    private ColorStateList normalTextColors;
    private ColorStateList lightTextColors;

    /**
     * Last styling applied to the bars and to the menu icon, so setLightStatusBar only works on a
     * change; both start false, so the first call with true in initActionBar always applies the
     * light style.
     */
    private boolean lightStatusBar;
    private boolean menuIconLight;

    /**
     * Set in onCreate and read by getElapsedTime, which the presenter reports as the page load
     * time.
     */
    private long startTime;
    /**
     * baseBarColor holds only the colour's RGB bits; currentBarColor is the last full ARGB value
     * pushed, used to skip repeated identical updates.
     */
    private int baseBarColor;
    private int currentBarColor;
    /**
     * scrollRange is the scroll distance in pixels over which the bar goes from transparent to
     * opaque; scrollOffset is a running sum of -dy, so scrolling down makes it negative.
     */
    private int scrollRange;
    private int scrollOffset;
    private int toolbarOffset;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before touching views, so results that arrive while the
        // activity is finishing are dropped.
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
    public long getElapsedTime() {
        return System.currentTimeMillis() - startTime;
    }

    @Override
    public void showLoading(boolean isShowing) {
        if (isShowing) {
            loadingView.showLoading();
        } else {
            loadingView.hideLoading();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken before inflation so the reported load time includes building the screen.
        startTime = System.currentTimeMillis();
        setContentView(R.layout.cutprice_list_activity);
        toolbar = findViewById(R.id.toolbar);
        statusBarView = findViewById(R.id.status_bar_view);

        if (statusBarView != null) {
            // Top padding equal to the status bar height lets this view's background fill the area
            // behind the status bar on the immersive screen.
            statusBarView.setPadding(0, DensityUtil.getStatusBarHeight(this), 0, 0);
        }
        setSupportActionBar(toolbar);
        initActionBar();
        initViews();
        // The presenter is created only after the views exist, because start may call showLoading
        // or showLoadingState on loadingView right away.
        presenter = new CutPriceListPresenterImpl(this);
        presenter.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cutprice_list, menu);
        // The first item of the inflated menu is taken as the history entry; if there is none, the
        // default menu handling is returned.
        MenuItem menuItem = menu.getItem(0);
        if (menuItem == null) {
            return super.onCreateOptionsMenu(menu);
        }
        this.menuItem = menuItem;
        menuItem.setTitle(R.string.cutprice_history);
        if (this.menuItem instanceof MenuItemImpl) {
            ((MenuItemImpl) this.menuItem).z(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.cutprice_menu_icon)));
        }
        // The item's own colours are captured once so setLightStatusBar can restore them when the
        // bar turns opaque.
        if (normalTextColors == null) {
            normalTextColors = ((MenuItemImpl) menuItem).g();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        actionBar = null;
        menuItem = null;
        normalTextColors = null;
        lightTextColors = null;
        scrollTopView = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the history item reaches the presenter; the superclass result is returned in every
        // case.
        if (item != null && item.getItemId() == R.id.nav_action_history) {
            if (presenter != null) {
                presenter.openJoinHistory();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoadingState(LoadingView.LoadingState loadingState) {
        loadingView.showState(loadingState, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reloads with isRefresh false, so the full loading indicator comes back.
                presenter.loadGoods(false);
            }
        });
    }

    private void initActionBar() {
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.r(true);
            actionBar.s(true);
            actionBar.B(R.string.cutprice_list_title);
            // The screen starts with a transparent bar and light styling over the top of the list.
            setStatusBarColor(Color.TRANSPARENT);
            setLightStatusBar(true);

            // Zero means not yet computed, so a repeat call keeps the colour already stored.
            if (baseBarColor == 0) {
                // keep only the RGB part; the alpha is added while scrolling
                baseBarColor = getResources().getColor(R.color.white) & 0xffffff;
                currentBarColor = baseBarColor;
            }
            if (lightTextColors == null) {
                lightTextColors = getResources().getColorStateList(R.color.thirty_alpha_white);
            }
            // scrollRange is set only when the action bar exists, and updateBarAlpha also returns
            // when it is null, so the division never runs with the default 0.
            scrollRange = getResources().getDimensionPixelSize(R.dimen.cutprice_list_view_scroll_top);
        }
    }

    /**
     * The bar check and the menu check are separate: menuItem may still be null when this first
     * runs, and a later call applies the menu colours once the menu exists.
     */
    private void setLightStatusBar(boolean isLight) {
        if (actionBar == null) {
            return;
        }
        if (lightStatusBar != isLight) {
            lightStatusBar = isLight;
            RuntimeInitializer.setStatusBarStyle(getActivity(), !isLight, true);
            actionBar.x(isLight ? R.drawable.actionbar_light_back_selector : R.drawable.actionbar_dark_back_selector);
            actionBar.D(getResources().getColor(isLight ? R.color.actionBar_child_title_color : R.color.actionbar_search_hint));
        }
        if (menuItem instanceof MenuItemImpl && menuIconLight != isLight) {
            menuIconLight = isLight;
            ((MenuItemImpl)menuItem).z(isLight ? lightTextColors : normalTextColors);
        }
    }

    private void updateBarAlpha(int scrollOffset, int scrollRange) {
        if (actionBar != null) {
            // Example with scrollRange 300: offset -150 gives alpha 0.5, light styling stays and
            // the alpha byte is 127; at -210 alpha is 0.7, which is not below 0.7, so dark styling
            // applies; beyond -300 it clamps to 1.0 and the alpha byte is 255.
            float alpha = Math.abs(scrollOffset) * 1.0f / scrollRange;
            if (1.0f < alpha) {
                alpha = 1.0f;
            }
            setLightStatusBar(alpha < 0.7f);

            // scroll progress becomes the alpha byte of the bar colour
            int alpha_base = (int) ((alpha * 255.0f)) << 24;
            int color = alpha_base | baseBarColor;
            if (currentBarColor != color) {
                currentBarColor = color;
                setStatusBarColor(color);
            }
        }
    }

    /**
     * Any non-zero pull offset hides the toolbar and the status bar, and an offset of zero shows
     * them again; toolbarOffset is updated even when the early return below is taken.
     */
    private void updateToolbarVisibility(int verticalOffset) {
        if (actionBar == null) {
            return;
        }

        if (toolbar == null) {
            return;
        }

        if (toolbarOffset != verticalOffset) {
            toolbarOffset = verticalOffset;
            if (Math.abs(verticalOffset) > 0) {
                if (View.GONE == toolbar.getVisibility()) {
                    return;
                }
                toolbar.setVisibility(View.GONE);
                RuntimeInitializer.setStatusBarHidden(getActivity(), true);
            } else {
                toolbar.setVisibility(View.VISIBLE);
                RuntimeInitializer.setStatusBarHidden(getActivity(), false);
            }
        }
    }

    private void initViews() {
        scrollTopView = findViewById(R.id.ll_scroll_top);
        refreshLayout = findViewById(R.id.ptr_refresh_layout);
        loadingView = findViewById(R.id.loading_container);
        RecyclerView recyclerView = findViewById(R.id.rv_goods);
        // The adapter is created even when the RecyclerView is missing, because showGoodsList
        // always calls it.
        adapter = new CutPriceListAdapter(this, this);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The offset is summed from the deltas and is not read from the view; only its
                    // distance from zero matters to the code below.
                    scrollOffset -= dy;

                    updateBarAlpha(scrollOffset, scrollRange);

                    if (scrollTopView != null) {
                        // The scroll-to-top view is hidden only when the summed offset is exactly
                        // back at the start.
                        scrollTopView.setVisibility(Math.abs(scrollOffset) == 0 ? View.INVISIBLE : View.VISIBLE);
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }

        if (refreshLayout != null) {
            refreshLayout.setOnPullRefreshListener(new OnPullRefreshListener() {
                @Override
                public void onPullGetData() {
                    // A pull refresh passes true so the full-screen loading view stays hidden;
                    // showGoodsList ends the refresh.
                    presenter.loadGoods(true);
                }
            });

            refreshLayout.setScrollOffsetListener(new OnScrollOffsetListener() {
                @Override
                public void onScrollOffset(int verticalOffset) {
                    updateToolbarVisibility(verticalOffset);
                }
            });
        }
    }

    /**
     * The colour ends up only on statusBarView's background; the action bar is handed a
     * transparent drawable each time.
     */
    public void setStatusBarColor(int color) {
        if (actionBar != null) {
            actionBar.m(new ColorDrawable(Color.TRANSPARENT));
        }
        if (statusBarView == null) return;
        statusBarView.setBackgroundColor(color);
    }

    @Override
    public void showGoodsList(List<BaseBean> goodsList) {
        // Replaces the whole adapter list and ends any pull refresh in progress.
        adapter.setItems(goodsList);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onItemClick(CutPriceGoodsBean goodsInfo, int position) {
        presenter.openGoodsDetail(goodsInfo, position);
    }

    @Override
    public void setPresenter(CutPricePresenter presenter) {
        // onCreate creates its own presenter; a call here replaces it for every later click and
        // retry.
        this.presenter = presenter;
    }
}
