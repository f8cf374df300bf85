/*
 * Shows one time-limited sale session as a pull-to-refresh list, with a presenter that loads data
 * and calls back through the view methods implemented here. readArguments must run before
 * onCreateView, which parses startTime and purchaseId and starts the first load. The first
 * showTimeLimitData call may scroll to a target item and starts a CountDownTimer that runs until
 * endTime, and later ticks ask the presenter to refresh item states. systemTime is shared by the
 * timer, the visibility handling and the adapter, and is only moved forward through Math.max. The
 * host activity must implement TimeLimitListener, because onAttach casts its context to it.
 */
package com.meizu.store.screen.timelimitpurchase.fragment;

import app.cache.ClickGuard;
import app.cache.RecyclerHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout;
import com.meizu.store.R;
import com.meizu.store.bean.timelimit.TimeLimitBaseBean;
import com.meizu.store.bean.timelimit.TimeLimitSecKillBean;
import com.meizu.store.fragment.BaseFragment;
import com.meizu.store.log.trackv2.TrackEvent;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.widget.LoadingView;

import flyme.support.v7.view.menu.MenuItemImpl;

import java.util.ArrayList;

import app.listener.OnTimeLimitItemClickListener;
import refresh.OnPullRefreshListener;
import page.PageId;

/**
 * 限时抢购fragment实现类
 */
public class TimeLimitPurchaseFragment extends BaseFragment implements TimeLimitPurchaseView, OnTimeLimitItemClickListener {

    private RecyclerView recyclerView;

    private TimeLimitPurchasePresenter presenter;
    private TimeLimitAdapter adapter;
    private LoadingView loadingView;
    private PtrPullRefreshLayout refreshLayout;
    /**
     * 倒计时器
     */
    private CountDownTimer countDownTimer;
    /**
     * 用于给adapter进行初始化
     */
    private String timeText;
    /**
     * Session bounds as epoch-millisecond strings, compared with System.currentTimeMillis and
     * systemTime after Long.parseLong, so a non-numeric value throws wherever they are parsed.
     */
    private String startTime;
    private String endTime;
    /**
     * 该分页对应的限时抢购的id
     */
    private String purchaseId;
    /**
     * 判断是否该界面可见
     */
    private boolean isVisibleToUser = false;
    /**
     * 用于判断是否是第一次进入
     */
    private boolean firstLoad = true;
    /**
     * 是否过期
     */
    private boolean expired = false;

    /**
     * Counts onTick calls since the page was last hidden. While it is 0 a tick does not refresh,
     * and onFinish reports only if it is above 0.
     */
    private int tickCount = 0;

    /**
     * Indexes in beanList of the flash, upcoming and ended section headers, found lazily by
     * trackExposure. 0 also means "not yet found", and every data delivery resets them so the new
     * list is rescanned.
     */
    private int flashSectionIndex;
    private int upcomingSectionIndex;
    private int endedSectionIndex;
    /**
     * Index of this session page in the host, passed to onTimerFinished and used 1-based in
     * tracking labels.
     */
    private int position = 0;
    private TimeLimitListener listener;

    /**
     * 刷新间隔（毫秒）
     */
    private long tickIntervalMs;

    /**
     * Chooses how the first load finds the item to scroll to: 0 matches grade-2 beans by itemId,
     * and 1 matches grade-1 beans by skuId against the same itemId argument.
     */
    private int goodsType;
    private int itemId;

    /**
     * 系统当前时间
     */
    private long systemTime;
    /**
     * 列表数据
     */
    private ArrayList<TimeLimitBaseBean> beanList;

    /**
     * 宿主activity需要实现的回调
     */
    public interface TimeLimitListener {
        /**
         * Called on pull-to-refresh, after the presenter has been flagged as refreshing, so the
         * host can reload.
         */
        void onRefresh();

        /**
         * 用于观察到得某个专题，倒计时结束了要做更新等操作
         */
        void onTimerFinished(int position);

        /**
         * 用于同步当前的系统时间
         */
        void onSystemTimeSynced(long systemTime);
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    /**
     * 重新加载数据
     */
    public void reload() {
        // Reloads the current session by id, then calls x() on the refresh layout, the same call
        // showTimeLimitData makes on each delivery.
        presenter.loadData(purchaseId);
        refreshLayout.x();
    }

    /**
     * 读取arguments参数
     */
    public void readArguments(Bundle args) {
        // Every value arrives as a string, and the numeric ones are parsed here, so a missing or
        // non-numeric entry throws NumberFormatException. Resetting firstLoad makes the next
        // delivery do the scroll and timer setup again.
        systemTime = Long.parseLong(args.getString("systemtime"));
        timeText = args.getString("time");
        startTime = args.getString("startTime");
        endTime = args.getString("endTime");
        purchaseId = args.getString("id");
        position = Integer.parseInt(args.getString("position"));
        goodsType = Integer.parseInt(args.getString("goodsType"));
        itemId = Integer.parseInt(args.getString("itemId"));
        firstLoad = true;
    }

    @Override
    public void showTimeLimitData(ArrayList<TimeLimitBaseBean> beanList, ArrayList<Integer> patchPositions) {
        refreshLayout.x();
        this.beanList = beanList;
        // Zeroed so that trackExposure rescans the new list for section headers.
        flashSectionIndex = 0;
        upcomingSectionIndex = 0;
        endedSectionIndex = 0;
        adapter.setCurrentTime(systemTime);
        // A null or empty patch list replaces all items; otherwise only the listed positions are
        // updated.
        if (patchPositions == null || patchPositions.size() == 0) {
            adapter.setItems(beanList);
        } else {
            adapter.updateItems(beanList, patchPositions);
        }
        if (firstLoad) {
            if (patchPositions == null || patchPositions.size() == 0) {
                adapter.setItems(beanList);
            } else {
                adapter.updateItems(beanList, patchPositions);
            }

            /**
             * 获取到数据后 进行跳转（滑动组件）
             */
            if (goodsType == 0) {
                // Layout types 0 and 4 are skipped as headers. Every other entry is cast to
                // TimeLimitSecKillBean, and the scroll goes to the first grade-2 bean whose itemId
                // matches.
                for (int j = 0; j < beanList.size(); j++) {
                    if (beanList.get(j).getLayoutType() != 0 && beanList.get(j).getLayoutType() != 4) {
                        TimeLimitSecKillBean timeLimitSecKillBean = (TimeLimitSecKillBean) beanList.get(j);
                        if (timeLimitSecKillBean.getGrade() == 2 && timeLimitSecKillBean.getItemId() == itemId) {
                            recyclerView.scrollToPosition(j);
                            break;
                        }
                    }
                }
            } else if (goodsType == 1) {
                // Each grade-1 bean whose skuId equals itemId triggers a scroll, so the last match
                // decides the final position.
                for (int j = 0; j < beanList.size(); j++) {
                    if (beanList.get(j).getLayoutType() != 0 && beanList.get(j).getLayoutType() != 4) {
                        TimeLimitSecKillBean timeLimitSecKillBean = (TimeLimitSecKillBean) beanList.get(j);
                        if (timeLimitSecKillBean.getGrade() == 1 && timeLimitSecKillBean.getSkuId() == itemId) {
                            recyclerView.scrollToPosition(j);
                        }
                    }
                }
            }
        }
        /**
         * 只在第一次加载时 开始倒计时
         */
        if (firstLoad) {
            startCountDown();
        }
        // Cleared after the first delivery, so later refreshes neither scroll nor start the timer
        // from here.
        firstLoad = false;
    }

    @Override
    public void setIntervalSeconds(int tickIntervalSeconds) {
        // Converts seconds to milliseconds in int arithmetic before widening, so 5 becomes 5000.
        // createCountDownTimer uses 2000 instead when the result is 1000 or less.
        tickIntervalMs = tickIntervalSeconds * 1000;
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to its activity.
        return isAdded();
    }

    @Override
    public void showLoadingError(LoadingView.LoadingState loadingState) {
        recyclerView.setVisibility(View.GONE);
        // The retry click reloads the same session id.
        loadingView.showState(loadingState, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadData(purchaseId);
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            loadingView.showLoading();
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            loadingView.hideLoading();
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        /**
         * 利用listener进行外部activity透出刷新接口
         */
        listener = (TimeLimitListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TimeLimitPurchasePresenterImpl(this);
        setHasOptionsMenu(true);
    }

    /**
     * 初始化menu
     **/
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Returns early if the inflater is null or the first item of the inflated menu is missing.
        // Only that first item gets its title set.
        if (inflater == null) {
            return;
        }
        inflater.inflate(2131623936, menu);
        MenuItem item = menu.getItem(0);
        if (item == null) {
            return;
        }
        item.setTitle(2131886830);
        // z() is called only when the item is a MenuItemImpl, with a ColorStateList built from a
        // color resource.
        if (item instanceof MenuItemImpl) {
            ((MenuItemImpl) item).z(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), 2131101084)));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds a new presenter each time the view is created, replacing the one from onCreate or
        // setPresenter.
        presenter = new TimeLimitPurchasePresenterImpl(this);
        View view = inflater.inflate(2131493029, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        loadingView = view.findViewById(R.id.loadingView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // 下拉刷新
        refreshLayout.setPullGetDataListener(new OnPullRefreshListener() {
            @Override
            public void onPullGetData() {
                // Ignored when no host listener is attached.
                if (listener != null) {
                    presenter.setRefreshing(true);
                    listener.onRefresh();
                }
            }
        });
        // startTime and purchaseId must already be numeric strings set by readArguments, or
        // parsing throws here.
        presenter.setStartTime(Long.parseLong(startTime));
        presenter.start();
        adapter = new TimeLimitAdapter(getContext(), timeText, startTime, endTime, null, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter and layout manager are set before loadData, because showTimeLimitData writes
        // to the adapter.
        recyclerView.setAdapter(adapter);
        presenter.setCurrentItem(Integer.parseInt(purchaseId));
        // 加载本分页数据
        presenter.loadData(purchaseId);
        RecyclerHelper.init(recyclerView);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is dropped together with the view, and startCountDown creates a new one later.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 打开限时购说明页
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Help opens an explanation page, and ClickGuard decides whether the click is let through.
        if (menuItem != null && menuItem.getItemId() == R.id.action_help) {
            if (presenter != null && ClickGuard.isClickAllowed()) {
                openUrl("https://help.shop.example/about/xianshigou.html");
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels but keeps the timer. onResume restarts it only when this page is the visible
        // one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            startCountDown();
            // Compares the device clock with endTime and, after the first load, requests a state
            // refresh once the session has ended.
            checkExpired();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 页面可见性变化时 启动或停止倒计时并刷新数据
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            // Reports a page load keyed by the page id plus the session id.
            TrackReporter.sendPageLoad(PageId.XSG.value + purchaseId);
            // The larger of the device time and the last synced time wins, so systemTime never
            // moves backwards.
            systemTime = Math.max(System.currentTimeMillis(), systemTime);
            if (adapter != null) {
                adapter.setCurrentTime(systemTime);
            }
            // Before the first delivery, showTimeLimitData starts the timer instead.
            if (!firstLoad) {
                startCountDown();
            }
            expired = systemTime > Long.parseLong(endTime);
            // After the first load, becoming visible asks the presenter to refresh item states
            // whether or not the session has expired.
            if (!firstLoad && presenter != null && expired) {
                presenter.refreshItemState(Integer.parseInt(purchaseId));
            } else if (!firstLoad) {
                if (presenter != null) {
                    presenter.refreshItemState(Integer.parseInt(purchaseId));
                }
            }
            if (!firstLoad) {
                // A page that became visible before without any data is loaded again.
                if (beanList == null || beanList.size() == 0) {
                    if (presenter != null) {
                        presenter.loadData(purchaseId);
                    }
                }
            }
        } else {
            this.isVisibleToUser = false;
            // Resetting to 0 makes the first tick after the page is shown again skip its refresh,
            // and stops onFinish from reporting if no tick has run.
            tickCount = 0;
            if (countDownTimer != null)
                countDownTimer.cancel();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置系统时间
     * 使用Math.max 防止 系统时间小于当前系统时间
     */
    @Override
    public void setSystemTime(long systemTime) {
        // The host and this field both get the larger of the server time and the device time; for
        // example, server 1000 and device 1500 give 1500.
        listener.onSystemTimeSynced(Math.max(systemTime, System.currentTimeMillis()));
        this.systemTime = Math.max(systemTime, System.currentTimeMillis());
    }

    /**
     * 当对应秒杀item被点击
     */
    @Override
    public void onSecKillItemClick(TimeLimitSecKillBean timeLimitTopBean, boolean showAddItem, boolean isEnding, int listIndex, int itemPosition) {
        // The presenter handles the click first, and the click is then tracked.
        presenter.onSecKillClicked(timeLimitTopBean, showAddItem, isEnding, listIndex, itemPosition);
        trackExposure(timeLimitTopBean, purchaseId, listIndex, itemPosition);
    }

    /**
     * 在活动时间内启动倒计时
     */
    private void startCountDown() {
        // Runs only while startTime <= systemTime < endTime. The timer lasts for the remaining
        // time; for example, endTime 60000 and systemTime 45000 give 15000 ms.
        if (systemTime < Long.parseLong(startTime) || systemTime >= Long.parseLong(endTime)) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            createCountDownTimer(Long.parseLong(endTime) - systemTime);
            countDownTimer.start();
        } else {
            createCountDownTimer(Long.parseLong(endTime) - systemTime);
            countDownTimer.start();
        }
    }

    private void checkExpired() {
        // Uses the device clock, not the synced systemTime.
        if (System.currentTimeMillis() > Long.parseLong(endTime)) {
            expired = true;
        } else {
            expired = false;
        }
        if (!firstLoad && presenter != null && expired) {
            presenter.refreshItemState(Integer.parseInt(purchaseId));
        }
    }

    /**
     * 用于刷新计时商品的倒计时
     */
    public void refreshTimers() {
        // Does nothing while the page is hidden. Otherwise it notifies only the rows of layout
        // types 1 and 2, then restarts the timer from the updated systemTime.
        if (!isVisibleToUser) {
            return;
        }
        systemTime = Math.max(System.currentTimeMillis(), systemTime);
        if (adapter != null) {
            adapter.setCurrentTime(systemTime);
            for (int j = 0; j < adapter.getItemCount(); j++) {
                if (adapter.getItems().get(j).getLayoutType() == 1 || adapter.getItems().get(j).getLayoutType() == 2) {
                    adapter.notifyItemChanged(j);
                }
            }
        }
        startCountDown();
    }

    private void createCountDownTimer(long millisInFuture) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The interval is tickIntervalMs, but 2000 ms when that is 1000 or less, including the
        // default of 0 before setIntervalSeconds is called.
        countDownTimer = new CountDownTimer(millisInFuture, tickIntervalMs <= 1000 ? 2000 : tickIntervalMs) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Requests a state refresh on every tick except before the first delivery and
                // while tickCount is still 0.
                if (!firstLoad && tickCount >= 1) {
                    presenter.refreshItemState(Integer.parseInt(purchaseId));
                }
                tickCount++;
            }

            @Override
            public void onFinish() {
                // Reports this session's position to the host only if at least one tick has run.
                if (listener != null && tickCount != 0) {
                    listener.onTimerFinished(position);
                }
            }
        };
    }

    /**
     * 限时抢购埋点
     */
    private void trackExposure(TimeLimitSecKillBean timeLimitSecKillBean, String timeLimitId, int listIndex, int itemPosition) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Scans only while all three indexes are 0. Any bean that is not a TimeLimitSecKillBean
        // counts as a header and is matched by its title against three string resources.
        if (flashSectionIndex != 0 || upcomingSectionIndex != 0 || endedSectionIndex != 0) {
        } else {
            for (int k = 0; k < beanList.size(); k++) {
                if (beanList.get(k) instanceof TimeLimitSecKillBean) {
                    continue;
                } else {
                    if (beanList.get(k).getTitleName().equals(context.getResources().getString(2131887113))) {
                        flashSectionIndex = k;
                    } else if (beanList.get(k).getTitleName().equals(context.getResources().getString(2131887117))) {
                        upcomingSectionIndex = k;
                    } else if (beanList.get(k).getTitleName().equals(context.getResources().getString(2131887116))) {
                        endedSectionIndex = k;
                    }
                }
            }
        }
        // Turns the adapter position into a position inside its section. Each flash or upcoming
        // header before the item adds one, and the ended header records its index. For example,
        // with headers at 0 and an ended header at 5, an item at 8 gives 8-5-1=2, which is
        // reported as 3.
        int endedSectionOffset = 0;
        int flashPositionOffset = 0;
        for (int i = 0; i < itemPosition; i++) {
            if (beanList.get(i) instanceof TimeLimitSecKillBean) {
                continue;
            } else {
                if (beanList.get(i).getTitleName().equals(
                        context.getResources().getString(2131887113))
                        || beanList.get(i).getTitleName().equals(
                        context.getResources().getString(2131887117))) {
                    flashPositionOffset++;
                } else if (beanList.get(i).getTitleName().equals(context.getResources().getString(2131887116))) {
                    flashPositionOffset++;
                    endedSectionOffset = i;
                }
            }
        }
        if (endedSectionOffset != 0) {
            flashPositionOffset = itemPosition - endedSectionOffset - 1;
        } else {
            flashPositionOffset = itemPosition - flashPositionOffset;
        }
        StringBuilder stringBuilder = new StringBuilder("xsg");
        // Items before the ended header get listIndex, the session id and the 1-based page
        // position. All others get "fl" and the session id. When no ended header was found,
        // endedSectionIndex stays 0 and every item takes the second form.
        if (itemPosition < endedSectionIndex) {
            stringBuilder.append("_");
            stringBuilder.append(listIndex);
            stringBuilder.append("_");
            stringBuilder.append(timeLimitId);
            stringBuilder.append("_");
            stringBuilder.append(position + 1);
        } else {
            stringBuilder.append("_");
            stringBuilder.append("fl");
            stringBuilder.append("_");
            stringBuilder.append(timeLimitId);
        }
        stringBuilder.append("_");
        stringBuilder.append(flashPositionOffset + 1);
        // The event and the page are both named xsg_ plus the session id, and the item id and sku
        // id are reported as the product.
        TrackReporter.sendEvent(
                "xsg_" + timeLimitId,
                "xsg_" + timeLimitId,
                null,
                TrackEvent.Product.create(
                        String.valueOf(timeLimitSecKillBean.getItemId()),
                        null,
                        String.valueOf(timeLimitSecKillBean.getSkuId())),
                stringBuilder.toString()
        );
    }

    @Override
    public void setPresenter(TimeLimitPurchasePresenter presenter) {
        // Replaced again when onCreateView builds its own presenter.
        this.presenter = presenter;
    }
}
