/*
 * Binds one GiftListItem, parsed from JSON with JsonConverter, through PointGiftListAdapter and
 * reads the row's views. It checks the price, the remaining-stock text and the status label for
 * three gifts: one in stock, one with no stock and one whose sale date lies ahead. Each test
 * builds its own activity, list and adapter through bind.
 */
package com.meizu.store.screen.points;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meizu.store.R;
import com.meizu.store.net.response.points.GiftListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import json.JsonConverter;

/**
 * A gift of the points mall: price and stock, sold out, and not yet on sale.
 */
@RunWith(RobolectricTestRunner.class)
public class PointGiftListAdapterTest {

    /**
     * Creates and binds the holder for position 0 by calling the adapter directly, so no layout
     * pass is needed. The view type comes from getItemViewType(0), so the holder matches what the
     * list itself would create. The RecyclerView serves only as the parent for inflation and is
     * not attached to the activity.
     */
    private BaseViewHolder bind(String json) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        PointGiftListAdapter adapter = new PointGiftListAdapter(true);
        recyclerView.setAdapter(adapter);
        List<GiftListItem> items = new ArrayList<>();
        items.add(new JsonConverter().fromJson(json, GiftListItem.class));
        adapter.setList(items);
        BaseViewHolder holder = adapter.onCreateViewHolder(recyclerView, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    private static TextView text(BaseViewHolder holder, int id) {
        return holder.itemView.findViewById(id);
    }

    @Test
    public void aGiftInStockShowsItsPriceAndWhatIsLeft() {
        // With stock 80, the row shows the price 300 with the points unit and 80 items left, and
        // the status label stays gone.
        BaseViewHolder holder = bind("{\"id\":11,\"name\":\"Travel mug\",\"price\":300,\"stock\":80,\"saleDate\":\"\"}");

        assertEquals("Travel mug", text(holder, R.id.pointGiftName).getText().toString());
        assertEquals("300 煤球", text(holder, R.id.tvPoints).getText().toString());
        assertEquals("剩余80件", text(holder, R.id.tvGiftLeft).getText().toString());
        assertEquals(View.GONE, text(holder, R.id.tvOnSale).getVisibility());
    }

    @Test
    public void aGiftWithoutStockIsMarkedSoldOut() {
        // Stock 0 turns on the status label with the sold-out text.
        BaseViewHolder holder = bind("{\"id\":13,\"name\":\"Sticker set\",\"price\":100,\"stock\":0,\"saleDate\":\"\"}");

        assertEquals(View.VISIBLE, text(holder, R.id.tvOnSale).getVisibility());
        assertEquals("已兑完", text(holder, R.id.tvOnSale).getText().toString());
    }

    @Test
    public void aGiftWhoseSaleDateIsAheadIsNotOnSaleYet() {
        // A sale date far beyond the test's clock makes the label show the not-on-sale text even
        // though 5 items are in stock.
        BaseViewHolder holder = bind("{\"id\":14,\"name\":\"Lamp\",\"price\":800,\"stock\":5,\"saleDate\":\"2999-01-01 00:00:00\"}");

        assertEquals(View.VISIBLE, text(holder, R.id.tvOnSale).getVisibility());
        assertEquals("未开售", text(holder, R.id.tvOnSale).getText().toString());
    }
}
