package com.meizu.store.screen.getcoupon;

import static testsupport.Views.row;
import testsupport.ClickGuards;
import static testsupport.Waits.waitFor;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.login.LoginHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import account.AccountSdk;
import storeserver.StoreServer;
import testsupport.Policies;

/**
 * A signed-in user takes a coupon: the server accepts and the row then offers to use it.
 */
@RunWith(RobolectricTestRunner.class)
public class TakeCouponTest {

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
        AccountSdk.signIn("token-1", new JSONObject().put("nickname", "小明"));
    }

    @After
    public void signOut() {
        AccountSdk.signIn(null, null);
        LoginHelper.logout();
    }

    @Test
    public void aSignedInUserTakesACoupon() throws Exception {
        Policies.agree(Robolectric.buildActivity(GetCouponActivity.class).setup().get());
        GetCouponActivity activity = Robolectric.buildActivity(GetCouponActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        // Taps closer than half a second apart are dropped; the guard's last tap may come from an
        // earlier test, whose clock ran further.
        ClickGuards.reset();
        row(list, 1).findViewById(R.id.receiveBtn).performClick();

        String use = activity.getString(R.string.coupon_do_use);
        waitFor(() -> use.equals(((TextView) row(list, 1).findViewById(R.id.receiveBtn)).getText().toString()));
    }
}
