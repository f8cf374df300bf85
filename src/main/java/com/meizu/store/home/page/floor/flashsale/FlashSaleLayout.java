/*
 * Shows one flash-sale item with a countdown that ticks once a second. setData wraps the beans,
 * and updateGroups sorts them by the day of their start time into today's, tomorrow's, later and
 * earlier groups, where each of today's sales ends when the next one starts. updateView picks an
 * item and a state from those groups, fills the views and posts message 1 one second later. The
 * handler answers that message with refresh, which regroups only when the day has changed and then
 * calls updateView again, so the tick repeats itself. The tick is cancelled on detach or when the
 * window is not visible, and restarted on attach or visibility once currentTime has been set by
 * setData.
 */
package com.meizu.store.home.page.floor.flashsale;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.newhome.home.model.bean.LimitGoodsItemBean;
import app.cache.ClickGuard;
import app.cache.ImageLoader;
import app.cache.Logger;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FlashSaleLayout extends LinearLayout {

    /**
     * Holds every item in input order. The four groups below are rebuilt from it on each
     * updateGroups call.
     */
    final List<FlashSaleItem> allItems = new ArrayList<>();
    final List<FlashSaleItem> upcomingItems = new ArrayList<>();
    final List<FlashSaleItem> ongoingItems = new ArrayList<>();
    final List<FlashSaleItem> nextDayItems = new ArrayList<>();
    final List<FlashSaleItem> endedItems = new ArrayList<>();

    /**
     * The tick messages use code 1. The handler holds only a weak reference to this layout.
     */
    private final CountdownHandler handler = new CountdownHandler(this);

    /**
     * Formats the start and end times as hour:minute for the hint line.
     */
    static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    private static final String TAG = FlashSaleLayout.class.getSimpleName();

    private TextView hintView;

    private ImageView activityImage;

    private LinearLayout countDownRegion;

    private RoundBackgroundTextView hoursView;
    private RoundBackgroundTextView minutesView;
    private RoundBackgroundTextView secondsView;

    private TextView activityInfoView;

    private TextView titleView;
    private TextView priceView;
    private TextView originalPriceView;

    /**
     * Stays null until setData runs. The attach and visibility callbacks test it to know whether
     * there is data to refresh.
     */
    private GregorianCalendar currentTime;

    public void setData(List<LimitGoodsItemBean> dtos) {
        allItems.clear();
        // Drops any pending tick before updateView posts a new one. Without this, two tick chains
        // would run and the layout would refresh twice a second.
        handler.removeMessages(1);
        for (LimitGoodsItemBean dto : dtos) {
            FlashSaleItem item = new FlashSaleItem(dto);
            allItems.add(item);
        }
        currentTime = new GregorianCalendar();
        updateGroups(currentTime);
        updateView(currentTime);
    }

    public FlashSaleLayout(Context context) {
        super(context);
        initView(context);
    }

    public FlashSaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FlashSaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the tick on reattach, but only once data has been set.
        if (currentTime != null) {
            refresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the tick while detached so no refresh runs against a view that is off screen.
        handler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.flash_sale_countdown, this);
        hintView = (TextView) findViewById(R.id.next_activity_hint);

        activityImage = (ImageView) findViewById(R.id.activity_image);
        countDownRegion = (LinearLayout) findViewById(R.id.count_down_region);
        hoursView = (RoundBackgroundTextView) findViewById(R.id.hours);
        minutesView = (RoundBackgroundTextView) findViewById(R.id.minutes);
        secondsView = (RoundBackgroundTextView) findViewById(R.id.seconds);
        activityInfoView = (TextView) findViewById(R.id.activity_info);
        titleView = (TextView) findViewById(R.id.title);
        priceView = (TextView) findViewById(R.id.price);
        originalPriceView = (TextView) findViewById(R.id.original_price);
        // Keeps the existing paint flags and adds strike-through for the original price.
        originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void updateGroups(GregorianCalendar currentTime) {
        upcomingItems.clear();
        ongoingItems.clear();
        nextDayItems.clear();
        endedItems.clear();
        GregorianCalendar nextDay = ClickGuard.nextDay(currentTime);
        for (FlashSaleItem item : allItems) {
            // The tests run in order and the first match wins. An item that matches none of them
            // lands in no group and is never shown.
            if (ClickGuard.isSameDay(currentTime, item.getStartTime())) {
                ongoingItems.add(item);
            } else if (ClickGuard.isSameDay(nextDay, item.getStartTime())) {
                nextDayItems.add(item);
            } else if (ClickGuard.isAfterDay(item.getStartTime(), currentTime)) {
                upcomingItems.add(item);
            } else if (ClickGuard.isBeforeDay(item.getStartTime(), nextDay)) {
                endedItems.add(item);
            }
        }

        // each sale of the day ends when the next one starts
        if (ongoingItems.size() > 1) {
            for (int i = 0; i < ongoingItems.size() - 1; i++) {
                FlashSaleItem item = ongoingItems.get(i);
                item.setEndTime(ongoingItems.get(i + 1).getStartTime());

            }
        }
    }

    private void updateView(GregorianCalendar currentTime) {
        FlashSaleItem item = null;
        // With no sale today or tomorrow, this shows the first ended item, or else the last later
        // item, with the over text and no countdown.
        if (ongoingItems.size() == 0 && nextDayItems.size() == 0) {
            if (endedItems.size() > 0) {
                item = endedItems.get(0);
                hintView.setVisibility(View.GONE);
                countDownRegion.setVisibility(View.GONE);
                activityInfoView.setVisibility(View.VISIBLE);
                activityInfoView.setTextColor(getResources().getColor(R.color.grey_999));
                activityInfoView.setText(R.string.flash_sale_over);
            } else {
                item = upcomingItems.get(upcomingItems.size() - 1);
                hintView.setVisibility(View.GONE);
                countDownRegion.setVisibility(View.GONE);
                activityInfoView.setVisibility(View.VISIBLE);
                activityInfoView.setTextColor(getResources().getColor(R.color.grey_999));
                activityInfoView.setText(R.string.flash_sale_over);
            }
        } else if (ongoingItems.size() == 0) {
            // With a sale tomorrow but none today, this shows the first of tomorrow's items, still
            // with the over text.
            item = nextDayItems.get(0);
            hintView.setVisibility(View.GONE);
            countDownRegion.setVisibility(View.GONE);
            activityInfoView.setVisibility(View.VISIBLE);
            activityInfoView.setTextColor(getResources().getColor(R.color.grey_999));
            activityInfoView.setText(R.string.flash_sale_over);
        } else {
            // Before today's first start, the countdown to that start goes into the info line as
            // text, and the digit region stays hidden.
            if (currentTime.before(ongoingItems.get(0).getStartTime())) {
                // before the first sale of the day
                item = ongoingItems.get(0);
                hintView.setVisibility(View.VISIBLE);
                countDownRegion.setVisibility(View.GONE);
                activityInfoView.setVisibility(View.VISIBLE);
                hintView.setText(getResources().getString(R.string.flash_sale_upcoming, timeFormat.format(item.getStartTime().getTime())));
                activityInfoView.setText(R.string.flash_sale_coming_soon);
                // Starting at 10:00 with the time now 08:30:15 gives 5385000 ms, which formats as
                // 01, 29, 45.
                String[] countDown = formatCountdown(item.getStartTime().getTimeInMillis() - currentTime.getTimeInMillis());
                activityInfoView.setTextColor(getResources().getColor(R.color.blue));
                activityInfoView.setText(getResources().getString(R.string.flash_sale_countdown, countDown[0], countDown[1], countDown[2]));
            } else {
                // Takes the first item of today whose start is at or before now and whose end is
                // after now.
                for (FlashSaleItem candidate : ongoingItems) {
                    if (currentTime.after(candidate.getStartTime()) || currentTime.equals(candidate.getStartTime())) {
                        if (currentTime.before(candidate.getEndTime())) {
                            item = candidate;
                            break;
                        }
                    }
                }
                // This happens, for example, when now is at or past the last item's end time: no
                // candidate matches, so the last item is taken and ended below comes out true.
                if (item == null) {
                    Logger.logWarningTagged(TAG, "impossible");
                    item = ongoingItems.get(ongoingItems.size() - 1);
                }
                boolean lastItem = item == ongoingItems.get(ongoingItems.size() - 1);
                if (lastItem) {
                    hintView.setVisibility(View.GONE);
                } else {
                    hintView.setVisibility(View.VISIBLE);
                    // Because of the chaining, this item's end time is the start of the next sale,
                    // so the hint announces that start.
                    hintView.setText(getResources().getString(R.string.flash_sale_upcoming, timeFormat.format(item.getEndTime().getTime())));
                }
                // Ended when now is at or after the end time. The digit region then gives way to
                // the over text.
                boolean ended = !currentTime.before(item.getEndTime());
                countDownRegion.setVisibility(ended ? View.GONE : View.VISIBLE);
                activityInfoView.setVisibility(ended ? View.VISIBLE : View.GONE);
                if (ended) {
                    activityInfoView.setTextColor(getResources().getColor(R.color.grey_999));
                    activityInfoView.setText(R.string.flash_sale_over);
                }
                // Once ended, the difference is negative, but the region that shows it is hidden.
                String[] countDown = formatCountdown(item.getEndTime().getTimeInMillis() - currentTime.getTimeInMillis());
                hoursView.setText(countDown[0]);
                minutesView.setText(countDown[1]);
                secondsView.setText(countDown[2]);
            }
        }

        if (item != null) {
            ImageLoader.load(item.getImgUrl(), activityImage);
            if (item.getItemName() != null) {
                titleView.setText(item.getItemName());
            }

            if (item.getPrice() != null) {
                // A null price leaves the earlier text in place. A null original price hides that
                // line instead.
                priceView.setText(getResources().getString(R.string.price_num, item.getPrice()));
            }

            if (item.getOriginPrice() != null) {
                originalPriceView.setVisibility(View.VISIBLE);
                originalPriceView.setText(getResources().getString(R.string.price_num, item.getOriginPrice()));
            } else {
                originalPriceView.setVisibility(View.GONE);
            }
        }
        // Posted after every update, including the over states, so the tick keeps running while
        // the layout stays visible.
        handler.sendEmptyMessageDelayed(1, TimeUnit.SECONDS.toMillis(1));
    }

    private void refresh() {
        GregorianCalendar currentTime = new GregorianCalendar();
        // Regroups only on the first call or when the day has changed. Within a day, the groups
        // and chained end times are kept and only the view is recomputed.
        if (this.currentTime == null || !ClickGuard.isSameDay(this.currentTime, currentTime)) {
            updateGroups(currentTime);
        }
        this.currentTime = currentTime;
        updateView(currentTime);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, each padded to two digits. Hours wrap
     * at 24, so whole days are dropped: 90061000 ms (25 h 1 min 1 s) gives 01, 01, 01.
     */
    private static String[] formatCountdown(long timespan) {
        String[] headline = new String[3];
        long timeSeconds = timespan / 1000;
        long seconds = timeSeconds - (timeSeconds / 60) * 60;
        long timeMinutes = timeSeconds / 60;
        long minutes = timeMinutes - (timeMinutes / 60) * 60;
        long timeHours = timeMinutes / 60;
        long hours = timeHours - (timeHours / 24) * 24;
        headline[0] = hours < 10 ? "0" + hours : "" + hours;
        headline[1] = minutes < 10 ? "0" + minutes : "" + minutes;
        headline[2] = seconds < 10 ? "0" + seconds : "" + seconds;
        return headline;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Logger.logDebugTagged(TAG, "onWindowVisibilityChanged:" + visibility);
        // Becoming visible restarts the tick through refresh once data is set. Any other
        // visibility cancels the pending tick.
        switch (visibility) {
            case View.VISIBLE:
                if (currentTime != null) {
                    refresh();
                }
                break;

            default:
                handler.removeMessages(1);
                break;
        }
    }

    /**
     * Static with a weak reference, so a queued tick does not keep the layout alive. Once the
     * layout is collected, a tick does nothing and schedules no further tick.
     */
    private static class CountdownHandler extends Handler {
        private final WeakReference<FlashSaleLayout> layoutRef;

        CountdownHandler(FlashSaleLayout layout) {
            this.layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            if (layoutRef.get() != null) {
                layoutRef.get().refresh();
            }
        }
    }
}
