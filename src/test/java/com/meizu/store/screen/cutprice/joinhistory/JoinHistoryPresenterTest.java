/*
 * Shows that viewing a cut-price activity's detail makes it appear in the user's join history. The
 * test signs in, opens CutPriceDetailActivity for activity 8 and SKU 5031, and waits for its
 * price. It then starts a JoinHistoryPresenter on a RecordingView and polls the main looper until
 * showItems has delivered a list. RecordingView reports itself active and records only the items;
 * it ignores the loading calls.
 */
package com.meizu.store.screen.cutprice.joinhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Views.findText;
import static testsupport.Waits.waitFor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.meizu.store.bean.BaseBean;
import com.meizu.store.bean.cutprice.CutPriceGoodsBean;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.screen.cutprice.cutpricedetail.CutPriceDetailActivity;
import com.meizu.store.widget.LoadingView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import account.AccountSdk;
import contract.JoinHistoryView;
import storeserver.StoreServer;
import testsupport.Policies;

/**
 * The cut-price activities the user joined: a look at an activity's detail starts the user's cut,
 * and the history then lists it with its order.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinHistoryPresenterTest {

    // Held here: the request's callback holds the presenter only weakly.
    private JoinHistoryPresenter presenter;

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
    }

    @After
    public void signOut() {
        AccountSdk.signIn(null, null);
        LoginHelper.logout();
    }

    @Test
    public void theActivityTheUserCutIsListed() throws Exception {
        AccountSdk.signIn("token-1", new JSONObject().put("nickname", "小明"));
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Policies.agree(list);
        Intent intent = new Intent(list, CutPriceDetailActivity.class).putExtra("activityId", "8").putExtra("skuId", "5031");
        CutPriceDetailActivity detail = Robolectric.buildActivity(CutPriceDetailActivity.class, intent).setup().get();
        // Waiting for the detail's price makes sure its first look, which starts the user's cut,
        // has completed before the history is asked for.
        waitFor(() -> findText(detail.getWindow().getDecorView(), "¥85") != null);

        // The view gets a fresh activity of its own, which serves as both its activity and its
        // context.
        RecordingView view = new RecordingView(Robolectric.buildActivity(Activity.class).setup().get());
        presenter = new JoinHistoryPresenter(view);
        presenter.start();
        // The loop runs up to 200 rounds of 50 ms of looper time and a 20 ms sleep, and ends as
        // soon as showItems has set items. If items is still null afterwards, the test fails at
        // the size check.
        for (int i = 0; i < 200 && view.items == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }

        assertEquals(1, view.items.size());
        CutPriceGoodsBean joined = (CutPriceGoodsBean) view.items.get(0);
        assertEquals("快充充电器", joined.getName());
        // The digits of the order id are not fixed here, so only its leading C is checked.
        assertTrue(joined.getOrderId().startsWith("C"));
    }

    /**
     * A JoinHistoryView that keeps the last list passed to showItems so the test can inspect it.
     */
    private static class RecordingView implements JoinHistoryView {
        private final Activity activity;
        List<BaseBean> items;

        RecordingView(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean isActive() {
            return true;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public Context getContext() {
            return activity;
        }

        @Override
        public void showItems(List<BaseBean> items) {
            this.items = items;
        }

        @Override
        public void showLoading(boolean need) {
        }

        @Override
        public void showLoadingState(LoadingView.LoadingState state) {
        }
    }
}
