/*
 * Checks SearchResultView's adapter directly, with no server involved. Products are turned from
 * JSON into ProductListItem and passed to showProductList. Rows are then read from the list's
 * adapter by count and view type: 0 is a product, 1 the no-result row and 2 the footer. One test
 * watches the adapter's change notices to be sure the footer's add and remove are announced with
 * counts that match the real row count.
 */
package com.meizu.store.screen.search.result;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.net.response.productlist.ProductListItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;

import json.JsonConverter;

/**
 * The search result list: products in two columns with a footer, the no-result row, and the price
 * sort arrow.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultViewTest {

    /**
     * A fresh view and list per test, so no rows or footer state carry over.
     */
    private SearchResultView view;
    private RecyclerView list;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The AppCompat theme is set so that AppCompat widgets in the view's layout can inflate.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        // Built in code with no attribute set.
        view = new SearchResultView(activity, null);
        list = view.findViewById(R.id.recyclerView);
    }

    private static ProductListItem product(String json) {
        // Products are parsed from JSON the way the app's JSON converter reads them.
        return new JsonConverter().fromJson(json, ProductListItem.class);
    }

    @Test
    public void productsAreListedWithAFooter() {
        ArrayList<ProductListItem> items = new ArrayList<>();
        items.add(product("{\"title\":\"Phone 21\",\"price\":\"3999\",\"originPrice\":\"4299\"}"));
        items.add(product("{\"title\":\"Charger\",\"price\":\"129\",\"originPrice\":\"0\"}"));

        view.showProductList(items, "");

        // Two products and one footer make 3 rows, with the footer last at index 2.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(0, list.getAdapter().getItemViewType(0));
        assertEquals(2, list.getAdapter().getItemViewType(2));
    }

    @Test
    public void anEmptyResultShowsTheNoResultRow() {
        // A header item titled "empty" whose price field holds the message marks an empty result.
        ProductListItem header = new ProductListItem();
        header.setTitle("empty");
        header.setPrice("No products match");

        view.showProductList(new ArrayList<>(Collections.singletonList(header)), "No products match");

        // The no-result row plus one more row.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(0));
    }

    @Test
    public void theFooterNoticesKeepTheRowCount() {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // A one-element array lets the observer's callbacks change the count.
        final int[] counted = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // A full change resets the tracked count to the adapter's real count; inserts and
            // removes adjust it by their item counts.
            @Override
            public void onChanged() {
                counted[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                counted[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                counted[0] -= itemCount;
            }
        });
        // The first round runs with no products.
        view.showProductList(new ArrayList<>(), "");
        // Turning loading on and then off adds and removes the footer; after each step the tracked
        // count must equal getItemCount, which fails if a notice's count does not match the
        // change.
        for (boolean loading : new boolean[]{true, false}) {
            view.setAdapterLoading(loading);
            assertEquals(adapter.getItemCount(), counted[0]);
        }
        ArrayList<ProductListItem> items = new ArrayList<>();
        items.add(product("{\"title\":\"Charger\",\"price\":\"129\"}"));
        // The second round repeats the same checks with one product listed.
        view.showProductList(items, "");
        for (boolean loading : new boolean[]{true, false}) {
            view.setAdapterLoading(loading);
            assertEquals(adapter.getItemCount(), counted[0]);
        }
    }

    @Test
    public void nothingFoundAndNothingLoadingShowsNoRows() {
        view.showProductList(new ArrayList<>(), "");

        // No products and no loading leave the list with no rows at all, not even a footer.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void thePriceArrowFollowsTheSortDirection() {
        ImageView arrow = view.findViewById(R.id.arrowIcon);

        view.setPriceSortArrow(true);
        // getCreatedFromResId reveals which drawable resource was set on the arrow: up for true,
        // down for false.
        assertEquals(R.drawable.icon_arrow_up, Shadows.shadowOf(arrow.getDrawable()).getCreatedFromResId());

        view.setPriceSortArrow(false);
        assertEquals(R.drawable.icon_arrow_down, Shadows.shadowOf(arrow.getDrawable()).getCreatedFromResId());
        // After a sort change, the panel view is expected to be hidden.
        assertEquals(View.GONE, view.findViewById(R.id.panelView).getVisibility());
    }
}
