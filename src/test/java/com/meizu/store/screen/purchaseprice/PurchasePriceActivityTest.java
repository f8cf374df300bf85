package com.meizu.store.screen.purchaseprice;

import static testsupport.Waits.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import storeserver.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class PurchasePriceActivityTest {

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
    }

    @Test
    public void listsTheAddOnOffersOfTheProduct() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PurchasePriceActivity.class)
                .putExtra("itemId", "10761").putExtra("skuId", "20761").putExtra("quantity", "1");
        PurchasePriceActivity activity = Robolectric.buildActivity(PurchasePriceActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view);

        // The tips row, then the two add-on goods the stand-in serves.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        TextView name = activity.findViewById(R.id.tv_product_item_name);
        assertEquals("悦享 20 手机", name.getText().toString());
    }
}
