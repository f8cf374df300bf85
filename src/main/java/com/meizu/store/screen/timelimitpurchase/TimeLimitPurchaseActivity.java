/*
 * Runs a time-limited sale screen: a horizontal strip of time-slot tiles sits above a pager with
 * one fragment per tile, plus a status label and an hour/minute/second countdown for the shown
 * tile. onCreate reads an item id and goods type from the intent, builds the views and starts a
 * presenter, which reports back through showTiles, setServerTime and onSystemTimeSynced. showTiles
 * clips each tile's end to the next tile's start, picks the tile that matches the current time,
 * builds or reloads the fragments, and schedules refreshRunnable to switch to the next tile when
 * it starts. Times are compared against the larger of the stored server time and the device clock.
 * Tile clicks, page swipes and fragment timer ends each keep the selected tile, the pager page and
 * the countdown in step.
 */
package com.meizu.store.screen.timelimitpurchase;

import app.cache.StringUtils;
import app.cache.ViewPagerUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.bean.timelimit.TimeLimitTileBean;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.screen.timelimitpurchase.fragment.TimeLimitPurchaseFragment;
import com.meizu.store.widget.LoadingView;

import flyme.support.v7.app.ActionBar;

import java.util.ArrayList;

public class TimeLimitPurchaseActivity extends BaseActivity implements TimeLimitView,
        TimeLimitPurchaseTitleAdapter.TileClickListener, TimeLimitPurchaseFragment.TimeLimitListener {

    private TimeLimitPresenter presenter;
    private TimeLimitPurchaseTitleAdapter titleAdapter;

    private RecyclerView titleRecycler;
    private LinearLayout countdownLayout;
    private TextView timerHourText;
    private TextView timerMinuteText;
    private TextView timerSecondText;
    private ArrayList<TimeLimitPurchaseFragment> fragments;
    private ViewPager viewPager;

    /**
     * End time of the tile whose countdown is running, already clipped to the next tile's start;
     * onSystemTimeSynced restarts the countdown toward this value.
     */
    private long tileEndTime;

    /**
     * Parsed from the intent only when numeric, otherwise 0; showTiles passes it to the current
     * tile's fragment only.
     */
    private int itemId;
    private int goodsType;
    private ArrayList<TimeLimitTileBean> tiles;
    /**
     * Last selected page; trackTileClick reads it as the previous tile before it is overwritten.
     */
    private int selectedIndex;


    /**
     * Tile found active in showTiles; stays at its previous value (0 at first) when no tile
     * matches.
     */
    private int currentTileIndex;
    /**
     * First tile whose start lies after the server time, which refreshRunnable switches to; equals
     * currentTileIndex when none starts later.
     */
    private int upcomingTileIndex;

    private LoadingView loadingView;
    private LinearLayout contentLayout;
    private TextView statusText;
    /**
     * Server time in ms; every write goes through Math.max with the device clock, so it never
     * falls behind the device time at that moment.
     */
    private long serverTime;
    /**
     * Device time when the current countdown began; onTick measures elapsed time from here.
     */
    private long localTimeAtSync;
    private CountDownTimer countDownTimer;
    private Handler handler;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Fires when the upcoming tile's start time arrives. It pushes a fresh time to the title
     * adapter so labels are recomputed, selects and scrolls to the new tile, rebinds it and its
     * neighbour, recomputes status and countdown, asks that page's fragment to refresh its timers,
     * and finally moves the pager.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        @SuppressLint("NotifyDataSetChanged")
        public void run() {
            titleAdapter.setCurrentTime(Math.max(System.currentTimeMillis(), serverTime));
            titleAdapter.notifyItemChanged(currentTileIndex);
            titleAdapter.selectTile(upcomingTileIndex);
            titleRecycler.scrollToPosition(upcomingTileIndex);
            if (tiles != null && tiles.size() != 0) {
                titleAdapter.notifyItemChanged(upcomingTileIndex);
                if (upcomingTileIndex < tiles.size() - 1) {
                    titleAdapter.notifyItemChanged(upcomingTileIndex + 1);
                    titleAdapter.notifyDataSetChanged();
                }
            }
            updateCurrentTile(upcomingTileIndex);
            // The lookup may return null when the pager has not created that page yet, so the
            // timer refresh is skipped; a non-null result is cast on the assumption that every
            // page is a TimeLimitPurchaseFragment.
            Fragment fragment = ViewPagerUtils.getSwitcherFragment(
                    getSupportFragmentManager(), viewPager, upcomingTileIndex);
            if (fragment != null) {
                ((TimeLimitPurchaseFragment) fragment).refreshTimers();
            }
            viewPager.setCurrentItem(upcomingTileIndex);
        }
    };

    /**
     * Tracking runs before selectedIndex changes so the event carries both the old and the new
     * tile. Moving the pager fires onPageSelected when the page actually changes, and that
     * listener does the label and countdown work.
     */
    @Override
    public void onTileSelected(int position) {
        int lastTabIndex = selectedIndex;
        trackTileClick(position, lastTabIndex);
        viewPager.setCurrentItem(position);
        selectedIndex = position;

    }

    /**
     * Pull-to-refresh from a fragment; the presenter is null-checked because onCreate may still be
     * setting it up.
     */
    @Override
    public void onRefresh() {
        if (presenter != null) {
            this.presenter.loadData(true);
        }
    }

    @Override
    public boolean isActive() {
        return !this.isFinishing();
    }

    /**
     * Called when a fragment's timer for the given position ends. The tile is relabelled with a
     * fresh time; unless it is the last tile, the pager and selection move to the next one. For
     * example, with 3 tiles, finishing tile 1 moves to page 2, while finishing tile 2 only
     * relabels it.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onTimerFinished(int position) {
        titleAdapter.setCurrentTime(Math.max(serverTime, System.currentTimeMillis()));
        if (tiles == null || tiles.size() == 0) {
            return;
        }
        titleAdapter.notifyItemChanged(position);
        if (position < tiles.size() - 1) {
            viewPager.setCurrentItem(position + 1);
            selectedIndex = position + 1;
            titleAdapter.notifyItemChanged(position + 1);
            titleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the given loading state; its click retries with refreshing false, unlike pull refresh.
     */
    @Override
    public void setRetryListener(LoadingView.LoadingState state) {
        this.loadingView.showState(state, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeLimitPurchaseActivity.this.presenter.loadData(false);
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Exactly one of the content layout and the loading view is visible after each call.
     */
    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            contentLayout.setVisibility(View.GONE);
            this.loadingView.showLoading();
            this.loadingView.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            this.loadingView.hideLoading();
            this.loadingView.setVisibility(View.GONE);
        }
    }


    /**
     * The item id is parsed only when its extra is numeric, and goodsType is read only when the
     * item id was accepted. Views and the title adapter are created before the presenter starts,
     * so the presenter's calls to setServerTime or showTiles find them in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_limit_purchase);
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            if (bundle.getString("itemId") != null && StringUtils.isNumeric(bundle.getString("itemId"))) {
                itemId = Integer.parseInt((bundle.getString("itemId")));
                if (bundle.getString("goodsType") != null && StringUtils.isNumeric(bundle.getString("goodsType"))) {
                    goodsType = Integer.parseInt((bundle.getString("goodsType")));
                }
            }
        }
        setupActionBar();
        initViews();
        localTimeAtSync = System.currentTimeMillis();
        presenter = new TimeLimitPresenterImpl(this);
        presenter.start();
    }

    /**
     * Cancels the countdown and removes any pending refresh so neither runs after the screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
            refreshRunnable = null;
            handler = null;
        }
    }

    /**
     * Takes a new tile list from the presenter. It resets the time base, clips each tile's end,
     * finds the active tile, reuses or rebuilds the pages, re-registers the page listener, selects
     * the active tile, and schedules the switch to the next upcoming tile.
     */
    @Override
    public void showTiles(ArrayList<TimeLimitTileBean> tiles) {
        localTimeAtSync = System.currentTimeMillis();
        serverTime = Math.max(System.currentTimeMillis(), serverTime);
        titleAdapter.setCurrentTime(serverTime);
        this.tiles = tiles;
        // Clip each tile's end to the next tile's start and find the tile matching the server time
        for (int index = 0; index < tiles.size(); index++) {
            long startTime = tiles.get(index).getStartTime();
            long endTime = tiles.get(index).getEndTime();
            if (index < tiles.size() - 1) {
                long nextStartTime = tiles.get(index + 1).getStartTime();
                long nextEndTime = tiles.get(index + 1).getEndTime();
                // The end is written back into the bean, so later code and the title adapter see
                // the clipped value. Example: tile A runs 10:00–14:00 and tile B starts at 12:00,
                // so A now ends at 12:00.
                tileEndTime = Math.min(nextStartTime, endTime);
                tiles.get(index).setEndTime(tileEndTime);
                // Later indices overwrite earlier matches, so the last match wins. Example: with
                // tiles starting at 10:00, 12:00 and 14:00 and a server time of 13:00, index 0
                // sees the time inside tile 1 and picks 1, and neither later index changes that. A
                // time between this tile's original end and the next start keeps this tile.
                if (serverTime >= startTime) {
                    if (serverTime >= nextStartTime && serverTime < nextEndTime) {
                        currentTileIndex = index + 1;
                    } else if (serverTime < nextStartTime && serverTime > endTime) {
                        currentTileIndex = index;
                    }
                }
            } else {
                // For the last tile, a time inside its range or past its end selects it; only the
                // in-range case also sets tileEndTime.
                if (serverTime >= startTime && serverTime < endTime) {
                    tileEndTime = endTime;
                    currentTileIndex = index;
                } else if (serverTime > endTime) {
                    currentTileIndex = index;
                }
            }
        }
        titleAdapter.setTiles(tiles);
        updateCurrentTile(currentTileIndex);
        // When the page count matches the new tile count, the existing fragments are reloaded in
        // place rather than rebuilt.
        if (this.fragments != null && this.fragments.size() != 0
                && this.fragments.size() == tiles.size()) {
            for (int i = 0; i < this.fragments.size(); i++) {
                this.fragments.get(i).reload();
            }
        } else {
            this.fragments = new ArrayList<>();
            for (int i = 0; i < tiles.size(); i++) {
                // Reuses a fragment already attached to the pager at this position, for example
                // after the activity is recreated, and creates one otherwise.
                TimeLimitPurchaseFragment timeLimitPurchaseFragment =
                        (TimeLimitPurchaseFragment)
                                ViewPagerUtils.getSwitcherFragment(getSupportFragmentManager(), viewPager, i);
                if (timeLimitPurchaseFragment == null) {
                    timeLimitPurchaseFragment = new TimeLimitPurchaseFragment();
                }

                // All arguments are passed as strings; the end time is clipped to the next tile's
                // start in the same way as above.
                Bundle bundle = new Bundle();
                bundle.putString("systemtime", String.valueOf(serverTime));
                bundle.putString("time", tiles.get(i).getTime());
                bundle.putString("startTime", String.valueOf(tiles.get(i).getStartTime()));
                long filterEndTime;
                if (i == tiles.size() - 1) {
                    filterEndTime = tiles.get(i).getEndTime();
                } else {
                    long endTime1 = tiles.get(i).getEndTime();
                    long startTime2 = tiles.get(i + 1).getStartTime();
                    filterEndTime = Math.min(endTime1, startTime2);
                }
                bundle.putString("endTime", String.valueOf(filterEndTime));
                bundle.putString("id", String.valueOf(tiles.get(i).getId()));
                bundle.putString("position", String.valueOf(i));
                // Only the current tile receives the item id passed to this screen
                if (i == currentTileIndex) {
                    bundle.putString("itemId", String.valueOf(this.itemId));
                } else {
                    bundle.putString("itemId", String.valueOf(0));
                }
                bundle.putString("goodsType", String.valueOf(this.goodsType));
                timeLimitPurchaseFragment.readArguments(bundle);
                this.fragments.add(timeLimitPurchaseFragment);
            }
            // Setting the offscreen limit to the tile count keeps every page's fragment alive
            // instead of destroying it when it is off screen.
            TimeLimitPagerAdapter adapter = new TimeLimitPagerAdapter(getSupportFragmentManager(), this.fragments);
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(tiles.size());
        }

        // Removing the previous listener keeps repeated showTiles calls from stacking duplicate
        // listeners.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onPageSelected(int position) {
                titleAdapter.selectTile(position);
                titleRecycler.scrollToPosition(position);
                titleAdapter.setCurrentTime(Math.max(serverTime, System.currentTimeMillis()));
                if (TimeLimitPurchaseActivity.this.tiles != null
                        && TimeLimitPurchaseActivity.this.tiles.size() != 0) {
                    titleAdapter.notifyItemChanged(position);
                    if (position < TimeLimitPurchaseActivity.this.tiles.size() - 1) {
                        titleAdapter.notifyItemChanged(position + 1);
                        titleAdapter.notifyDataSetChanged();
                    }
                }
                updateCurrentTile(position);
                selectedIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);


        viewPager.setCurrentItem(currentTileIndex);
        // selectTile indexes into the list, so it is skipped for an empty list.
        if (!tiles.isEmpty()) {
            titleAdapter.selectTile(currentTileIndex);
        }
        updateCurrentTile(currentTileIndex);
        selectedIndex = currentTileIndex;
        upcomingTileIndex = currentTileIndex;
        // Despite its name, this holds the absolute start timestamp of the first tile starting
        // after the server time, or stays 0 when none does, in which case no refresh is scheduled.
        long msUntilNextStart = 0;
        for (int i = 0; i < tiles.size(); i++) {
            if (serverTime < tiles.get(i).getStartTime()) {
                msUntilNextStart = tiles.get(i).getStartTime();
                upcomingTileIndex = i;
                break;
            }
        }
        if (msUntilNextStart > 0) {
            // The delay is that start minus the current time. Example: a start of 14:00:00 at a
            // time of 13:59:30 gives 30000 ms.
            scheduleRefresh(msUntilNextStart - Math.max(serverTime, System.currentTimeMillis()));
        }
    }

    /**
     * The handler is created lazily on the calling thread's looper. Removing any earlier post
     * first keeps at most one refresh pending.
     */
    private void scheduleRefresh(long remainingMs) {
        if (handler == null) {
            handler = new Handler();
        }
        this.handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, remainingMs);
    }

    @Override
    public void onSystemTimeSynced(long serverTime) {
        // Restart the countdown when the synced time is more than 5 seconds ahead
        if (this.serverTime < Math.max(serverTime, System.currentTimeMillis())) {
            // Example: a stored time of 10:00:00 with a synced time of 10:00:07 gives a delta of
            // 7000 > 5000, so the countdown restarts toward tileEndTime; a 3 s gap only updates
            // the stored time below.
            long delta = Math.max(serverTime, System.currentTimeMillis()) - this.serverTime;
            if (delta > 5000L) {
                this.serverTime = Math.max(serverTime, System.currentTimeMillis());
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    startCountdown(tileEndTime);
                } else {
                    startCountdown(tileEndTime);
                }
            }
        }
        // The stored time is updated whether or not the countdown restarted.
        this.serverTime = Math.max(serverTime, System.currentTimeMillis());
    }

    @Override
    public void setServerTime(long serverTime) {
        // The adapter only reads this time when it binds, so visible labels change on the next
        // rebind.
        this.serverTime = Math.max(serverTime, System.currentTimeMillis());
        titleAdapter.setCurrentTime(this.serverTime);
    }

    private void initViews() {
        titleRecycler = findViewById(R.id.title_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        titleRecycler.setLayoutManager(layoutManager);
        // A null list makes the adapter start with an empty one until setTiles is called.
        titleAdapter = new TimeLimitPurchaseTitleAdapter(TimeLimitPurchaseActivity.this, this, null);
        titleRecycler.setAdapter(titleAdapter);
        fragments = new ArrayList<>();
        viewPager = findViewById(R.id.view_pager);
        loadingView = findViewById(R.id.loading_view);
        contentLayout = findViewById(R.id.content_layout);
        statusText = findViewById(R.id.status_text);
        countdownLayout = findViewById(R.id.countdown_layout);
        timerHourText = findViewById(R.id.timer_hour_text);
        timerMinuteText = findViewById(R.id.timer_minute_text);
        timerSecondText = findViewById(R.id.timer_second_text);
    }

    /**
     * Counts down from the given absolute end time. The total is the end minus the current time;
     * each tick recomputes the remaining time from device-clock time elapsed since localTimeAtSync
     * instead of using millisUntilFinished. Example: an end of 12:00:00 at 11:58:00 gives 120000
     * ms, and one second later the tick formats 119000 ms.
     */
    private void startCountdown(long countDown) {
        long countDownTime = countDown - Math.max(System.currentTimeMillis(), serverTime);
        localTimeAtSync = System.currentTimeMillis();
        countDownTimer = new CountDownTimer(countDownTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                long realTimeRemaining = countDownTime - (System.currentTimeMillis() - localTimeAtSync);
                String[] countdownText = StringUtils.formatCountdown(realTimeRemaining);
                setCountdownTexts(countdownText);
            }

            @Override
            public void onFinish() {
                showEnded();
            }
        }.start();
    }

    /**
     * Called when the countdown finishes: hides the timer digits, shows the ended status, and
     * relabels the current tile in the strip.
     */
    private void showEnded() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countdownLayout.setVisibility(View.INVISIBLE);
        statusText.setText(getResources().getString(R.string.tile_status_ended));
        titleAdapter.setCurrentTime(Math.max(System.currentTimeMillis(), serverTime));
        titleAdapter.notifyItemChanged(currentTileIndex);
    }

    /**
     * Expects at least three entries, for hour, minute and second; a null array leaves the texts
     * unchanged.
     */
    private void setCountdownTexts(String[] countdownText) {
        if (countdownText != null) {
            timerHourText.setText(countdownText[0]);
            timerMinuteText.setText(countdownText[1]);
            timerSecondText.setText(countdownText[2]);
        }
    }

    /**
     * Builds event labels from the previous and the new tile id; the last part is the 1-based
     * position. Example: tile id 42 at position 2 gives the suffix _42_3.
     */
    private void trackTileClick(int position, int lastTabIndex) {
        int tileId = tiles.get(position).getId();
        TrackReporter.sendEvent("xsg_" + tiles.get(lastTabIndex).getId(), "xsg_" + tiles.get(position).getId(),
                null, null, "xsg_cc_" + tileId + "_" + (position + 1));
    }

    /**
     * Recomputes the status and countdown for the tile at position, using its end clipped to the
     * next tile's start. Before the start, the status is upcoming and the timer is hidden; up to
     * and including the clipped end, it is underway and counts down to that end; after the end, it
     * is ended. The position must lie within the list.
     */
    private void updateCurrentTile(int position) {
        if (tiles == null || tiles.isEmpty()) {
            return;
        }
        if (tiles.get(position) == null) {
            return;
        }
        long startTime = tiles.get(position).getStartTime();
        tileEndTime = tiles.get(position).getEndTime();
        if (position + 1 < tiles.size()) {
            long nextStartTime = tiles.get(position + 1).getStartTime();
            tileEndTime = Math.min(tileEndTime, nextStartTime);
        } else {
            tileEndTime = tiles.get(position).getEndTime();
        }

        serverTime = Math.max(serverTime, System.currentTimeMillis());
        if (serverTime < startTime) {
            updateCountdown(false, tileEndTime);
            updateStatusText(0);
        } else if (serverTime <= tileEndTime) {
            updateCountdown(true, tileEndTime);
            updateStatusText(1);
        } else {
            updateCountdown(false, tileEndTime);
            updateStatusText(2);
        }
    }

    /**
     * 0 is upcoming, 1 is underway and 2 is ended; any other value leaves the text as it was.
     */
    private void updateStatusText(int status) {
        switch (status) {
            case 0:
                statusText.setText(getResources().getString(R.string.tile_status_upcoming));
                break;
            case 1:
                statusText.setText(getResources().getString(R.string.tile_status_underway));
                break;
            case 2:
                statusText.setText(getResources().getString(R.string.tile_status_ended));
                break;
            default:
                break;
        }
    }

    /**
     * Any running timer is cancelled first, so only one countdown ticks at a time.
     */
    private void updateCountdown(boolean show, long countdownTime) {
        if (show) {
            countdownLayout.setVisibility(View.VISIBLE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            startCountdown(countdownTime);
        } else {
            countdownLayout.setVisibility(View.INVISIBLE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * Serves the activity's fragment list as pages. Returning POSITION_NONE makes the pager drop
     * and re-add every page whenever the adapter is notified of a change.
     */
    private class TimeLimitPagerAdapter extends FragmentPagerAdapter {

        ArrayList<TimeLimitPurchaseFragment> fragments;

        TimeLimitPagerAdapter(FragmentManager fm, ArrayList<TimeLimitPurchaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // Skipped when the activity has no action bar.
        if (actionBar != null) {
            actionBar.r(true);
            actionBar.C(getResources().getString(R.string.time_limit_purchase));
        }
    }

    /**
     * Stores the presenter that pull refresh and retry use; the last instance set wins.
     */
    @Override
    public void setPresenter(TimeLimitPresenter presenter) {
        this.presenter = presenter;
    }
}
