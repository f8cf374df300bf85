/*
 * Binds one GiftRecordBean, parsed from JSON, into PointGiftRecordAdapter inside a real layout
 * pass and reads the first row's views. It checks three cases: a coupon gift's price, quantity and
 * QR code dialog; a physical gift's express fields before and after shipping; and a consult button
 * that opens a page. Each bind builds a fresh activity and stores it in the activity field. The
 * tests use that field for the dialog's fragment manager and the started intent.
 */
package com.meizu.store.screen.points.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.net.response.points.GiftRecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import flyme.support.v7.app.AppCompatActivity;
import json.JsonConverter;

/**
 * The gift exchange record: a coupon gift opens its QR code; a physical gift shows its express
 * number only once shipped.
 */
@RunWith(RobolectricTestRunner.class)
public class PointGiftRecordAdapterTest {

    /**
     * Set by the latest bind call. A second bind in the same test replaces it.
     */
    private AppCompatActivity activity;

    private View bind(String json) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so it is in place when onCreate runs.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        activity = controller.setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is given the activity. The tests later find the QR dialog in that activity's
        // fragment manager and read the consult page's intent from it.
        PointGiftRecordAdapter adapter = new PointGiftRecordAdapter(activity);
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        List<GiftRecordBean> items = new ArrayList<>();
        items.add(new JsonConverter().fromJson(json, GiftRecordBean.class));
        adapter.setList(items);
        // Measuring and laying out at a fixed 1080 by 4000 pixels makes the RecyclerView create
        // its child views; without this, getChildAt(0) would return null. The first child is the
        // row for the single item.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
        return recyclerView.getChildAt(0);
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void couponGiftOpensItsQrCode() {
        View item = bind("{\"orderNo\":\"P100\",\"giftName\":\"Coffee card\",\"price\":200,\"quantity\":3,"
                + "\"giftItemType\":\"CARD_COUPON\",\"cardCoupon\":{\"qrCodeInfo\":\"QR-P100\",\"showCode\":\"8812\","
                + "\"expireTime\":\"2027-01-01\"}}");
        // Price 200 shows with the points unit, quantity 3 shows as x3, and the QR image is
        // visible for a CARD_COUPON gift.
        assertEquals("200煤球", text(item, R.id.tvGiftPoints));
        assertEquals("x3", text(item, R.id.tvGiftNumber));
        View qr = item.findViewById(R.id.ivGiftQrCode);
        assertEquals(View.VISIBLE, qr.getVisibility());

        qr.performClick();
        // The dialog is added by a fragment transaction, so the main looper must run before it can
        // be found by its tag.
        ShadowLooper.idleMainLooper();
        GiftCouponQrCodeDialog dialog = (GiftCouponQrCodeDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("GiftCouponQrCodeDialog");
        assertNotNull(dialog);
        // The dialog shows the coupon's showCode, 8812.
        assertEquals("8812", text(dialog.requireView(), R.id.tvCode));
    }

    @Test
    public void expressNumberShownOnlyOnceShipped() {
        // NOT_SHIPPED gives the waiting status and hides the express number.
        View waiting = bind("{\"giftItemType\":\"PHYSICAL\",\"address\":\"1 Road\",\"orderStatus\":\"NOT_SHIPPED\"}");
        assertEquals("待发货", text(waiting, R.id.tvExpressStatus));
        assertEquals(View.GONE, waiting.findViewById(R.id.tvNumberText).getVisibility());

        View shipped = bind("{\"giftItemType\":\"PHYSICAL\",\"address\":\"1 Road\",\"orderStatus\":\"SHIPPED\","
                + "\"express\":\"SF\",\"expressNumber\":\"SF123\"}");
        assertEquals("已发货", text(shipped, R.id.tvExpressStatus));
        // The express name SF becomes the key with a full-width colon, and the expressNumber SF123
        // becomes visible.
        assertEquals("SF：", text(shipped, R.id.tvExpressKey));
        assertEquals("SF123", text(shipped, R.id.tvNumberText));
        assertTrue(shipped.findViewById(R.id.tvNumberText).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aGiftWithAConsultButtonShowsItAndATapOpensItsPage() {
        View item = bind("{\"giftItemType\":\"FICTITIOUS\",\"orderViewButtonName\":\"联系客服\","
                + "\"orderViewButtonClickUrl\":\"https://m.shop.example/help\"}");
        TextView consult = item.findViewById(R.id.tvConsult);
        assertEquals(View.VISIBLE, consult.getVisibility());
        assertEquals("联系客服", consult.getText().toString());

        // Tapping it starts an activity whose url extra is the record's orderViewButtonClickUrl.
        consult.performClick();
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("https://m.shop.example/help", opened.getStringExtra("url"));
    }
}
