/*
 * Covers the near-shop screens: the shop list, which loads shops for the current location and
 * reloads when a city comes back from the city picker, and the city picker, which returns the
 * chosen city as its result. setUp starts StoreServer and grants both location permissions to the
 * application before any activity is built. The itemCount helper lets waitFor poll before an
 * adapter is attached.
 */
package com.meizu.store.screen.nearshop;

import static testsupport.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.R;
import com.meizu.store.screen.nearshop.citylist.CityListSelectActivity;
import com.meizu.store.screen.nearshop.shoplist.ShopListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;


import storeserver.StoreServer;
import testsupport.Views;

@RunWith(RobolectricTestRunner.class)
public class NearShopTest {

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        // Granted through the application shadow ahead of time, so the shop list can read a
        // location without asking.
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION");
    }

    private static int itemCount(RecyclerView list) {
        // Returns 0 while the adapter is still null instead of throwing, so polling can start
        // right after setup.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void shopsNearTheLocationAndThenInTheChosenCity() throws Exception {
        ShopListActivity activity = Robolectric.buildActivity(ShopListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.shop_list_view);

        // A header row, then the two shops near the location the setting gives.
        waitFor(() -> itemCount(list) == 3);
        TextView name = Views.row(list, 1).findViewById(R.id.tv_shop_name);
        assertEquals("科技园体验店", name.getText().toString());

        // The city label lives in the action bar, so it is searched from the decor view rather
        // than the content view.
        TextView city = activity.getWindow().getDecorView().findViewById(R.id.action_bar_city_tv);
        assertEquals("深圳市", city.getText().toString());
        city.performClick();
        // The picker is started for a result; its intent is kept so receiveResult can answer that
        // same request.
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CityListSelectActivity.class.getName(), open.getComponent().getClassName());
        Intent picked = new Intent().putExtra("cityId", 110100).putExtra("cityName", "北京市");
        // Delivers RESULT_OK with id 110100 and name 北京市 as the picker's answer; the list then
        // reloads to two rows.
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, picked);
        waitFor(() -> itemCount(list) == 2);
    }

    @Test
    public void citiesAreGroupedByLetterAndAPickIsReturned() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CityListSelectActivity.class)
                .putExtra("nowcity", "深圳市");
        ActivityController<CityListSelectActivity> controller = Robolectric.buildActivity(CityListSelectActivity.class, intent).setup();
        CityListSelectActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_city_list);

        // The location row, then the B group (Beijing, Baoding) and the S group (Shenzhen, Shanghai).
        waitFor(() -> itemCount(list) == 3);
        // An exact 1080 by 4000 measure and layout makes the RecyclerView create its child views,
        // so getChildAt(1) below is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        ViewGroup group = list.getChildAt(1).findViewById(R.id.container_city);
        assertEquals(2, group.getChildCount());
        group.getChildAt(0).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(110100, shadow.getResultIntent().getIntExtra("cityId", 0));
    }
}
