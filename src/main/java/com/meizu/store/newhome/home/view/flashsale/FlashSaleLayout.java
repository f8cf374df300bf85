/*
 * Shows a horizontal list of flash-sale goods under a countdown header and refreshes it with a
 * one-second message loop. setData, or the setData binding, wraps each bean in a FlashSaleItem and
 * groups the items by start day relative to now. updateCountdown then picks the item whose goods
 * are shown, fills the prefix and countdown texts, and posts message 1 again one second later.
 * Each tick calls refreshTime, which regroups only when the day has changed. The loop stops on
 * detach or when the window is hidden, and it restarts on attach or when the window becomes
 * visible, but only after data has been set.
 */
package com.meizu.store.newhome.home.view.flashsale;

import app.cache.ClickGuard;
import app.cache.DensityUtil;
import app.cache.Logger;
import app.newhome.action.ItemActionListener;

import android.content.Context;
import android.graphics.Rect;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.meizu.store.databinding.ViewholderTimeLimitHomePageItemBinding;
import com.meizu.store.newhome.home.model.bean.LimitGoodsItemBean;

import handler.MessageCallback;
import handler.ServiceComponent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FlashSaleLayout extends LinearLayout implements MessageCallback {

    private static final String tag = FlashSaleLayout.class.getSimpleName();
    /**
     * Formats start times as 24-hour HH:mm, for example 20:00, for the prefix text.
     */
    static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    @NonNull
    private final ServiceComponent timerHandler;
    /**
     * Holds the time of the last grouping or tick and stays null until data is first set. This
     * null check keeps attach and resume from starting the loop with no data.
     */
    private GregorianCalendar lastCalendar;
    private LimitTimeAdapter goodsAdapter;
    private TextView prefixView;
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private TextView tipView;
    private ImageView iconView;
    private LinearLayout countdownLayout;

    private Comparator<FlashSaleItem> startTimeComparator;

    /**
     * allItems holds one item per bean in input order, and classifyItems rebuilds the other lists
     * from it. pastItems start before today, currentItems start today, upcomingItems start
     * tomorrow and laterItems start after tomorrow. ongoingItems hold items running at the
     * grouping time, whatever their day.
     */
    final List<FlashSaleItem> allItems = new ArrayList<>();
    final List<FlashSaleItem> pastItems = new ArrayList<>();
    final List<FlashSaleItem> currentItems = new ArrayList<>();
    final List<FlashSaleItem> ongoingItems = new ArrayList<>();
    final List<FlashSaleItem> upcomingItems = new ArrayList<>();
    final List<FlashSaleItem> laterItems = new ArrayList<>();
    /**
     * Compared by reference, so the adapter's list is replaced only when the chosen item changes,
     * not on every tick.
     */
    private FlashSaleItem selectedItem = null;

    private ItemActionListener childViewClickListener;

    public FlashSaleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        timerHandler = new ServiceComponent(this);
        initView(context);
    }

    static ItemActionListener childListenerOf(FlashSaleLayout layout) {
        return layout.childViewClickListener;
    }

    /**
     * The day lists are exclusive of each other, but the ongoing test is separate, so one item can
     * sit in both currentItems and ongoingItems.
     */
    private void classifyItems(@NonNull GregorianCalendar now) {
        pastItems.clear();
        currentItems.clear();
        upcomingItems.clear();
        laterItems.clear();
        ongoingItems.clear();

        GregorianCalendar tomorrow = ClickGuard.nextDay(now);
        for (final FlashSaleItem item : allItems) {
            if (ClickGuard.isSameDay(now, item.getStartCalendar())) {
                currentItems.add(item);
            } else if (ClickGuard.isSameDay(tomorrow, item.getStartCalendar())) {
                upcomingItems.add(item);
            } else {
                if (ClickGuard.isBeforeDay(item.getStartCalendar(), now)) {
                    pastItems.add(item);
                } else if (ClickGuard.isAfterDay(item.getStartCalendar(), tomorrow)) {
                    laterItems.add(item);
                }
            }

            final long currentTime = now.getTimeInMillis();
            // Both bounds are strict: an item whose start or end millis equals now is not counted
            // as ongoing.
            if (currentTime > item.getStartTime() && currentTime < item.getEndTime()) {
                ongoingItems.add(item);
            }
        }
        if (ongoingItems.size() > 1) {
            Collections.sort(ongoingItems, startTimeComparator);
        }

        // Chains today's sessions by setting each item's end calendar to the next item's start
        // calendar, while the last item keeps its own end. The chaining follows allItems order,
        // since currentItems is only sorted by start time later, in updateCountdown.
        if (currentItems.size() > 1) {
            for (int i = 0; i < currentItems.size() - 1; i++) {
                currentItems.get(i).setEndCalendar(this.currentItems.get(i + 1).getStartCalendar());
            }
        }
    }

    /**
     * Splits a millisecond span into zero-padded hour, minute and second strings. For 3,725,000
     * ms: sec is 3725, min is 62 and then sec becomes 5, hour is 1 and then min becomes 2, giving
     * 01, 02 and 05.
     */
    private static String[] splitDuration(long millis) {
        long sec = millis / 1000;
        long min = sec / 60;
        sec -= min * 60;
        long hour = min / 60;
        min -= hour * 60;
        // Hours wrap within a day, so 90,000,000 ms (25 hours) is shown as 01:00:00.
        hour -= hour / 24 * 24;

        return new String[]{
            (hour < 10 ? "0" : "") + hour,
            (min < 10 ? "0" : "") + min,
            (sec < 10 ? "0" : "") + sec
        };
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        // The findViewById lookups below depend on this inflation having attached the header and
        // list views to this layout.
        inflate(context, 2131493000, this);

        prefixView = findViewById(2131297771);
        countdownLayout = findViewById(2131296670);
        hourView = findViewById(2131297098);
        minuteView = findViewById(2131297605);
        secondView = findViewById(2131298237);

        iconView = findViewById(2131297108);
        tipView = findViewById(2131298836);

        RecyclerView goodsRecyclerView = findViewById(2131298165);
        goodsAdapter = new LimitTimeAdapter();


        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        goodsRecyclerView.setLayoutManager(layoutManager);
        goodsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item except the first gets a 6dp gap on its left, so the row starts flush
                // with the edge.
                if (parent.getChildAdapterPosition(view) != 0)
                    outRect.left = DensityUtil.dpToPx(6, context);

            }
        });
        goodsRecyclerView.setAdapter(goodsAdapter);

        // Sorts by start millis in ascending order, with equal starts comparing as 0. Because
        // Collections.sort is stable, ties keep their list order.
        startTimeComparator = new Comparator<FlashSaleItem>() {
            @Override
            public int compare(FlashSaleItem o1, FlashSaleItem o2) {
                if (o1.getStartTime() > o2.getStartTime()) {
                    return 1;
                } else if (o1.getStartTime() == o2.getStartTime()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        };
    }

    /**
     * Regroups only on the first call or when the day has changed since the last tick. For
     * example, a tick at 00:00:01 after one at 23:59:59 moves tomorrow's items into currentItems.
     * At other times the existing lists are reused, and updateCountdown prunes ended items from
     * them.
     */
    private void refreshTime() {
        final GregorianCalendar currentTime = new GregorianCalendar();
        if (lastCalendar == null || !ClickGuard.isSameDay(this.lastCalendar, currentTime)) {
            classifyItems(currentTime);
        }
        lastCalendar = currentTime;

        updateCountdown(currentTime);
    }

    @BindingAdapter(requireAll = false, value = "childViewClickListener")
    public static void bindChildViewClickListener(FlashSaleLayout view, ItemActionListener listener) {
        view.childViewClickListener = listener;
    }

    /**
     * Works the same way as setData.
     */
    @BindingAdapter(requireAll = false, value = "setData")
    public static void bindData(FlashSaleLayout view, @NonNull List<LimitGoodsItemBean> data) {
        view.allItems.clear();
        view.timerHandler.removeMessages(1);

        for (int j = 0; j < data.size(); j++) {
            view.allItems.add(new FlashSaleItem(data.get(j)));
        }

        view.lastCalendar = new GregorianCalendar();
        view.classifyItems(view.lastCalendar);
        view.updateCountdown(view.lastCalendar);
    }


    /**
     * Reads iconView and tipView, which the constructor has already looked up through initView.
     */
    @BindingAdapter("isLightMode")
    public static void bindLightMode(FlashSaleLayout view, boolean isLightMode) {

        if (isLightMode) {
            view.iconView.setImageResource(2131231455);
            view.tipView.setTextColor(view.getContext().getResources().getColor(2131099922));
        } else {
            view.iconView.setImageResource(2131231456);
            view.tipView.setTextColor(view.getContext().getResources().getColor(2131099923));
        }

    }


    /**
     * Handles four cases: nothing today or tomorrow, nothing today but something tomorrow, today's
     * sessions not yet started, and today's sessions under way. Every path posts the next tick, so
     * each call queues one tick.
     */
    private void updateCountdown(@NonNull GregorianCalendar currentTime) {
        FlashSaleItem finallyItem = null;

        if (currentItems.size() == 0 && upcomingItems.size() == 0) {
            // With no session today or tomorrow, the first later item in allItems order is shown,
            // and the countdown runs to its end calendar.
            if (laterItems.size() > 0) {
                finallyItem = laterItems.get(0);
                prefixView.setVisibility(View.GONE);
                countdownLayout.setVisibility(View.VISIBLE);

                String[] dis = splitDuration(finallyItem.getEndCalendar().getTimeInMillis() - currentTime.getTimeInMillis());
                hourView.setText(dis[0]);
                minuteView.setText(dis[1]);
                secondView.setText(dis[2]);
            } else if (pastItems.size() > 0) {
                // Only past items remain, so the last one in allItems order is shown with both the
                // prefix and the countdown hidden.
                finallyItem = pastItems.get(pastItems.size() - 1);
                prefixView.setVisibility(View.GONE);
                countdownLayout.setVisibility(View.GONE);
            }
        } else if (currentItems.size() == 0) {
            finallyItem = upcomingItems.get(0);
            prefixView.setVisibility(View.GONE);
            countdownLayout.setVisibility(View.GONE);
        } else {
            // After sorting, index 0 is today's earliest session and the last index is today's
            // latest, which the branches below depend on.
            Collections.sort(currentItems, startTimeComparator);

            // Before today's first session, an item still running from another day takes priority:
            // the latest-starting one is chosen. The countdown runs to that item's end if it ends
            // before today's first start, and to the first start otherwise.
            if (currentTime.before(currentItems.get(0).getStartCalendar())) {
                long endTime = 0L;
                if (ongoingItems.size() != 0) {
                    finallyItem = ongoingItems.get(ongoingItems.size() - 1);
                    countdownLayout.setVisibility(View.VISIBLE);
                    if (finallyItem.getEndTime() < currentItems.get(0).getStartTime()) {
                        endTime = finallyItem.getEndTime();
                    } else if (currentTime.getTimeInMillis() < currentItems.get(0).getStartTime()) {
                        endTime = currentItems.get(0).getStartTime();
                    }
                } else {
                    // When nothing is running, today's first session is shown with a countdown to
                    // its start. The countdown texts are still filled even though the countdown
                    // view is hidden.
                    finallyItem = currentItems.get(0);
                    endTime = finallyItem.getStartTime();
                    countdownLayout.setVisibility(View.GONE);
                }


                prefixView.setVisibility(View.VISIBLE);
                // The prefix shows today's first start time, for example 10:00, through a string
                // resource that takes one format argument.
                prefixView.setText(getResources().getString(2131886418, timeFormat.format(currentItems.get(0).getStartCalendar().getTime())));
                String[] dis = splitDuration(endTime - currentTime.getTimeInMillis());
                hourView.setText(dis[0]);
                minuteView.setText(dis[1]);
                secondView.setText(dis[2]);

                if (selectedItem != finallyItem) {
                    goodsAdapter.setList(finallyItem.getLimitTimeBuyItem());
                    goodsAdapter.setSelectedItem(finallyItem);
                    selectedItem = finallyItem;
                }

            } else {

                // Removes today's sessions that have already ended, walking backwards so that
                // removals do not shift indexes still to be visited. ongoingItems is pruned the
                // same way below.
                for (int i = currentItems.size() - 1; i >= 0 && currentItems.size() > 0; i--) {
                    if (currentTime.getTimeInMillis() > currentItems.get(i).getEndTime()) {
                        currentItems.remove(i);
                    }
                }

                for (int i = ongoingItems.size() - 1; i >= 0 && ongoingItems.size() > 0; i--) {
                    if (currentTime.getTimeInMillis() > ongoingItems.get(i).getEndTime()) {
                        ongoingItems.remove(i);
                    }
                }

                FlashSaleItem oneOngoingItem = null;
                int position = 0;
                // Finds today's sessions that are running now. If sessions overlap, the last
                // running one in start order wins, and position records its index for the
                // lookahead to position + 1.
                for (int i = 0; i < currentItems.size(); i++) {
                    if (currentTime.getTimeInMillis() > currentItems.get(i).getStartTime() && currentTime.getTimeInMillis() < currentItems.get(i).getEndTime()) {
                        oneOngoingItem = currentItems.get(i);

                        // add only once, so the list does not grow on every tick
                        boolean listed = false;
                        for (int j = 0; j < ongoingItems.size(); j++) {
                            if (oneOngoingItem == ongoingItems.get(j)) {
                                listed = true;
                                break;
                            }
                        }
                        if (!listed && !ongoingItems.isEmpty()) {
                            ongoingItems.add(oneOngoingItem);
                        }

                        position = i;
                    }
                }

                if (ongoingItems.size() > 1) {
                    Collections.sort(ongoingItems, startTimeComparator);
                }


                // Reaching this point means none of the remaining sessions is running now. If any
                // remain, the last one of the day is used. If none remain, all of today's sessions
                // have ended.
                if (oneOngoingItem == null) {
                    Logger.logDebugTagged(tag, "impossible");
                    if (currentItems.size() == 0) {
                        // Returning here skips the rest of this pass, but the next tick is still
                        // posted so the view moves on to tomorrow's sessions.
                        timerHandler.sendEmptyMessageDelayed(1, TimeUnit.SECONDS.toMillis(1L));
                        return;
                    } else {
                        oneOngoingItem = currentItems.get(currentItems.size() - 1);
                    }
                }

                long endTime = 0L;
                // The last session of the day counts down to its own end time. The prefix then
                // shows the start time of tomorrow's first item.
                if (oneOngoingItem == currentItems.get(currentItems.size() - 1)) {
                    endTime = oneOngoingItem.getEndTime();
                    if (upcomingItems.size() != 0) {
                        Date date = upcomingItems.get(0).getStartCalendar().getTime();
                        prefixView.setVisibility(View.VISIBLE);
                        prefixView.setText(getResources().getString(2131886418, timeFormat.format(date)));
                    } else {
                        prefixView.setVisibility(View.GONE);
                    }
                } else {
                    prefixView.setVisibility(View.VISIBLE);
                    Date date = null;
                    // Counts down to the running session's end when it finishes before the next
                    // session starts, and to the next start otherwise. For example, a 10:00-10:30
                    // session followed by one at 11:00 counts to 10:30.
                    if (oneOngoingItem.getEndTime() < currentItems.get(position + 1).getStartTime()) {
                        date = oneOngoingItem.getEndCalendar().getTime();
                        endTime = oneOngoingItem.getEndTime();
                    } else if (currentTime.getTimeInMillis() < currentItems.get(position + 1).getStartTime()) {
                        date = currentItems.get(position + 1).getStartTimeCalendar().getTime();
                        endTime = currentItems.get(position + 1).getStartTime();
                    }
                    prefixView.setText(getResources().getString(2131886418, timeFormat.format(date)));
                }

                long diff = endTime - currentTime.getTimeInMillis();
                // A span of zero or less, including an endTime left at 0, hides the countdown as
                // INVISIBLE so that it still keeps its space in the layout.
                if (diff > 0L) {
                    countdownLayout.setVisibility(View.VISIBLE);
                    String[] dis = splitDuration(diff);
                    hourView.setText(dis[0]);
                    minuteView.setText(dis[1]);
                    secondView.setText(dis[2]);
                } else {
                    countdownLayout.setVisibility(View.INVISIBLE);
                }


                finallyItem = oneOngoingItem;

            }
        }

        // If no branch chose an item, the last item in allItems order is shown so that the list is
        // not left empty while data exists.
        if (finallyItem == null && allItems.size() > 0) {
            finallyItem = allItems.get(allItems.size() - 1);

        }

        if (selectedItem != finallyItem && finallyItem != null) {
            goodsAdapter.setList(finallyItem.getLimitTimeBuyItem());
            goodsAdapter.setSelectedItem(finallyItem);
            selectedItem = finallyItem;
        }
        timerHandler.sendEmptyMessageDelayed(1, TimeUnit.SECONDS.toMillis(1L));
    }

    public void stopTimer() {
        timerHandler.removeMessages(1);
    }

    /**
     * Does nothing until data has been set; after that it runs one tick right away, and that tick
     * posts the next.
     */
    public void resumeTimer() {
        if (lastCalendar != null) {
            refreshTime();
        }
    }

    public ItemActionListener getChildViewClickListener() {
        return childViewClickListener;
    }

    @Override
    public void handleMessage(Message msg) {
        refreshTime();
    }

    public void setChildViewClickListener(ItemActionListener listener) {
        childViewClickListener = listener;
    }

    /**
     * Cancels the pending tick before rebuilding, so the tick that updateCountdown posts at the
     * end is the only one queued. The lists are regrouped from scratch for the current time.
     */
    public void setData(@NonNull List<LimitGoodsItemBean> data) {
        allItems.clear();
        timerHandler.removeMessages(1);

        for (int i = 0; i < data.size(); i++) {
            allItems.add(new FlashSaleItem(data.get(i)));
        }

        this.lastCalendar = new GregorianCalendar();
        classifyItems(this.lastCalendar);
        updateCountdown(this.lastCalendar);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lastCalendar != null) {
            refreshTime();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        timerHandler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Logger.logInfoTagged(tag, "onWindowVisibilityChanged:" + visibility);
        // A hidden window stops the loop. Becoming visible resumes it, but only if data has been
        // set.
        if (visibility != View.VISIBLE) {
            stopTimer();
        } else {
            resumeTimer();
        }
    }

    /**
     * Binds each goods entry of the item that updateCountdown selected. setSelectedItem runs right
     * after setList, so that rows bound on the next layout pass receive the session and its light
     * mode.
     */
    class LimitTimeAdapter extends BaseQuickAdapter<LimitGoodsItemBean.LimitTimeBuyItemBean, BaseDataBindingHolder<ViewholderTimeLimitHomePageItemBinding>> {
        private FlashSaleItem currentItem;

        public LimitTimeAdapter() {
            super(2131493718);
        }

        void setSelectedItem(FlashSaleItem item) {
            currentItem = item;
        }

        @Override
        protected void convert(@NonNull BaseDataBindingHolder<ViewholderTimeLimitHomePageItemBinding> holder,
                               LimitGoodsItemBean.LimitTimeBuyItemBean item) {
            ViewholderTimeLimitHomePageItemBinding binding = holder.getDataBinding();
            if (binding != null) {
                binding.setLimitGoodsItem(item);
                // The click listener is read when each row is bound, so a listener set later
                // reaches only rows bound after that point.
                binding.setClickListener(childListenerOf(FlashSaleLayout.this));
                binding.setPositionIndex(getItemPosition(item));
                binding.setSectionIndex(item.getItemId());

                if (currentItem != null) {
                    binding.setLimited(this.currentItem.isLightMode());
                    binding.setFlashSaleItem(currentItem);
                }

                binding.executePendingBindings();
            }
        }
    }

}
