/*
 * Opens PointsExchangeActivity for a gift, with StoreServer started and click guards reset before
 * each test, and waits until the detail title is filled. One test confirms an exchange through the
 * AlertDialog, then waits for the result card and the reloaded points. The other checks that a
 * gift beyond the user's points leaves the exchange button disabled.
 */
package com.meizu.store.screen.points.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Views.findText;
import static testsupport.Waits.waitFor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meizu.store.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import storeserver.StoreServer;
import testsupport.ClickGuards;

/**
 * The older points exchange screen against the store-server stand-in: the gift's detail, then an
 * exchange confirmed in the dialog showing the result and taken from the user's points; a gift
 * beyond the user's points cannot be exchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsExchangeActivityTest {

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
        ClickGuards.reset();
    }

    /**
     * Passes the gift id as productId alongside a type extra. Returns only once detail_name_tv has
     * text, which marks the served detail as applied.
     */
    private static PointsExchangeActivity open(int giftId) throws InterruptedException {
        Intent intent = new Intent().putExtra("productId", giftId).putExtra("type", 3);
        PointsExchangeActivity activity =
                Robolectric.buildActivity(PointsExchangeActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.detail_name_tv);
        waitFor(() -> title.getText().length() > 0);
        return activity;
    }

    @Test
    public void theDetailShowsAndAConfirmedExchangeShowsItsResult() throws Exception {
        PointsExchangeActivity activity = open(11);
        // The title is the points label followed by the gift's price of 300.
        assertEquals(activity.getString(R.string.points) + "300",
                ((TextView) activity.findViewById(R.id.detail_name_tv)).getText().toString());
        assertEquals("旅行随行杯", ((TextView) activity.findViewById(R.id.tv_desc2)).getText().toString());

        activity.findViewById(R.id.exchange_bt).performClick();
        // The exchange button raises a confirm dialog, which is the latest AlertDialog. Only its
        // positive button starts the exchange.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View result = activity.findViewById(R.id.card_result_top_view);
        // The result card turns visible once the exchange answer arrives, and it shows the success
        // text.
        waitFor(() -> result.getVisibility() == View.VISIBLE);
        assertEquals("兑换成功", ((TextView) activity.findViewById(R.id.result_tv)).getText().toString());
        // The reloaded detail counts the 1200 points less the mug's 300.
        waitFor(() -> findText(activity.getWindow().getDecorView(), "900") != null);
    }

    @Test
    public void aGiftBeyondTheUsersPointsCannotBeExchanged() throws Exception {
        // Gift 12 costs more than the user's 1200 points, so the button is disabled and shows the
        // insufficient-points text.
        TextView button = open(12).findViewById(R.id.exchange_bt);
        assertFalse(button.isEnabled());
        assertEquals("积分不足", button.getText().toString());
    }
}
