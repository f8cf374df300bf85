/*
 * Opens CutPriceListActivity against StoreServer and checks what the screen loads and where its
 * taps lead. The first test signs in, waits for both the goods name and the banner text, accepts
 * the policies and taps the history entry, expecting JoinHistoryActivity to start. The second test
 * taps the banner and reads the url extra of the started activity. The After method signs out so
 * account state does not carry over between tests.
 */
package com.meizu.store.screen.cutprice.cutpricelist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Views.findText;
import static testsupport.Waits.waitFor;

import android.view.View;

import com.meizu.store.R;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.screen.cutprice.joinhistory.JoinHistoryActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import account.AccountSdk;
import storeserver.StoreServer;
import testsupport.ClickGuards;
import testsupport.Policies;

/**
 * The cut-price list screen: the banner, which opens the rule page, then the goods the stand-in
 * serves; its history menu item opens the join history of the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class CutPriceListActivityTest {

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
    public void theListShowsItsGoodsAndItsHistoryMenuOpensTheJoinHistory() throws Exception {
        AccountSdk.signIn("token-1", new JSONObject().put("nickname", "小明"));
        CutPriceListActivity activity = Robolectric.buildActivity(CutPriceListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Both texts come from asynchronous loads, so a single wait covers the goods and the
        // banner caption together.
        waitFor(() -> findText(root, "无线耳机 Pro") != null && findText(root, "好友帮砍 低价带回家") != null);

        Policies.agree(activity);
        findText(root, activity.getString(R.string.cutprice_history)).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(JoinHistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBannerOpensTheRulePage() throws Exception {
        CutPriceListActivity activity = Robolectric.buildActivity(CutPriceListActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.iv_banner) != null);
        // Cleared just before the tap so the click guard's process-wide last-tap time does not
        // swallow it.
        ClickGuards.reset();
        activity.findViewById(R.id.iv_banner).performClick();
        assertEquals("https://api.shop.example/shop/share/discount/rule.html",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
