/*
 * Exercises the points mall screens, with StoreServer started and click guards reset before every
 * test. PointsActivity shows the user's 1200 points and one tab per served classify plus an all
 * tab. A PointGiftPageFragment given a classify id lists only that classify's gifts, and
 * PointGiftDetailActivity sets its exchange button from each gift's detail. The last test signs in
 * and loads a gift's detail and the default address through PointGiftDetailPresenter into a
 * recording view. It then drives PointGiftConfirmDialog and waits for the exchange result.
 */
package com.meizu.store.screen.points;

import static testsupport.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.meizu.store.R;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.bean.address.UserAddressBean;
import com.meizu.store.net.response.points.GiftDetailBean;
import com.meizu.store.screen.points.detail.PointGiftDetailActivity;
import com.meizu.store.screen.points.exchangeDialog.PointGiftConfirmDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.cache.Result2;
import finance.PointGiftDetailPresenter;
import finance.PointGiftDetailView;
import finance.UpdateFlowHelper;
import account.AccountSdk;
import storeserver.StoreServer;
import testsupport.ClickGuards;
import testsupport.Policies;

/**
 * The points mall against the store-server stand-in: the user's points and the gift classifies, a
 * classify's gifts, a gift's detail with its exchange button, and an exchange through the confirm
 * sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsMallTest {

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
        ClickGuards.reset();
    }

    /**
     * Opens a gift's detail page by its goods_id. The exchange button is returned once its text
     * differs from the layout's exchange label, which marks the detail as applied.
     */
    private static TextView exchangeButtonOf(int giftId) throws InterruptedException {
        Intent intent = new Intent().putExtra("goods_id", giftId);
        PointGiftDetailActivity activity =
                Robolectric.buildActivity(PointGiftDetailActivity.class, intent).setup().get();
        TextView button = activity.findViewById(R.id.exchangeButton);
        // The layout's label stays until the gift's detail arrives.
        String label = activity.getString(R.string.exchange);
        waitFor(() -> !label.contentEquals(button.getText()));
        return button;
    }

    @Test
    public void theMallShowsTheUsersPointsAndTheGiftClassifies() throws Exception {
        PointsActivity mall = Robolectric.buildActivity(PointsActivity.class).setup().get();
        TextView total = mall.findViewById(R.id.tvTotalPoints);
        // The total reads as the served 1200 followed by the points unit string.
        waitFor(() -> ("1200" + mall.getString(R.string.points)).contentEquals(total.getText()));
        TabLayout tabs = mall.findViewById(R.id.tabLayout);
        // The two served classifies behind an "all" tab.
        waitFor(() -> tabs.getTabCount() == 3);
    }

    @Test
    public void theGiftsOfAClassifyAreListed() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PointGiftPageFragment page = new PointGiftPageFragment();
        Bundle args = new Bundle();
        args.putInt("classifyId", 1);
        // The fragment reads both arguments from its bundle. commitNow attaches it synchronously,
        // so requireView works right after.
        args.putInt("giftShowType", 2);
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        PointGiftListAdapter adapter = (PointGiftListAdapter) list.getAdapter();
        // Only the gift of that classify.
        waitFor(() -> adapter.getData().size() == 1);
        assertEquals("定制手机壳", adapter.getItem(0).getName());
    }

    @Test
    public void aGiftInStockCanBeExchanged() throws Exception {
        // Gift 11 is in stock, so the button is enabled with the exchange-now text.
        TextView button = exchangeButtonOf(11);
        assertEquals("立即兑换", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void withTooFewPointsOrNoStockTheButtonIsOff() throws Exception {
        // Gift 12 is beyond the user's points, so its button is disabled and shows the
        // R.string.point text. Gift 13 has no stock, so its button is disabled and shows the
        // sold-out label.
        TextView lacking = exchangeButtonOf(12);
        assertFalse(lacking.isEnabled());
        assertEquals(lacking.getResources().getString(R.string.point), lacking.getText().toString());

        TextView soldOut = exchangeButtonOf(13);
        assertFalse(soldOut.isEnabled());
        assertEquals("已兑完", soldOut.getText().toString());
    }

    @Test
    public void theConfirmSheetExchangesTheGiftToTheDefaultAddress() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Signs in to the account SDK first, then accepts the policies and logs in to the store.
        // The test waits until a store session id exists before making any presenter call.
        AccountSdk.signIn("token-1", new JSONObject().put("nickname", "小明"));
        try {
            Policies.agree(host);
            LoginHelper.loginWithSimpleCallback(host, false, (success, status) -> { });
            waitFor(() -> LoginHelper.getStoreSid() != null);
            RecordingView view = new RecordingView();
            // The presenter reports to RecordingView. Both loads are started together, and the
            // wait ends only when both results have arrived.
            PointGiftDetailPresenter presenter = new PointGiftDetailPresenter(view);
            presenter.loadGiftDetail(11);
            presenter.loadDefaultAddress();
            waitFor(() -> view.detail != null && view.address != null);

            PointGiftConfirmDialog sheet = PointGiftConfirmDialog.Companion.newInstance();
            // The sheet is filled with the loaded detail and address before it is shown. Idling
            // the main looper lets the show transaction run, so requireView has a view.
            sheet.setGiftData(view.detail.getData(), presenter);
            sheet.setDefaultAddress(view.address.getData());
            sheet.show(host.getSupportFragmentManager(), PointGiftConfirmDialog.Companion.getLogTag());
            shadowOf(Looper.getMainLooper()).idle();

            TextView name = sheet.requireView().findViewById(R.id.tvName);
            assertEquals("旅行随行杯", name.getText().toString());
            TextView receiver = sheet.requireView().findViewById(R.id.tvReceiver);
            assertEquals("张三", receiver.getText().toString());
            sheet.requireView().findViewById(R.id.btnExchange).performClick();
            // A NonComparableResult does not end the wait, which keeps polling until another
            // result type is recorded. Only a SuccessResult then passes.
            waitFor(() -> view.exchange != null && !(view.exchange instanceof Result2.NonComparableResult));
            assertTrue(view.exchange instanceof Result2.SuccessResult);
        } finally {
            // Signing out of both the account SDK and the store runs even when an assert fails, so
            // later tests do not start signed in.
            AccountSdk.signIn(null, null);
            LoginHelper.logout();
        }
    }

    /**
     * Keeps the latest result from each callback so the test can poll the fields. setPresenter is
     * ignored.
     */
    private static class RecordingView implements PointGiftDetailView {
        Result2<GiftDetailBean> detail;
        Result2<Object> exchange;
        Result2<UserAddressBean> address;

        @Override
        public void setPresenter(UpdateFlowHelper presenter) {
        }

        @Override
        public void onGiftDetailResult(Result2<GiftDetailBean> result) {
            detail = result;
        }

        @Override
        public void onAddressResult(Result2<UserAddressBean> result) {
            address = result;
        }

        @Override
        public void onExchangeResult(Result2<Object> result) {
            exchange = result;
        }
    }
}
