/*
 * Shows a two-column grid of products filtered by one of three price ranges, so the user can add
 * items toward the free-postage threshold. onCreate reads the selected total and the threshold
 * from the intent, then creates the presenter, whose start() loads the first range. The presenter
 * answers through the MakeUpOrderView methods here to toggle loading and show the list or a retry
 * state. minPrice and maxPrice hold the active range, which tab clicks, scroll paging and retry
 * all reuse. A confirmed add-to-cart adds the tapped price to selectedPrice and redraws the
 * summary.
 */
package com.meizu.store.screen.freepostage;

import app.cache.DensityUtil;

import tracking.PostageTrackKey;

import listener.OrderItemListener;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.bean.shoppingcart.CartItemBean;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.net.response.freepostage.GetMakeUpOrderResponse;
import com.meizu.store.widget.LoadingView;
import com.meizu.store.widget.view.RVGridSpacingDecoration;

import flyme.support.v7.app.ActionBar;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MakeUpAnOrderActivity extends BaseActivity implements View.OnClickListener, MakeUpOrderView, OrderItemListener {
    private LoadingView loadingView;
    private RelativeLayout contentLayout;
    private TextView tabOneText, tabTwoText, tabThreeText;
    private View tabOneIndicator, tabTwoIndicator, tabThreeIndicator;
    private TextView remainingText, totalText;
    /**
     * addedPrice holds the latest add-to-cart price until the presenter confirms it; selectedPrice
     * is the running total shown at the bottom; freePostagePrice is the threshold that total is
     * compared against.
     */
    private BigDecimal addedPrice, selectedPrice, freePostagePrice;
    private RVMakeUpOrderAdapter adapter;
    private MakeUpOrderPresenter presenter;
    /**
     * Bounds of the active price range, sent with every orders request; 0 to 40 matches the range
     * the presenter's start() loads.
     */
    private int minPrice = 0;
    private int maxPrice = 40;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_up_an_order);
        TrackReporter.sendPageLoad(PostageTrackKey.LIST_PAGE_POSTAGE.value);
        initActionBar();
        initViews();
        // Both extras must be present as numeric strings, or the BigDecimal constructor throws;
        // both are needed by updatePriceText below.
        selectedPrice = new BigDecimal(getIntent().getStringExtra("select_price"));
        freePostagePrice  = new BigDecimal(getIntent().getStringExtra("free_postage_price"));
        // Created directly rather than through setPresenter; start() shows the loading view and
        // requests the 0 to 40 range, page one.
        presenter = new MakeUpOrderPresenterImpl(this);
        presenter.start();
        // Runs after initViews, so remainingText and totalText are already looked up.
        updatePriceText();
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.C(getResources().getString(R.string.make_up_an_order));
            actionBar.r(false);
            View titleView = LayoutInflater.from(this).inflate(R.layout.actionbar_with_back_icon, null);
            actionBar.o(titleView);
            View backView = titleView.findViewById(R.id.iv_back);
            // This listener is attached before onCreate assigns the presenter, hence the null
            // check before recording the back event.
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.trackEvent(PostageTrackKey.BACK_POSTAGE.value);
                    }
                    finish();
                }
            });
        }
    }

    private void initViews() {
        loadingView = (LoadingView) findViewById(R.id.vc_lv);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        RelativeLayout priceRange1 = (RelativeLayout) findViewById(R.id.price_range_1);
        RelativeLayout priceRange2 = (RelativeLayout) findViewById(R.id.price_range_2);
        RelativeLayout priceRange3 = (RelativeLayout) findViewById(R.id.price_range_3);

        // findViewById returns null when an id is absent from the layout, so each range header is
        // guarded before getting this activity as its click handler.
        if (priceRange1 != null) {
            priceRange1.setOnClickListener(this);
        }

        if (priceRange2 != null) {
            priceRange2.setOnClickListener(this);
        }

        if (priceRange3 != null) {
            priceRange3.setOnClickListener(this);
        }

        tabOneText = findViewById(R.id.tab_one_text);
        tabTwoText = findViewById(R.id.tab_two_text);
        tabThreeText = findViewById(R.id.tab_three_text);
        tabOneIndicator = findViewById(R.id.tab_one_indicator);
        tabTwoIndicator = findViewById(R.id.tab_two_indicator);
        tabThreeIndicator = findViewById(R.id.tab_three_indicator);
        TextView returnText = (TextView) findViewById(R.id.tv_return);
        if (returnText != null) {
            returnText.setOnClickListener(this);
        }

        remainingText = (TextView) findViewById(R.id.tv_remaining);
        totalText = (TextView) findViewById(R.id.tv_total);
        RecyclerView orderListRv = (RecyclerView) findViewById(R.id.rv);
        // The adapter is created before the RecyclerView null check, so showOrders has an adapter
        // to update even if the list view is missing.
        adapter = new RVMakeUpOrderAdapter(getApplicationContext(), this);
        if (orderListRv == null) {
            return;
        }
        orderListRv.setLayoutManager(new GridLayoutManager(this, 2));
        orderListRv.addItemDecoration(new RVGridSpacingDecoration(2,
                DensityUtil.dp2px(4, this), DensityUtil.dp2px(8, this)));
        orderListRv.setAdapter(adapter);
        // Asks for the next page when scrolling stops with the final item fully visible, the last
        // scroll step moved down and fewer items are shown than the server's total; e.g. 24 of 60
        // shown with item 23 fully visible triggers a load.
        orderListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Overwritten on each onScrolled call, so it reflects only the direction of the most
            // recent scroll step.
            boolean scrollingDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个完全可见的列表项
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    // 获取布局中Item的数量
                    int totalItemCount = manager.getItemCount();
                    // 判断lastVisibleItem是否是最后一个Item，是，表明可能还需要加载数据
                    if (lastVisibleItem == (totalItemCount - 1) && scrollingDown
                            && totalItemCount < presenter.getTotalElements()) {
                                // loadMore is true, so the presenter appends, choosing the page
                                // from how many items it already holds, within the current
                                // minPrice to maxPrice range.
                                presenter.loadOrders(minPrice, maxPrice, 1, true);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollingDown = dy > 0;
            }
        });
    }

    /**
     * The shortfall is freePostagePrice minus selectedPrice: 99 and 59.5 give 39.5, shown in the
     * remaining-amount text, while a zero or negative shortfall shows the make_up string instead.
     */
    private void updatePriceText() {
        double diffPrice = freePostagePrice.subtract(selectedPrice).doubleValue();
        if (diffPrice > 0) {
            remainingText.setText(String.format(getResources().getString(R.string.make_up_remaining_amount_text), String.valueOf(diffPrice)));
        } else {
            remainingText.setText(getResources().getString(R.string.make_up));
        }
        totalText.setText(String.format(getResources().getString(R.string.price_text), selectedPrice.toString()));
    }

    /**
     * tab选项改变
     */
    private void selectTab(int position) {
        // Highlights the chosen tab's text and shows only its indicator; any position other than
        // 1, 2 or 3 changes nothing.
        switch (position) {
            case 1:
                tabOneText.setTextColor(getResources().getColor(R.color.color_3b97ff));
                tabTwoText.setTextColor(getResources().getColor(R.color.color_66000000));
                tabThreeText.setTextColor(getResources().getColor(R.color.color_66000000));
                tabOneIndicator.setVisibility(View.VISIBLE);
                tabTwoIndicator.setVisibility(View.GONE);
                tabThreeIndicator.setVisibility(View.GONE);
                break;
            case 2:
                tabOneText.setTextColor(getResources().getColor(R.color.color_66000000));
                tabTwoText.setTextColor(getResources().getColor(R.color.color_3b97ff));
                tabThreeText.setTextColor(getResources().getColor(R.color.color_66000000));
                tabOneIndicator.setVisibility(View.GONE);
                tabTwoIndicator.setVisibility(View.VISIBLE);
                tabThreeIndicator.setVisibility(View.GONE);
                break;
            case 3:
                tabOneText.setTextColor(getResources().getColor(R.color.color_66000000));
                tabTwoText.setTextColor(getResources().getColor(R.color.color_66000000));
                tabThreeText.setTextColor(getResources().getColor(R.color.color_3b97ff));
                tabOneIndicator.setVisibility(View.GONE);
                tabTwoIndicator.setVisibility(View.GONE);
                tabThreeIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onSelectionChanged() {
        // Called by the presenter after a successful add; it relies on addedPrice having been set
        // by onAddToCart before the request.
        selectedPrice = selectedPrice.add(addedPrice);
        updatePriceText();
    }

    @Override
    public void onItemClick(String itemNumber, String skuId, int position) {
        presenter.openDetail(itemNumber, skuId, position);
    }

    @Override
    public void onAddToCart(CartItemBean cartItemBean, String price, int position) {
        // Reset to the tapped item's price alone, parsed from the string the adapter passes; it
        // reaches the total only once the cart request succeeds.
        addedPrice = new BigDecimal(0);
        addedPrice = addedPrice.add(new BigDecimal(price));
        presenter.addToCart(cartItemBean, position);
    }

    @Override
    public boolean isActive() {
        // The presenter's callbacks check this before showing orders or the retry state, so
        // results arriving while the activity finishes are not shown.
        return !isFinishing();
    }

    @Override
    public void showOrders(ArrayList<GetMakeUpOrderResponse.DataBean.ContentBean> items) {
        // The presenter passes its whole accumulated list, so each call redraws every loaded page.
        adapter.updateItems(items);
    }

    @Override
    public void setRetryListener(LoadingView.LoadingState state) {
        // Retry reloads page one of the range held in minPrice and maxPrice, discarding items
        // already loaded.
        loadingView.showState(state, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadOrders(minPrice, maxPrice, 1, false);
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setPresenter(MakeUpOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading(boolean loading) {
        // The spinner and the content are shown one at a time: content is hidden while loading and
        // revealed when it ends.
        if (loading) {
            loadingView.showLoading();
            contentLayout.setVisibility(View.GONE);
        } else {
            loadingView.hideLoading();
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each range tab sets the bounds before loading, so later paging and retries use the same
        // range; the presenter derives its tracking index from minPrice 0, 40 or 100, so these
        // starts must stay in step with it.
        switch (v.getId()) {
            case R.id.price_range_1:
                minPrice = 0;
                maxPrice = 40;
                presenter.loadOrders(minPrice, maxPrice, 1, false);
                selectTab(1);
                break;
            case R.id.price_range_2:
                minPrice = 40;
                maxPrice = 100;
                presenter.loadOrders(minPrice, maxPrice, 1, false);
                selectTab(2);
                break;
            case R.id.price_range_3:
                minPrice = 100;
                maxPrice = 1000000;
                presenter.loadOrders(minPrice, maxPrice, 1, false);
                selectTab(3);
                break;
            case R.id.tv_return:
                TrackReporter.sendEvent("postage", "postage", null,
                        null, PostageTrackKey.BACK_TO_CART_POSTAGE.value);
                finish();
                break;
            default:
                break;
        }
    }
}
