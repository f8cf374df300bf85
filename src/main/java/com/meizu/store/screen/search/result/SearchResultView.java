/*
 * Builds the search result screen. The screen has a two-column product grid, sort tabs for
 * default, sales and price, a slide-down filter panel with an in-stock switch, a back-to-top
 * button and a loading/error view. User actions go to the presenter, which answers through the
 * SearchResultDisplay methods to update tabs, the arrow, the panel and the list. searchKeyword
 * clears the list and asks the presenter to search. Settling at the last row after a downward
 * scroll asks the presenter for more. setPresenter has to run before any search, click or
 * end-of-list scroll, because those handlers call the presenter directly.
 */
package com.meizu.store.screen.search.result;

import app.cache.DarkModeHelper;
import app.cache.DensityUtil;
import app.cache.StringUtils;
import app.cache.TextSizeUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.net.response.productlist.ProductListItem;
import com.meizu.store.ui.view.MZStoreSwitch;
import com.meizu.store.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultView extends RelativeLayout implements
        SearchResultDisplay, View.OnClickListener,
        SearchResultAdapter.OnItemClickListener, BaseActivity.ActivityCallback {

    private TextView defaultSortView;
    private TextView salesSortView;
    private TextView priceSortView;
    private ImageView arrowIcon;
    private View backToTopView;
    private RecyclerView recyclerView;
    private LoadingView loadingView;
    private View panelView;
    private LinearLayout filterContainer;
    private MZStoreSwitch priceSwitch;
    private View overlayView;
    private View slidingView;

    /**
     * Created in initViews with this view as its click listener.
     */
    private SearchResultAdapter adapter;

    /**
     * Built once and reused on every show and hide of the filter panel.
     */
    private TranslateAnimation slideInAnimation = null;
    private TranslateAnimation slideOutAnimation = null;
    private AlphaAnimation fadeInAnimation = null;
    private AlphaAnimation fadeOutAnimation = null;
    /**
     * Running sum of the negated scroll deltas since the last reset; 0 means the list is back
     * where it started.
     */
    private int scrollOffset;

    private SearchResultPresenter presenter;
    private String keyword;

    public SearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Runs from the constructor and inflates the layout into this RelativeLayout; the adapter must
     * exist before the RecyclerView is wired to it.
     */
    final void initViews() {
        inflate(getContext(), R.layout.search_result_layout, this);
        setBackgroundResource(R.color.base_window_background);
        adapter = new SearchResultAdapter(getContext(), this);

        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(300);

        // The panel slides from one full own height above its place down to its place in 300 ms;
        // slideOutAnimation runs the same path in reverse.
        slideInAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        slideInAnimation.setDuration(300);

        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(300);

        slideOutAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);

        slideOutAnimation.setDuration(300);

        recyclerView = findViewById(R.id.recyclerView);

        // Products take one of the two spans, so two cards share a row; the footer and no-result
        // rows take both spans and fill the width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        GridLayoutManager.SpanSizeLookup sizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (recyclerView.getAdapter().getItemViewType(position) == SearchResultAdapter.ITEM_VIEW_TYPE_PRODUCT) {
                    return 1;
                }
                return 2;
            }
        };

        sizeLookup.setSpanIndexCacheEnabled(true);
        gridLayoutManager.setSpanSizeLookup(sizeLookup);

        // A 4 dp gap is converted to pixels once for the decoration.
        SpacingItemDecoration decoration = new SpacingItemDecoration(
                DensityUtil.dpToPx(4, getContext()));

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(decoration);

        defaultSortView = findViewById(R.id.sortDefault);
        // The default tab starts selected and bold, the same state resetFilters and
        // selectDefaultSort restore.
        defaultSortView.setSelected(true);
        if (defaultSortView != null && defaultSortView.getPaint() != null) {
            defaultSortView.getPaint().setFakeBoldText(true);
        }
        backToTopView = findViewById(R.id.backToTopView);
        salesSortView = findViewById(R.id.sortSale);
        priceSortView = findViewById(R.id.sortPrice);
        arrowIcon = findViewById(R.id.arrowIcon);
        filterContainer = findViewById(R.id.filterContainer);
        panelView = findViewById(R.id.panelView);
        overlayView = findViewById(R.id.overlayView);
        slidingView = findViewById(R.id.slidingView);

        priceSwitch = findViewById(R.id.priceSwitch);

        // All five targets share onClick, which ignores them while the filter container is hidden.
        findViewById(R.id.sortDefault).setOnClickListener(this);
        findViewById(R.id.flArrow).setOnClickListener(this);
        findViewById(R.id.rlPrice).setOnClickListener(this);
        overlayView.setOnClickListener(this);
        findViewById(R.id.filterContainer2).setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Holds whether the last scroll moved down, so coming to rest at the end while
            // scrolling up does not ask for another page.
            boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                // Example: with 11 rows the footer is position 10; if it is completely visible
                // when scrolling stops after a downward move, onLoadMore fires.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1
                        && scrolledDown) {
                    presenter.onLoadMore();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolledDown = dy > 0;
                // The back-to-top button is hidden only while the list sits at its top
                scrollOffset -= dy;
                if (backToTopView != null) {
                    int abs = Math.abs(scrollOffset);
                    backToTopView.setVisibility((abs == 0) ? INVISIBLE : VISIBLE);
                }
            }
        });
        if (priceSwitch != null)
            priceSwitch.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        toggleSwitch();
                        if (priceSwitch != null && presenter != null) {
                            presenter.onInStockChanged(priceSwitch.isChecked());
                        }

                    }
                    if (MotionEvent.ACTION_UP == event.getAction()) {
                        v.performClick();
                    }

                    return true;
                }
            });

        loadingView = findViewById(R.id.loadingView);
    }

    private void toggleSwitch() {
        if (priceSwitch != null) {
            priceSwitch.setChecked(!priceSwitch.isChecked());
        }
    }

    /**
     * Stored for the presenter through setLoadingState and getLoadingState; nothing else in this
     * class reads it.
     */
    private boolean loadingState = false;

    @Override
    public boolean getLoadingState() {
        return this.loadingState;
    }

    /**
     * Clears the list and resets the scroll tracking and back-to-top button so they match the
     * empty list, then asks the presenter to search for the current keyword.
     */
    private void resetSearch() {
        adapter.clearData();
        recyclerView.scrollToPosition(0);
        scrollOffset = 0;
        if (backToTopView != null) {
            backToTopView.setVisibility(INVISIBLE);
        }
        presenter.onSearch(keyword);
    }

    private void setFilterContainerVisible(boolean isVisible) {
        if (isVisible) {
            filterContainer.setVisibility(VISIBLE);
        } else {
            filterContainer.setVisibility(GONE);
        }
    }

    /**
     * Applies the size to the three sort tabs through TextSizeUtil.
     */
    public void setSortTextSize(int textSize) {
        TextSizeUtil.adjustTextSize(textSize, 48, defaultSortView, salesSortView, priceSortView);
    }

    @Override
    public void setPresenter(SearchResultPresenter searchResultPresenter) {
        this.presenter = searchResultPresenter;
    }

    @Override
    public void onItemClick(ProductListItem item) {
        presenter.onProductClick(item);
    }

    /**
     * The keyword is stored before resetSearch because resetSearch passes this field to the
     * presenter.
     */
    public void searchKeyword(@NonNull String keyword) {
        this.keyword = keyword;
        resetSearch();
    }

    @Override
    public void setAdapterLoading(boolean loading) {
        adapter.setLoading(loading);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showProductList(List<ProductListItem> list, String keyword) {
        // Any open filter panel is hidden at once, without animation.
        if (panelView.getVisibility() == View.VISIBLE) {
            panelView.setVisibility(View.GONE);
        }
        // A non-empty keyword hides the filter bar; while it is hidden, onClick ignores every sort
        // and filter tap.
        if (StringUtils.isNotEmpty(keyword)) {
            setFilterContainerVisible(false);
        } else {
            setFilterContainerVisible(true);
        }
        if (adapter != null) {
            adapter.setData(list, false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNetworkError() {
        // The retry button of the no-network state asks the presenter to retry.
        loadingView.showState(LoadingView.LoadingState.NO_NETWORK, new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.retry();
            }
        });
    }

    @Override
    public void setProductListData(ArrayList<ProductListItem> list) {
        adapter.setData(list, false);
    }

    @Override
    public void setPriceSortArrow(boolean isUp) {
        // Clears any dark-mode tint that resetFilters or selectDefaultSort applied to the neutral
        // arrow.
        arrowIcon.clearColorFilter();
        if (isUp) {
            arrowIcon.setImageResource(R.drawable.icon_arrow_up);
        } else {
            arrowIcon.setImageResource(R.drawable.icon_arrow_down);
        }
    }

    @Override
    public void setLoadingRetryListener(LoadingView.LoadingState loadingStatus) {
        loadingView.showState(loadingStatus, new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onRetryClick();
            }
        });
    }

    @Override
    public void setLoadingState(boolean isLoadingState) {
        this.loadingState = isLoadingState;

    }

    @Override
    public void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void showFilterPanel(boolean fromNoSkuResult) {
        // The switch is set to the argument before the panel animates in, so the panel opens
        // already showing that state.
        if (priceSwitch != null) {
            priceSwitch.setChecked(fromNoSkuResult);
        }

        slidingView.startAnimation(slideInAnimation);
        overlayView.startAnimation(fadeInAnimation);
        panelView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissFilterPanel(boolean animated) {
        if (animated) {
            // Hiding the panel in onAnimationEnd keeps it on screen while it slides out; a panel
            // that is not visible is left alone.
            if (panelView.getVisibility() == View.VISIBLE) {
                slidingView.startAnimation(slideOutAnimation);
                overlayView.startAnimation(fadeOutAnimation);
                slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        panelView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        } else {
            panelView.setVisibility(View.GONE);
        }
        // On both paths the price tab's selection and boldness then follow the switch.
        if (priceSwitch != null) {
            setPriceSelected(priceSwitch.isChecked());
        }
    }

    @Override
    public void setPriceSelected(boolean checked) {
        if (checked) {
            priceSortView.setSelected(true);
        } else {
            priceSortView.setSelected(false);
        }
        if (priceSortView != null && priceSortView.getPaint() != null) {
            priceSortView.getPaint().setFakeBoldText(checked);
        }

    }

    @Override
    public void dismissFilterPanelAnimated() {
        dismissFilterPanel(true);
    }

    @Override
    public void onClick(View view) {
        // Every handled tap is ignored while the filter container is not VISIBLE.
        if (filterContainer.getVisibility() != VISIBLE) {
            return;
        }
        switch (view.getId()) {
            case R.id.sortDefault:
                presenter.onDefaultSortSelected();
                break;
            case R.id.rlPrice:
                presenter.onPriceSortToggled();
                break;
            case R.id.overlayView:
                presenter.onViewRestored();
                break;
            case R.id.filterContainer2:
                presenter.onFilterClick();
                break;
            case R.id.flArrow:
                // Passes true when the panel is hidden, i.e. when this tap should open it.
                presenter.onRefreshStateChanged(panelView.getVisibility() == View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void resetFilters() {
        if (priceSwitch != null) {
            priceSwitch.setChecked(false);
        }
        defaultSortView.setSelected(true);
        if (defaultSortView != null && defaultSortView.getPaint() != null) {
            defaultSortView.getPaint().setFakeBoldText(true);
        }
        priceSortView.setSelected(false);
        if (priceSortView != null && priceSortView.getPaint() != null) {
            priceSortView.getPaint().setFakeBoldText(false);
        }
        salesSortView.setSelected(false);
        if (salesSortView != null && salesSortView.getPaint() != null) {
            salesSortView.getPaint().setFakeBoldText(false);
        }
        arrowIcon.setImageResource(R.drawable.icon_arrow_normal);
        if (DarkModeHelper.isDarkMode(getContext())) {
            arrowIcon.setColorFilter(Color.parseColor("#CCCCCC"));
        } else {
            arrowIcon.clearColorFilter();
        }
    }

    @Override
    public boolean isViewAttached() {
        return isAttachedToWindow();
    }

    @Override
    public void showLoading() {
        loadingView.startLoading();
    }

    @Override
    public void hideLoading() {
        loadingView.stopLoading();
    }

    @Override
    public void selectDefaultSort() {
        if (DarkModeHelper.isDarkMode(getContext())) {
            arrowIcon.setColorFilter(Color.parseColor("#CCCCCC"));
        } else {
            arrowIcon.clearColorFilter();
        }
        arrowIcon.setImageResource(R.drawable.icon_arrow_normal);
        defaultSortView.setSelected(true);
        if (defaultSortView != null && defaultSortView.getPaint() != null) {
            defaultSortView.getPaint().setFakeBoldText(true);
        }

        salesSortView.setSelected(false);
        if (salesSortView != null && salesSortView.getPaint() != null) {
            salesSortView.getPaint().setFakeBoldText(false);
        }
    }

    @Override
    public void selectSalesSort() {
        defaultSortView.setSelected(false);
        if (defaultSortView != null && defaultSortView.getPaint() != null) {
            defaultSortView.getPaint().setFakeBoldText(false);
        }
        salesSortView.setSelected(true);
        if (salesSortView != null && salesSortView.getPaint() != null) {
            salesSortView.getPaint().setFakeBoldText(true);
        }
    }

    @Override
    public void togglePriceSwitch() {
        toggleSwitch();
        if (priceSwitch != null && priceSortView != null) {
            priceSortView.setSelected(priceSwitch.isChecked());
        }
        if (priceSwitch != null && priceSortView != null && priceSortView.getPaint() != null) {
            priceSortView.getPaint().setFakeBoldText(priceSwitch.isChecked());
        }

        if (presenter != null && priceSwitch != null) {
            presenter.onInStockChanged(priceSwitch.isChecked());
        }
    }

    @Override
    public void onActivityCallback(boolean force) {
        presenter.onActivityCallback(force);
    }

}
