package com.meizu.store.screen.cutprice.cutpricedetail;

import static testsupport.Views.findText;
import static testsupport.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meizu.store.R;
import com.meizu.store.login.LoginHelper;

import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import account.AccountSdk;
import storeserver.StoreServer;
import testsupport.Policies;

/**
 * The cut-price list's goods opens its detail, which shows the goods and the price after the user's
 * own cut; sharing asks the server for the order's share and offers the share sheet, whose copy
 * target copies the link.
 */
@RunWith(RobolectricTestRunner.class)
public class CutPriceDetailTest {

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
    }

    @After
    public void signOut() {
        AccountSdk.signIn(null, null);
        LoginHelper.logout();
    }

    /**
     * Opens the detail of the served list's goods as the list's item tap does
     * (CutPriceListPresenterImpl.openGoodsDetail: the ids as strings, the order id as it is).
     */
    private CutPriceDetailActivity openTheListedGoods() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Policies.agree(list);
        Bundle bun = new Bundle();
        bun.putString("activityId", String.valueOf(7));
        bun.putString("skuId", String.valueOf(5011));
        bun.putString("orderId", "");
        Intent intent = new Intent(list, CutPriceDetailActivity.class).putExtras(bun);
        return Robolectric.buildActivity(CutPriceDetailActivity.class, intent).setup().get();
    }

    @Test
    public void theDetailShowsThePriceAfterTheUsersCutAndSharingCopiesItsLink() throws Exception {
        AccountSdk.signIn("token-1", new JSONObject().put("nickname", "小明"));
        CutPriceDetailActivity activity = openTheListedGoods();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "无线耳机 Pro") != null);
        // The first look starts the user's order with the user's own cut: a fifth of 699 - 199.
        assertNotNull(findText(root, "¥599"));

        findText(root, "邀请好友砍价").performClick();
        waitFor(() -> shadowOf(activity.getApplication()).getLatestPopupWindow() != null);
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.copy_to_clip_broad).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.matches(Pattern.quote(activity.getString(R.string.cut_price_share_app_title)) + " https://www.shop.example/cut/C\\d+"));
        assertEquals(activity.getString(R.string.cut_price_copy_share_success), ShadowToast.getTextOfLatestToast());
    }

    /** The detail needs a signed-in user: when the sign-in page is left unsigned, the screen closes. */
    @Test
    public void notSignedInTheDetailCloses() throws Exception {
        Activity activity = openTheListedGoods();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        waitFor(activity::isFinishing);
    }
}
