/*
 * Opens the time-limited sale as the app would and checks what a user sees. The first test goes
 * through ItemJumper with the limit-buy type, builds the activity from the recorded intent, waits
 * for the served good and its price, and follows the buy button to the detail page. The other
 * tests open the sale with missing extras, feed it an empty batch list, and read each batch's
 * fragment page to check that it lists only its own goods.
 */
package com.meizu.store.screen.timelimitpurchase;

import static testsupport.Views.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waits.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.meizu.store.R;
import com.meizu.store.screen.detail.DetailActivity;
import com.meizu.store.screen.timelimitpurchase.fragment.TimeLimitPurchaseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import jump.ItemJumper;
import operate.OperateTypeMapper;
import storeserver.StoreServer;
import testsupport.ClickGuards;

/**
 * The time-limited sale as a user meets it: opened as a flash-sale good opens it, it lists the
 * goods of the served batches, and a good's button opens its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeLimitPurchaseActivityTest {

    /**
     * Runs both before and after each test, so no tap from another test can cause one here to be
     * dropped.
     */
    @Before
    @After
    public void forgetLastTap() throws Exception {
        ClickGuards.reset();
    }

    @Test
    public void theServedGoodsShowAndAGoodOpensItsDetail() throws Exception {
        StoreServer.start();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Intent extras = new Intent().putExtra("itemId", "1002").putExtra("goodsType", "1");
        // ItemJumper records the start on the plain host activity; that recorded intent then
        // builds the sale screen, following the same route a flash-sale good takes.
        ItemJumper.jump(home, OperateTypeMapper.LIMIT_BUY.value, extras, null);
        Intent intent = shadowOf(home).getNextStartedActivity();

        TimeLimitPurchaseActivity activity =
                Robolectric.buildActivity(TimeLimitPurchaseActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "无线耳机 Pro") != null);
        assertNotNull(findText(root, "¥199"));

        // Waited for separately, since the buy button may appear after the good's name.
        waitFor(() -> findText(root, activity.getString(R.string.time_limit_buy)) != null);
        TextView buy = findText(root, activity.getString(R.string.time_limit_buy));
        buy.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        DetailActivity opened = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        // The detail page has loaded once this text from the good's details shows.
        waitFor(() -> findText(opened.getWindow().getDecorView(), "主动降噪") != null);
    }

    /** A sale opened with a good's id but no goods type opens, and so does an answer with no batches. */
    @Test
    public void aSaleWithoutGoodsTypeOrBatchesStillOpens() throws Exception {
        StoreServer.start();
        // An explicit intent with only the good's id and no goods type.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TimeLimitPurchaseActivity.class)
                .putExtra("itemId", "1002");
        TimeLimitPurchaseActivity activity = Robolectric.buildActivity(TimeLimitPurchaseActivity.class, intent).setup().get();
        waitFor(() -> findText(activity.getWindow().getDecorView(), "无线耳机 Pro") != null);

        // An empty batch list is handed straight to the activity, and the pager must end up with
        // no pages.
        activity.showTiles(new ArrayList<>());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    /** The batches' pages, in the order of the batches. */
    private static List<View> pages(TimeLimitPurchaseActivity activity) {
        // Fragments without a view are left out, so a size of 2 means both pages have been built.
        List<View> pages = new ArrayList<>();
        activity.getSupportFragmentManager().getFragments().forEach(f -> {
            if (f instanceof TimeLimitPurchaseFragment && f.getView() != null) {
                pages.add(f.getView());
            }
        });
        return pages;
    }

    @Test
    public void eachBatchListsItsOwnGoods() throws Exception {
        StoreServer.start();
        // Opened with no extras at all.
        TimeLimitPurchaseActivity activity = Robolectric.buildActivity(TimeLimitPurchaseActivity.class).setup().get();
        // The running batch sells the earbuds; the next one announces the phone.
        waitFor(() -> pages(activity).size() == 2 && findText(pages(activity).get(0), "无线耳机 Pro") != null);
        assertNull(findText(pages(activity).get(0), "星河手机 20"));
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor(() -> findText(pages(activity).get(1), "星河手机 20") != null);
        assertNull(findText(pages(activity).get(1), "无线耳机 Pro"));
    }
}
