/*
 * Builds a DiscoveryAdapter from a fixed layer list parsed by Gson. The tests check how layers
 * become rows and view types, what a bound card shows, and which layer, item and index a tap
 * reports. A reused holder rebound with fewer entries must clear its leftover slots and leave them
 * without a click action. The adapter's click listener writes into three fields, which the
 * assertions then read.
 */
package com.meizu.store.newhome.discovery.model.adapter;

import testsupport.ClickGuards;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.meizu.store.R;
import com.meizu.store.newhome.discovery.model.bean.DiscoveryBean;
import com.meizu.store.newhome.discovery.model.bean.DiscoveryLayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import item.LayerItem;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryAdapterTest {
    /**
     * Lenient JSON with unquoted keys. It includes a null layer and a null item to check that both
     * are skipped. Layers have show types 200 to 203, and showTitle decides whether a layer also
     * gets a title row.
     */
    private static final String LAYERS = "{layers:["
            + "{layerName:'精选',showTitle:1,showType:200,operateType:11,items:[{title:'a'},{title:'b'}]},"
            + "{showTitle:0,showType:202,items:[{title:'c',content:{summary:'s',author:'x',isTop:'1'}},null,"
            + "{title:'d',content:{summary:'一周上手',author:'小编',views:'12',viewText:'人看过'}}]},"
            + "null,"
            + "{layerName:'相关',showTitle:1,showType:201,operateType:0,items:[{title:'e'}]},"
            + "{showTitle:1,layerName:'空',showType:203,items:[{title:'f'}]}]}";

    private DiscoveryLayer clickedLayer;
    private LayerItem clickedItem;
    /**
     * -2 is no valid index, so it shows that the listener never ran.
     */
    private int clickedIndex = -2;

    /** The click guard keeps the time of the last tap for the whole process; each test starts afresh. */
    @Before
    @After
    public void forgetLastTap() throws Exception {
        ClickGuards.reset();
    }

    private DiscoveryAdapter adapter() {
        DiscoveryAdapter adapter = new DiscoveryAdapter((layer, item, index) -> {
            clickedLayer = layer;
            clickedItem = item;
            clickedIndex = index;
        });
        adapter.updateItems(new Gson().fromJson(LAYERS, DiscoveryBean.class));
        return adapter;
    }

    @Test
    public void layersBecomeRowsByTheirShowType() {
        DiscoveryAdapter adapter = adapter();

        // Seven rows. 精选 gives a title (0) and one grid row (1) for both its items. The untitled
        // 202 layer gives one card (3) each for c and d, its null item skipped. The null layer
        // gives nothing. 相关 gives a title and a 201 row (2), and the 203 layer gives only its
        // title row.
        int[] types = {0, 1, 3, 3, 0, 2, 0};
        assertEquals(types.length, adapter.getItemCount());
        for (int i = 0; i < types.length; i++) {
            assertEquals("row " + i, types[i], adapter.getItemViewType(i));
        }
    }

    @Test
    public void aCardShowsItsContentAndReportsItsPlaceInTheLayer() {
        DiscoveryAdapter adapter = adapter();
        FrameLayout parent = new FrameLayout(ApplicationProvider.getApplicationContext());
        // Row 3 is the second card of the 202 layer, item d. The reported index is 2, its place in
        // the layer's item list with the null entry counted, not its row number.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 3);

        adapter.onBindViewHolder(holder, 3);
        holder.itemView.performClick();

        assertEquals("d", ((TextView) holder.itemView.findViewById(R.id.title_view)).getText().toString());
        assertEquals("一周上手", ((TextView) holder.itemView.findViewById(R.id.summary_view)).getText().toString());
        // views and viewText are joined with no space: 12 and 人看过 give 12人看过.
        assertEquals("12人看过", ((TextView) holder.itemView.findViewById(R.id.discovery_viewers)).getText().toString());
        assertEquals(2, clickedIndex);
        assertSame(clickedItem.layer, clickedLayer);
        assertEquals(202, clickedLayer.getShowType());
    }

    @Test
    public void aGridRowReboundWithFewerEntriesLeavesTheSpareSlotsEmpty() {
        DiscoveryAdapter adapter = adapter();
        // A four-item grid fills all four image slots. The fourth slot then gets a red drawable,
        // so any later clearing can be seen.
        adapter.updateItems(new Gson().fromJson("{layers:[{showTitle:0,showType:200,"
                + "items:[{title:'a'},{title:'b'},{title:'c'},{title:'d'}]}]}", DiscoveryBean.class));
        FrameLayout parent = new FrameLayout(ApplicationProvider.getApplicationContext());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 1);
        adapter.onBindViewHolder(holder, 0);
        ImageView fourth = holder.itemView.findViewById(R.id.discovery_grid_img4);
        fourth.setImageDrawable(new ColorDrawable(Color.RED));

        // The same holder is rebound to row 1, the two-item 精选 grid. Slot four must lose its image
        // and must not report a click, so clickedIndex stays -2.
        adapter.updateItems(new Gson().fromJson(LAYERS, DiscoveryBean.class));
        adapter.onBindViewHolder(holder, 1);
        fourth.performClick();

        assertNull(fourth.getDrawable());
        assertEquals(-2, clickedIndex);
    }
}
