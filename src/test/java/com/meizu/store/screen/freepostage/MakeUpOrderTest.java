/*
 * Opens the free-postage make-up screen with 50 already selected against a 99 threshold, and
 * checks that the remaining amount drops once a listed good is added to the cart. The first
 * remaining text, 99 − 50 = 49.0, is asserted before anything is awaited, while the list and the
 * total are polled.
 */
package com.meizu.store.screen.freepostage;

import static testsupport.Waits.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import storeserver.StoreServer;
import testsupport.Views;

@RunWith(RobolectricTestRunner.class)
public class MakeUpOrderTest {

    @Test
    public void goodsAddedFromTheListCountTowardsFreePostage() throws Exception {
        StoreServer.start();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MakeUpAnOrderActivity.class)
                .putExtra("select_price", "50").putExtra("free_postage_price", "99");
        MakeUpAnOrderActivity activity = Robolectric.buildActivity(MakeUpAnOrderActivity.class, intent).setup().get();
        TextView remaining = activity.findViewById(R.id.tv_remaining);
        assertEquals("还差 ¥49.0 免运费", remaining.getText().toString());

        RecyclerView list = activity.findViewById(R.id.rv);
        // Exactly one good is expected, so row 0 is the protective case.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("手机保护壳", ((TextView) Views.row(list, 0).findViewById(R.id.tv_name)).getText().toString());

        // The case (39) goes into the cart; once the server confirms, the total counts it.
        list.getChildAt(0).findViewById(R.id.btn_add_to_cart).performClick();
        TextView total = activity.findViewById(R.id.tv_total);
        // The total becomes 50 + 39 = 89.0, and the remaining text then reads 99 − 89 = 10.0;
        // waiting on the total first keeps that assertion from racing the cart answer.
        waitFor(() -> "¥89.0".equals(total.getText().toString()));
        assertEquals("还差 ¥10.0 免运费", remaining.getText().toString());
    }
}
