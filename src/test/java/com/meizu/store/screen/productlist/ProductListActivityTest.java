/*
 * Opens ProductListActivity with a list URL, a title extra and empty params while StoreServer
 * serves the goods, then waits for at least two rows. The resulting action bar title is the served
 * list's name, not the Floor title passed in the intent.
 */
package com.meizu.store.screen.productlist;

import static testsupport.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import storeserver.StoreServer;

/**
 * A floor's product list loads the goods at the link it is opened with and takes the list's name
 * as its title.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
    }

    @Test
    public void theGoodsAtTheLinkAreListed() throws Exception {
        Intent intent = new Intent()
                .putExtra("url", "https://api.shop.example/shop/floor/products")
                .putExtra("title", "Floor")
                .putExtra("params", new HashMap<String, String>());
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        // Runs work posted during setup before the list is looked up. The rows arrive later, so
        // the wait below polls an adapter that may still be null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_container);

        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertEquals("热门好物", activity.getSupportActionBar().getTitle().toString());
    }
}
