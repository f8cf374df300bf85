package com.meizu.store.screen.points.exchange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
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
 * The older points exchange screen against the store-server stand-in: the coupon's detail, then an
 * exchange confirmed in the dialog showing the result.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsExchangeActivityTest {

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
        ClickGuards.reset();
    }

    @Test
    public void theDetailShowsAndAConfirmedExchangeShowsItsResult() throws Exception {
        Intent intent = new Intent().putExtra("productId", 7).putExtra("type", 3);
        PointsExchangeActivity activity =
                Robolectric.buildActivity(PointsExchangeActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.detail_name_tv);
        waitFor(() -> title.getText().length() > 0);
        assertEquals(activity.getString(R.string.points) + "500", title.getText().toString());
        assertEquals("满100减10券", ((TextView) activity.findViewById(R.id.tv_desc2)).getText().toString());

        activity.findViewById(R.id.exchange_bt).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View result = activity.findViewById(R.id.card_result_top_view);
        waitFor(() -> result.getVisibility() == View.VISIBLE);
        assertEquals("兑换成功", ((TextView) activity.findViewById(R.id.result_tv)).getText().toString());
    }
}
