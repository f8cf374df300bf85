/*
 * Drives a TimeLimitAdapter holding a single product row and checks what the row shows and
 * reports. bind() builds the adapter with a callback that writes the reported action and sold-out
 * flag into the shared one-element arrays. It then sets the current time, creates a holder and
 * binds position 0. Each test reads texts from the holder by view id. The two tests that click
 * first move the main looper's clock ten minutes on, and the @After reset clears the click guard's
 * memory of that tap.
 */
package com.meizu.store.screen.timelimitpurchase.fragment;

import testsupport.ClickGuards;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.bean.timelimit.TimeLimitBaseBean;
import com.meizu.store.bean.timelimit.TimeLimitSecKillBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;


/**
 * A product row of the time-limited sale: reserved before the batch starts, buy while it runs,
 * bought once the user's quota is used; the row's click reports its action.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeLimitAdapterTest {

    private Activity activity;
    /**
     * Kept in a one-element array so the lambda in bind() can write it; -1 means no click was
     * reported yet, and the tests that click expect 1 or 2.
     */
    private final int[] clicked = {-1};
    /**
     * Starts true, so the buy test's assertFalse passes only if the callback really ran and
     * reported false.
     */
    private final boolean[] soldOut = {true};

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The click guard remembers the last tap app-wide; the test's later clock must not leak into
     * other tests.
     */
    @After
    public void forgetTheTap() throws Exception {
        ClickGuards.reset();
    }

    /**
     * Every row is layout type 1, with a fixed name, price 199, origin price 299 and an empty
     * label and progress. Only the stock status varies: 1 in the start and buy tests, 2 for the
     * used quota, 3 for sold out.
     */
    private TimeLimitSecKillBean product(int stockStatus) {
        TimeLimitSecKillBean bean = new TimeLimitSecKillBean();
        bean.setLayoutType(1);
        bean.setName("Earbuds");
        bean.setSellTitle("Noise cancelling");
        bean.setLabelName("");
        bean.setPrice("199");
        bean.setOriginPrice("299");
        bean.setProgress("");
        bean.setStockStatus(stockStatus);
        return bean;
    }

    private TimeLimitAdapter.ItemViewHolder bind(TimeLimitSecKillBean bean, long now) {
        ArrayList<TimeLimitBaseBean> items = new ArrayList<>();
        items.add(bean);
        // The tests bind at now 0, which gives the reserved row, and at now 2000, which gives the
        // running row, on either side of the "1000" passed here. The "10:00" start time reappears
        // in the reserved row's action text.
        TimeLimitAdapter adapter = new TimeLimitAdapter(activity, "10:00", "1000", "", items,
                (b, selected, isSoldOut, action, position) -> {
                    clicked[0] = action;
                    soldOut[0] = isSoldOut;
                });
        adapter.setItems(items);
        adapter.setCurrentTime(now);
        // View type 1 matches the bean's layout type, and the cast on return relies on that type
        // yielding an ItemViewHolder.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 1);
        adapter.onBindViewHolder(holder, 0);
        return (TimeLimitAdapter.ItemViewHolder) holder;
    }

    private String text(TimeLimitAdapter.ItemViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aRunningBatchOffersBuyAndReportsIt() {
        TimeLimitAdapter.ItemViewHolder holder = bind(product(1), 2000);

        assertEquals(activity.getString(R.string.time_limit_buy), text(holder, R.id.tv_box_button));
        // The price "199" is shown with a "¥" prefix.
        assertEquals("¥199", text(holder, R.id.tv_recommend_boxsummary));

        // Clicks closer together than the app-wide click guard allows are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        holder.itemView.findViewById(R.id.tv_box_button).performClick();
        // A running row with stock status 1 reports action 1, not sold out.
        assertEquals(1, clicked[0]);
        assertFalse(soldOut[0]);
    }

    @Test
    public void beforeTheBatchStartsTheRowIsReserved() {
        TimeLimitAdapter.ItemViewHolder holder = bind(product(1), 0);

        assertEquals(activity.getString(R.string.time_limit_reserved), text(holder, R.id.tv_box_button));
        // Before the start, the action text is the start time passed to the adapter followed by a
        // fixed suffix.
        assertEquals("10:00 开抢", text(holder, R.id.tv_recommend_boxaction));
    }

    @Test
    public void aUsedQuotaShowsBought() {
        TimeLimitAdapter.ItemViewHolder holder = bind(product(2), 2000);

        assertEquals(activity.getString(R.string.time_limit_buyed), text(holder, R.id.tv_box_button));
        assertEquals(activity.getString(R.string.tlp_user_buy_full), text(holder, R.id.tv_recommend_boxaction));
    }

    @Test
    public void aSoldOutRowOffersNoticeAndReportsSoldOut() {
        TimeLimitAdapter.ItemViewHolder holder = bind(product(3), 2000);

        assertEquals(activity.getString(R.string.time_limit_notify_me), text(holder, R.id.tv_box_button));
        assertEquals(activity.getString(R.string.time_limit_sell_out), text(holder, R.id.tv_stock_hint));
        // The same ten-minute advance as in the buy test, so the guard does not drop this click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        holder.itemView.findViewById(R.id.tv_box_button).performClick();
        // The sold-out row, stock status 3, reports action 2 with isSoldOut true.
        assertEquals(2, clicked[0]);
        assertTrue(soldOut[0]);
    }
}
