/*
 * Opens the phone category list (category id 11, title 手机) with StoreServer running and walks its
 * product rows, a product's detail intent, the price and filter tabs, and the tab label sizing on
 * a narrow screen. openPhones is shared by both tests and passes the category parameters as a
 * serialized map under the key the activity reads. ClickGuards is reset before the first tap so a
 * tap recorded by an earlier test cannot cause it to be dropped.
 */
package com.meizu.store.screen.newcategory;

import static testsupport.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.R;
import com.meizu.store.screen.newcategory.cateproduct.CateProductListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import storeserver.StoreServer;
import testsupport.ClickGuards;
import testsupport.Views;

@RunWith(RobolectricTestRunner.class)
public class CateProductListTest {

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
    }

    private static int itemCount(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static CateProductListActivity openPhones() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "11");
        Bundle extras = new Bundle();
        // A HashMap is used because the extra has to be Serializable.
        extras.putSerializable("CATEGORY_BIZ_FLAG_CATEGORY_ITEM_FRAGMENT_PARAMS_MAP", params);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CateProductListActivity.class)
                .putExtras(extras).putExtra("title", "手机");
        return Robolectric.buildActivity(CateProductListActivity.class, intent).setup().get();
    }

    @Test
    public void aCategoryListsItsProductsAndSortsByPrice() throws Exception {
        CateProductListActivity activity = openPhones();
        RecyclerView list = activity.findViewById(R.id.product_list);

        // The two products share one row, then the footer of the last page.
        waitFor(() -> itemCount(list) == 2);
        TextView first = Views.row(list, 0).findViewById(R.id.item_title);
        // getChildAt(0) is the same first row; its second slot holds the other product.
        TextView second = list.getChildAt(0).findViewById(R.id.item_title2);
        assertEquals("星河手机 20", first.getText().toString());
        assertEquals("星河手机 20 Lite", second.getText().toString());

        // A good opens its own detail.
        ClickGuards.reset();
        list.getChildAt(0).findViewById(R.id.view_item_container).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The detail intent carries its parameters as a serialized HashMap whose id is the first
        // product's, 1001.
        assertEquals("1001", ((HashMap<?, ?>) detail.getSerializableExtra("params")).get("id"));

        // The price tab sorts by price and takes the selection from the default tab.
        activity.findViewById(R.id.tab_2_layout).performClick();
        // Selection is polled because the tab switch may finish after the click returns.
        waitFor(() -> activity.findViewById(R.id.tab_2).isSelected());
        assertFalse(activity.findViewById(R.id.tab_1).isSelected());
        // After the re-sort the list again holds the one product row and the footer.
        waitFor(() -> itemCount(list) == 2);

        // 筛选 opens a dialog that lists 全部 and the categories.
        activity.findViewById(R.id.tab_3_layout).performClick();
        // The filter tab shows a dialog, and its list is read from the latest dialog Robolectric
        // recorded.
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.rv_title);
        waitFor(() -> itemCount(choices) == 2);
        assertEquals("全部", ((TextView) Views.row(choices, 0)).getText().toString());
        assertEquals("旗舰手机", ((TextView) Views.row(choices, 1)).getText().toString());
    }

    /** The tab labels' 48 px are given for a 1080 px wide screen: a third of that on this 360 px one. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theTabLabelsAreSizedForTheScreenAndLeaveTheArrowRoom() throws Exception {
        CateProductListActivity activity = openPhones();
        TextView price = activity.findViewById(R.id.tab_2);
        // 48 px × 360 / 1080 = 16 px, with a 0.01 tolerance for float rounding.
        assertEquals(16f, price.getTextSize(), 0.01f);
        // A positive width shows the arrow was laid out next to the label and not squeezed to
        // nothing.
        assertTrue(activity.findViewById(R.id.arrow_iv).getWidth() > 0);
    }
}
