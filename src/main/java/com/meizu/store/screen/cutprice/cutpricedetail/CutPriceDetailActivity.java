/*
 * Shows the detail screen for one cut-price activity, identified by activity, sku and order ids
 * that come from a deep-link URI or from intent extras. When login is required, setup waits for
 * the login result. Setup creates a presenter, which loads the data and calls back into
 * showDetail. showDetail fills the cover, a countdown timer, a progress bar of how far the price
 * has been cut, the discount log rows and the bottom buttons. Button clicks, the refresh menu
 * item, the share popup and the expired-share dialog all route back to the presenter. The
 * presenter, countdown timer and share popup are shared state, and the presenter is nulled in
 * onDestroy.
 */
package com.meizu.store.screen.cutprice.cutpricedetail;

import app.cache.DensityUtil;
import app.cache.ImageLoader;
import app.cache.StringUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout;
import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.net.response.cutprice.CutPriceDetailResponse;
import com.meizu.store.widget.LoadingView;
import com.meizu.store.widget.SharePopupWindow;
import com.meizu.store.widget.view.CircleImageView;

import contract.CutPriceDetailContract;
import contract.CutPriceDetailView;
import util.ScreenUtil;
import flyme.support.v7.app.ActionBar;
import flyme.support.v7.view.menu.MenuItemImpl;
import refresh.OnPullRefreshListener;

import java.lang.ref.SoftReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import tracking.CutPriceTrackKey;

public class CutPriceDetailActivity extends BaseActivity implements CutPriceDetailView {

    /**
     * Created at the end of init and nulled in onDestroy; the share and menu callbacks check it
     * for null before use.
     */
    private CutPriceDetailContract presenter;
    private SharePopupWindow sharePopup;
    private LoadingView loadingView;

    private LayoutInflater inflater;
    private PtrPullRefreshLayout refreshLayout;

    private ImageView coverImage;
    private TextView titleText;
    private TextView userNumText;

    private TextView priceText;
    private TextView originPriceText;
    private TextView floorPriceText;
    private TextView discountLogNumText;
    private TextView emptyText;
    private TextView descriptionText;

    private LinearLayout discountLogLayout;
    private RecyclerView discountLogList;
    private LinearLayout buttonLayout;

    private RelativeLayout buttonBar;

    private TextView dayText;
    private TextView daySuffixText;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private TextView imageTipText;

    private ProgressBar progressBar;
    private RelativeLayout headerView;

    private CountDownTimer countdownTimer;
    /**
     * Wall-clock time at which the current countdown was created; onTick measures elapsed time
     * from it.
     */
    private long countdownStart;

    /**
     * Last value pushed by the presenter through setShareCount; it is appended to the tracking key
     * when refresh is tapped.
     */
    private int shareCount;

    /**
     * Set in onCreate, after init or after the login request is made, and used by getElapsedTime.
     */
    private long pageStartTime;
    /**
     * First item of the options menu, retitled as refresh; showDetail hides it once the countdown
     * has run out.
     */
    private MenuItem shareMenuItem;

    /**
     * Set after the first automatic reload on countdown expiry and never reset, so each activity
     * instance reloads at most once when time runs out.
     */
    private boolean expiredRefreshed = false;

    private View stickyBar;
    private Runnable headerMarginRunnable;
    private Runnable stickyMarginRunnable;

    /**
     * Picks one of three displays by entry count; showDetail passes the list's own size, so the
     * count always matches the list. Zero shows the empty text. One to seven are inflated straight
     * into the linear layout, for example five entries give five rows. Eight or more go to a
     * RecyclerView with a new adapter.
     */
    private void showDiscountLogs(int discountLogNum, ArrayList<CutPriceDetailResponse.DataBean.DiscountLog> discountLogs) {
        // Hides both log containers so only the empty message is visible.
        if(discountLogNum == 0) {

            emptyText.setVisibility(View.VISIBLE);
            discountLogLayout.setVisibility(View.GONE);
            discountLogList.setVisibility(View.GONE);

        }else if(discountLogNum <= 7) {
            // Few entries: inflate them directly into the layout instead of using a list
            discountLogLayout.removeAllViews();
            // removeAllViews above stops rows from a previous load from piling up, because each
            // reload runs this loop again.
            for(int i = 0; i < discountLogNum; ++i) {
                View discountLogItem = inflater.inflate(R.layout.layout_discount_log_item, discountLogLayout, false);
                TextView nicknameView = discountLogItem.findViewById(R.id.name_text);
                TextView tagView = discountLogItem.findViewById(R.id.tag_text);
                TextView priceView = discountLogItem.findViewById(R.id.discount_text);
                CircleImageView avatarView = discountLogItem.findViewById(R.id.avatar_image);
                ImageLoader.loadNoFade(discountLogs.get(i).getAvatar(), avatarView);
                nicknameView.setText(discountLogs.get(i).getNickname());

                // The tag view keeps the layout's default visibility unless the entry carries a
                // non-empty tag.
                if(StringUtils.isNotEmpty(discountLogs.get(i).getTag())){
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setText(discountLogs.get(i).getTag());
                }

                // The price is inserted into the discount_number format string, for example a
                // price of 3.5 goes into that template.
                priceView.setText(String.format(getResources().getString(R.string.discount_number), discountLogs.get(i).getPrice()));
                discountLogLayout.addView(discountLogItem, i);
            }
            discountLogLayout.setVisibility(View.VISIBLE);
            discountLogList.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);

        }else {
            // Rows from an earlier short list are cleared so they don't linger behind the
            // RecyclerView.
            discountLogLayout.removeAllViews();
            discountLogLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            discountLogList.setVisibility(View.VISIBLE);
            // A fresh layout manager and adapter are set on every load with more than seven
            // entries.
            discountLogList.setLayoutManager(new LinearLayoutManager(this));
            DiscountLogAdapter discountLogAdapter = new DiscountLogAdapter();
            discountLogList.setAdapter(discountLogAdapter);
            discountLogAdapter.setData(discountLogs);
        }
    }

    /**
     * Adapter for the long discount log list with a single view type; each row reuses the item
     * layout of the short path.
     */
    class DiscountLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Must be set through setData before the list lays out; showDiscountLogs does this in the
         * same call that attaches the adapter.
         */
        ArrayList<CutPriceDetailResponse.DataBean.DiscountLog> discountLogs;

        @SuppressLint("NotifyDataSetChanged")
        void setData(ArrayList<CutPriceDetailResponse.DataBean.DiscountLog> discountLogs) {
            this.discountLogs = discountLogs;
            // The whole list is replaced at once, so a full refresh is signalled.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Reads the list set by setData, so it relies on setData having been called first.
            return discountLogs.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            // Every holder comes from onCreateViewHolder, so this check passes for each row.
            if(viewHolder instanceof DiscountLogViewHolder) {
                ((DiscountLogViewHolder) viewHolder).tagView.setVisibility(View.VISIBLE);
                ImageLoader.loadNoFade(discountLogs.get(i).getAvatar(), ((DiscountLogViewHolder) viewHolder).avatarView);
                ((DiscountLogViewHolder) viewHolder).nicknameView.setText(discountLogs.get(i).getNickname());
                // Recycled holders may carry a tag from another row, so both branches set the
                // visibility. INVISIBLE keeps the tag's space in the row, so names and prices stay
                // aligned.
                if(StringUtils.isNotEmpty(discountLogs.get(i).getTag())) {
                    ((DiscountLogViewHolder) viewHolder).tagView.setVisibility(View.VISIBLE);
                    ((DiscountLogViewHolder) viewHolder).tagView.setText(discountLogs.get(i).getTag());
                    ((DiscountLogViewHolder) viewHolder).tagView.setTag(i);
                } else {
                    ((DiscountLogViewHolder) viewHolder).tagView.setVisibility(View.INVISIBLE);
                    ((DiscountLogViewHolder) viewHolder).tagView.setText(discountLogs.get(i).getTag());
                }
                ((DiscountLogViewHolder) viewHolder).priceView.setText(String.format(getResources().getString(R.string.discount_number), discountLogs.get(i).getPrice()));

            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated with the parent but not attached, so RecyclerView can add it itself and the
            // item's layout params are still resolved.
            return new DiscountLogViewHolder(inflater.inflate(R.layout.layout_discount_log_item, viewGroup, false));
        }

        class DiscountLogViewHolder extends RecyclerView.ViewHolder{

            TextView nicknameView;
            TextView tagView;
            TextView priceView;
            CircleImageView avatarView;

            DiscountLogViewHolder(View v){
                super(v);
                nicknameView = v.findViewById(R.id.name_text);
                tagView = v.findViewById(R.id.tag_text);
                priceView = v.findViewById(R.id.discount_text);
                avatarView = v.findViewById(R.id.avatar_image);

            }

        }
    }

    /**
     * Formats a remaining time in milliseconds through StringUtils.splitTime. Indexes 0 to 2 are
     * hours, minutes and seconds. A fourth element, when present, is the day count and turns the
     * day views on. A three-element result hides them.
     */
    private void updateCountdown(long duration) {
        String[] t = StringUtils.splitTime(duration);

        if(t.length == 3) {
            dayText.setVisibility(View.GONE);
            daySuffixText.setVisibility(View.GONE);
        } else if(t.length == 4) {
            dayText.setVisibility(View.VISIBLE);
            daySuffixText.setVisibility(View.VISIBLE);
            // With four elements the day value is the last one, t[3].
            dayText.setText(t[t.length - 1]);
        }

        hourText.setText(t[0]);
        minuteText.setText(t[1]);
        secondText.setText(t[2]);

    }

    /**
     * Binds the layout views, posts top-margin adjustments for the header and sticky bar, and
     * wires the scroll and pull-refresh listeners. It must run after setContentView and before any
     * presenter callback touches the views.
     */
    private void initViews() {
        inflater = LayoutInflater.from(this);

        refreshLayout = findViewById(R.id.refresh_view);
        headerView = findViewById(R.id.header_view);
        if (headerView != null) {
            // Posted rather than run at once, so the margin is applied after the first layout
            // pass. The runnable sets the header's top margin to the value read from the action
            // bar.
            headerMarginRunnable = new Runnable() {
                @Override
                public void run() {
                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar == null) {
                        return;
                    }

                    ViewGroup.LayoutParams lp = headerView.getLayoutParams();
                    // The margin is only applied when the header sits in a RelativeLayout; other
                    // parent types are left untouched.
                    if (!(lp instanceof RelativeLayout.LayoutParams)) {
                        return;
                    }

                    ((RelativeLayout.LayoutParams) lp).topMargin = actionBar.d();
                    headerView.setLayoutParams(lp);
                }
            };

            // The runnable is kept in a field so onDestroy can remove it if it hasn't run yet.
            headerView.post(headerMarginRunnable);
        }

        buttonBar = findViewById(R.id.button_bar);
        buttonLayout = findViewById(R.id.button_layout);

        coverImage = findViewById(R.id.cover_image);

        titleText = findViewById(R.id.name_text);
        imageTipText = findViewById(R.id.image_tip_text);
        dayText = findViewById(R.id.day_text);
        daySuffixText = findViewById(R.id.day_suffix_text);
        hourText = findViewById(R.id.hour_text);
        minuteText = findViewById(R.id.minute_text);
        secondText = findViewById(R.id.second_text);
        userNumText = findViewById(R.id.user_number_text);

        originPriceText = findViewById(R.id.origin_price_text);
        floorPriceText = findViewById(R.id.floor_price_text);

        priceText = findViewById(R.id.price_text);
        discountLogNumText = findViewById(R.id.discount_log_num_text);
        emptyText = findViewById(R.id.empty_text);
        discountLogLayout = findViewById(R.id.discount_log_layout);
        discountLogList = findViewById(R.id.discount_log_list);

        stickyBar = findViewById(R.id.header_bar_layout);
        if (stickyBar != null) {
            // Same margin adjustment as for the header, applied to the sticky bar below the action
            // bar.
            stickyMarginRunnable = new Runnable() {

                @Override
                public void run() {
                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar == null) {
                        return;
                    }

                    ViewGroup.LayoutParams lp = stickyBar.getLayoutParams();
                    if (!(lp instanceof RelativeLayout.LayoutParams)) {
                        return;
                    }

                    ((RelativeLayout.LayoutParams) lp).topMargin = actionBar.d();
                    stickyBar.setLayoutParams(lp);
                }

            };
            stickyBar.post(stickyMarginRunnable);
        }

        NestedScrollView nsv = findViewById(R.id.scroll_view);
        if (nsv != null) {
            // The sticky bar is shown whenever the scroll view is away from the top and hidden at
            // scrollY 0, for example visible at 1 px and invisible at 0.
            nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (stickyBar != null) {
                        stickyBar.setVisibility(Math.abs(scrollY) != 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            });
        }

        progressBar = findViewById(R.id.progress_bar);

        if(null != discountLogList) {
            // Keeps the nested list from taking focus, so it doesn't pull the scroll position to
            // itself when it fills.
            discountLogList.setFocusable(false);
        }
        if (null != progressBar) {
            // The bar starts at zero until showDetail computes the real cut ratio.
            progressBar.setProgress(0);
        }
        descriptionText = findViewById(R.id.description_text);

        loadingView = findViewById(R.id.loading_view);

        // Pulling is turned off, so onPullGetData is not expected to run in normal use.
        refreshLayout.setEnablePull(false);
        refreshLayout.setOnPullRefreshListener(new OnPullRefreshListener() {
            @Override
            public void onPullGetData() {
                refreshLayout.x();
            }
        });

    }

    /**
     * Builds a fresh one-second CountDownTimer but does not start it; showDetail calls start()
     * right after. countdownStart is captured first so every tick measures from this moment.
     */
    private void startCountdown(final long duration) {

        countdownStart = System.currentTimeMillis();

        if(countdownTimer != null) {
            // The old timer is cancelled without running its onFinish, so no refresh is triggered.
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // The timer's own remaining value is not used for display; see onTick.
        countdownTimer = new CountDownTimer(duration, 1000) {

            @Override
            public void onFinish() {
                onCountdownFinished();
            }

            @Override
            public void onTick(long remain) {
                // Remaining time is derived from the wall clock, so late ticks don't drift. For
                // example, a duration of 90000 ms with a tick at 30500 ms after start shows 59500
                // ms.
                updateCountdown(duration - (System.currentTimeMillis() - countdownStart));
            }
        };

    }

    /**
     * Sets the title and two action bar options; it must run before initViews, whose posted
     * runnables read the action bar.
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.B(R.string.title_activity_detail);
            actionBar.r(true);
            actionBar.s(true);
        }
    }

    @Override
    public boolean isActive() {
        // Reports the view as inactive once the activity is finishing, so the presenter can drop
        // late results.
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
        // Milliseconds since onCreate recorded pageStartTime.
        return System.currentTimeMillis() - pageStartTime;
    }

    @Override
    public void showLoading(boolean show) {
        // The header is hidden while loading and shown again afterwards, so stale or empty content
        // isn't visible behind the loading view.
        if (show) {
            loadingView.startLoading();

            if(null != headerView) {
                headerView.setVisibility(View.GONE);
            }

        } else {
            loadingView.stopLoading();

            if(null != headerView) {
                headerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showLoadingState(LoadingView.LoadingState loadingState) {
        // The click listener lets an error or empty state retry by reloading the detail.
        loadingView.showState(loadingState,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.loadDetail();
                    }
                });
    }

    /**
     * Reads the ids, with URI query parameters taking priority over intent extras when the
     * activity is opened by a link. The order matters: the layout must be set before views are
     * bound, the views must be bound before the progress margin is posted, and the presenter
     * starts last so that its callbacks find every view ready.
     */
    private void init() {
        setContentView(R.layout.layout_cut_price_detail);

        String activityId;
        String skuId;
        String orderId;

        Intent intent = getIntent();
        Uri uri = intent.getData();
        // With a URI, missing query parameters come back null; extras are not consulted as a
        // fallback.
        if(uri != null){
            activityId = uri.getQueryParameter("activity");
            skuId = uri.getQueryParameter("sku");
            orderId = uri.getQueryParameter("order");
        } else {
            activityId = intent.getStringExtra("activityId");
            skuId = intent.getStringExtra("skuId");
            orderId = intent.getStringExtra("orderId");
        }

        setupActionBar();
        initViews();
        postAdjustProgressMargin();
        presenter = new CutPriceDetailPresenter(this, activityId, skuId, orderId);
        presenter.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When login is required, init runs only inside the login callback; a failed login
        // finishes the activity without building the screen.
        if(LoginHelper.isLoginRequired()) {
            LoginHelper.loginWithSimpleCallback(this, true, new LoginHelper.SimpleLoginCallback() {

                @Override
                public void onResult(boolean success, @NonNull LoginHelper.LoginStatus status) {
                    SoftReference<CutPriceDetailActivity> ref = new SoftReference<>(CutPriceDetailActivity.this);
                    if (ref.get() != null) {
                        if (success) {
                            ref.get().init();
                        } else {
                            ref.get().finish();
                        }
                    }
                }
            });
        } else {
            init();
        }

        // Runs right after the login request even though init may still be waiting, so elapsed
        // time counts from creation, not from when content appears.
        pageStartTime = System.currentTimeMillis();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_activity_detail, menu);
        // Takes the first menu item, retitles it as refresh and tints it; showDetail may later
        // hide it.
        shareMenuItem = menu.getItem(0);
        if (shareMenuItem == null) {
            return super.onCreateOptionsMenu(menu);
        }

        shareMenuItem.setTitle(R.string.refresh);
        // The tint call is only available on the support menu implementation, so other item types
        // keep their default color.
        if (shareMenuItem instanceof MenuItemImpl) {
            ((MenuItemImpl)shareMenuItem).z(ColorStateList.valueOf(
                        ContextCompat.getColor(this, R.color.app_theme_blue)));
        }

        return true;
    }

    /**
     * Posted margin runnables are removed so they cannot run after destruction. The timer is
     * cancelled without running its onFinish, so it triggers no refresh. After
     * this, callbacks that check the presenter for null do nothing.
     */
    @Override
    protected void onDestroy() {
        // The sticky bar and header runnables are removed before their references are cleared,
        // otherwise removeCallbacks would no longer reach them.
        super.onDestroy();

        if (stickyBar != null) {
            stickyBar.removeCallbacks(stickyMarginRunnable);
        }

        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
        stickyBar = null;
        stickyMarginRunnable = null;

        if(headerView != null) {
            headerView.removeCallbacks(headerMarginRunnable);
        }
        headerView = null;
        headerMarginRunnable = null;

        if(countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        presenter = null;
        shareMenuItem = null;

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            switch (item.getItemId()) {
                case R.id.menu_refresh:
                    if (presenter != null) {
                        // The tracking key combines the detail key with the current share count,
                        // for example the detail key followed by "2" after two shares.
                        String logKey = CutPriceTrackKey.CUT_PRICE_DETAIL.value + String.valueOf(shareCount);

                        TrackReporter.sendEvent(logKey,
                                logKey,
                                null,
                                null,
                                CutPriceTrackKey.CUT_PRICE_DETAIL_REFRESH.value);

                        presenter.loadDetail();
                    }
                    break;
                default:
                    break;
            }
        }

        // Falls through to the base handler for every item, including refresh, so behaviour such
        // as home navigation still applies.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sharePopup != null) {
            // Pause and resume are forwarded only when the popup has been created.
            sharePopup.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sharePopup != null) {
            sharePopup.resume();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Returning to the window with the share popup created but closed triggers a reload, for
        // example after coming back from a share target. Before the first share, sharePopup is
        // null and focus changes do nothing.
        if (sharePopup != null && !sharePopup.isShowing()) {
            if (presenter != null) {
                presenter.loadDetail();
            }
        }
    }

    /**
     * Posted so that priceText has been measured; getWidth is zero before layout.
     */
    private void postAdjustProgressMargin() {
        priceText.post(new Runnable() {
            @Override
            public void run() {
                adjustProgressMargin();
            }
        });
    }

    // Moves the price label so that it follows the progress position
    public void adjustProgressMargin(){
        // Aligns the price label's right edge with the progress point. The track width is the
        // screen width minus 32 dp. For example, on a 1080 px screen with 32 dp as 96 px, w is
        // 984; at 50 % progress left is 492, and a 200 px label gets a left margin of 292. When
        // left is no wider than the label, the margin is 0, so the label never runs off the left
        // edge.
        ScreenUtil.getScreenWidth();
        DensityUtil.dp2px(32, this);
        int w = ScreenUtil.getScreenWidth() - DensityUtil.dp2px(32,this);
        int priceWidth = priceText.getWidth();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) priceText.getLayoutParams();
        int left = w * progressBar.getProgress() / 100;
        lp.leftMargin = left <= priceWidth ? 0 : left - priceWidth;
        priceText.setLayoutParams(lp);
    }

    /**
     * Shows dashes for hours, minutes and seconds when the timer ends, then reloads once so the
     * screen picks up the expired state.
     */
    private void onCountdownFinished() {
        hourText.setText(getResources().getString(R.string.hyphen));
        minuteText.setText(getResources().getString(R.string.hyphen));
        secondText.setText(getResources().getString(R.string.hyphen));
        if(!expiredRefreshed) {
            presenter.loadDetail();
            expiredRefreshed = true;
        }
    }

    /**
     * Dispatches by operate type: 1 and 4 open the button's URL, 2 starts a share, 3 buys. Any
     * other value is ignored.
     */
    void onButtonClick(CutPriceDetailResponse.DataBean.ButtonsBean buttonsBean) {
        switch(buttonsBean.getOperateType()) {
            case 1:
                presenter.openButtonUrl(buttonsBean);
                break;
            case 2:
                presenter.onShareButtonClick();
                break;
            case 3:
                presenter.onBuyClick(buttonsBean);
                break;
            case 4:
                presenter.openButtonUrl(buttonsBean);
                break;
            default:
        }
    }

    /**
     * A null list leaves the bar as it is, while an empty list clears and hides it. Only one or
     * two buttons are built as views; each new list first clears the old ones.
     */
    private void showButtons(final ArrayList<CutPriceDetailResponse.DataBean.ButtonsBean> buttons) {
        if(buttons == null || buttons.size() == 0) {
            if (buttons != null) {
                buttonLayout.removeAllViews();
                buttonBar.setVisibility(View.GONE);
            }
        } else {
            buttonLayout.removeAllViews();
            buttonBar.setVisibility(View.VISIBLE);

            if(buttons.size() == 1) {
                // A single button fills the row with weight 1 at 38 dp high.
                TextView bt = new TextView(this);
                bt.setText(buttons.get(0).getText());
                bt.setTextColor(getResources().getColor(R.color.button_text));
                bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                bt.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtil.dp2px(38, this), 1);
                lp.gravity = Gravity.CENTER_VERTICAL;
                bt.setLayoutParams(lp);
                bt.setIncludeFontPadding(false);
                bt.setBackground(getResources().getDrawable(R.drawable.button_bg));
                ((GradientDrawable) bt.getBackground()).setColor(Color.parseColor(buttons.get(0).getColor()));
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonClick(buttons.get(0));
                    }
                });
                buttonLayout.addView(bt);

            }else if(buttons.size() == 2) {

                    // With two buttons each takes weight 1, and the 11 dp right margin here plus
                    // the 11 dp left margin on the second leave a 22 dp gap between them.
                    TextView bt1 = new TextView(this);
                    bt1.setText(buttons.get(0).getText());
                    bt1.setTextColor(getResources().getColor(R.color.button_text));
                    bt1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    bt1.setGravity(Gravity.CENTER);
                    bt1.setIncludeFontPadding(false);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtil.dp2px(38, this), 1);
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    lp.rightMargin = DensityUtil.dp2px(11,this);
                    bt1.setLayoutParams(lp);
                    bt1.setBackground(getResources().getDrawable(R.drawable.button_bg));
                    ((GradientDrawable) bt1.getBackground()).setColor(Color.parseColor(buttons.get(0).getColor()));
                    bt1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onButtonClick(buttons.get(0));
                        }
                    });
                    buttonLayout.addView(bt1);

                    TextView bt2 = new TextView(this);
                    bt2.setText(buttons.get(1).getText());
                    bt2.setTextColor(getResources().getColor(R.color.button_text));
                    bt2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    bt2.setGravity(Gravity.CENTER);
                    bt2.setIncludeFontPadding(false);
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtil.dp2px(38, this), 1);
                    lp2.leftMargin = DensityUtil.dp2px(11, this);
                    lp2.gravity = Gravity.CENTER_VERTICAL;
                    bt2.setLayoutParams(lp2);
                    bt2.setBackground(getResources().getDrawable(R.drawable.button_bg));
                    ((GradientDrawable) bt2.getBackground()).setColor(Color.parseColor(buttons.get(1).getColor()));
                    bt2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onButtonClick(buttons.get(1));
                        }
                    });
                    buttonLayout.addView(bt2);

                }
        }

    }

    /**
     * Fills every part of the screen from one response. A non-zero lastTime starts a countdown of
     * that many milliseconds. Zero stops any timer, shows dashes, shows the image tip and hides
     * the menu item. The cut progress is computed as the cut so far divided by the largest
     * possible cut.
     */
    @Override
    public void showDetail(CutPriceDetailResponse detailResponse) {

        ImageLoader.loadNoFade(detailResponse.getData().getImgUrl(), coverImage);

        if(detailResponse.getData().getLastTime() != 0) {
            // startCountdown replaces any running timer before this start call, so repeated
            // reloads never leave two timers ticking.
            startCountdown(detailResponse.getData().getLastTime());
            countdownTimer.start();
        } else {
            if(countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
            hourText.setText(getResources().getString(R.string.hyphen));
            minuteText.setText(getResources().getString(R.string.hyphen));
            secondText.setText(getResources().getString(R.string.hyphen));
        }

        if(detailResponse.getData().getLastTime() == 0) {
            imageTipText.setVisibility(View.VISIBLE);
            // If the menu has not been created yet, this step is skipped and the item stays
            // visible.
            if(null != shareMenuItem) {
                shareMenuItem.setVisible(false);
            }
        } else {
            imageTipText.setVisibility(View.GONE);
        }

        // A non-empty image text shows the tip even while time remains, overriding the GONE set
        // above.
        if(StringUtils.isNotEmpty(detailResponse.getData().getImgText())) {
            imageTipText.setText(detailResponse.getData().getImgText());
            imageTipText.setVisibility(View.VISIBLE);
        }

        // Prices arrive as strings with a currency mark, which is stripped before parsing. For
        // example, an origin of 100, a current price of 70 and a floor of 40 give a cut of 30 out
        // of a possible 60, so the ratio is 0.50 and the progress is 50. The origin and floor
        // prices must differ, because a BigDecimal cannot be built from the NaN or infinity that
        // dividing by zero produces.
        double discounted = Double.parseDouble(StringUtils.stripCurrency(detailResponse.getData().getOriginPrice()))
                - Double.parseDouble(StringUtils.stripCurrency(detailResponse.getData().getPrice()));
        double totalDiscount = Double.parseDouble(StringUtils.stripCurrency(detailResponse.getData().getOriginPrice()))
                - Double.parseDouble(StringUtils.stripCurrency(detailResponse.getData().getFloorPrice()));
        double val = new BigDecimal(discounted/totalDiscount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        progressBar.setProgress((int)(val*100));
        // Re-posted because both the label width and the progress value have just changed.
        postAdjustProgressMargin();
        titleText.setText(detailResponse.getData().getName());
        userNumText.setText(String.format(getResources().getString(R.string.user_number), String.valueOf(detailResponse.getData().getUserNum())));

        priceText.setText(String.format(getResources().getString(R.string.price), detailResponse.getData().getPrice()));
        originPriceText.setText(String.format(getResources().getString(R.string.original_price), detailResponse.getData().getOriginPrice()));
        floorPriceText.setText(String.format(getResources().getString(R.string.guaranteed_price), detailResponse.getData().getFloorPrice()));
        discountLogNumText.setText(String.format(getResources().getString(R.string.discount_log_num), String.valueOf(detailResponse.getData().getDiscountLogNum())));

        showDiscountLogs(detailResponse.getData().getDiscountLogList().size(), detailResponse.getData().getDiscountLogList());
        // The description is rendered from HTML markup.
        descriptionText.setText(Html.fromHtml(detailResponse.getData().getDescription()));
        showButtons(detailResponse.getData().getButtons());

    }

    @Override
    public void showSharePopup() {
        // The popup is created once and reused; its listener sends each share target to the
        // matching presenter call and returns false for every target.
        if (sharePopup == null) {
            Activity activity = getActivity();
            sharePopup = new SharePopupWindow(activity);
            sharePopup.setShareActionListener(new SharePopupWindow.ShareActionListener() {

                @Override
                public boolean handle(@NonNull SharePopupWindow.ShareTarget target) {
                    switch (target) {
                        case Friend:
                            if (presenter != null) {
                                presenter.onSharePlatformClick();
                            }
                            break;
                        case Friends:
                            if (presenter != null) {
                                presenter.onShareFriendsClick();
                            }
                            break;
                        case CopyToClipboard:
                            if (presenter != null) {
                                presenter.onShareTextClick();
                            }
                            break;
                        default: break;
                    }

                    return false;
                }

                // A share that reports success reloads the detail, so the new state appears.
                public void onSharePopupClosed(boolean resultOK) {
                    if (resultOK) {
                        if (presenter != null) {
                            presenter.loadDetail();
                        }
                    }
                }
            });
        }

        // Shown dimmed and anchored to the header, and only while headerView is set; onDestroy
        // clears headerView.
        if (!sharePopup.isShowing()) {
            if (headerView != null) {
                sharePopup.showDimmed(headerView, getWindow());
            }
        }
    }

    @Override
    public void showShareExpiredDialog() {
        String message = "分享过期了，要重新发起分享吗";
        View customTitle = LayoutInflater.from(getContext()).inflate(R.layout.general_menu_title_with_icon, null);
        TextView text = (TextView)customTitle.findViewById(R.id.title_text);
        text.setText(message);
        new AlertDialog.Builder(getContext())
                .setCustomTitle(customTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setPositiveButton("重新发起分享", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onShareButtonClick();
                    }
                })
                .setNegativeButton("算了吧", null)
                .show();
    }

    @Override
    public void setShareCount(int count) {
        this.shareCount = count;
    }

}
