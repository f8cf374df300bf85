/*
 * Checks that HomeItemHolderFactory maps a floor type number to a holder class, and that the
 * holders bind a GoodsItemListBean parsed from JSON. The rank floor is read slot by slot and
 * tapped to see which bean reaches the listener. The horizontal floors are checked by the item
 * count of their inner list's adapter, and an unknown type falls back to the common error holder.
 */
package com.meizu.store.newhome.home.model.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.meizu.store.R;
import com.meizu.store.newhome.home.model.bean.GoodsItemBean;
import com.meizu.store.newhome.home.model.bean.GoodsItemListBean;
import com.meizu.store.newhome2.bean.BaseItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import testsupport.ClickGuards;

@RunWith(RobolectricTestRunner.class)
public class HomeItemHolderFactoryTest {

    @Test
    public void aRankFloorShowsItsGoodsAndATapPassesTheGoodOn() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        FrameLayout parent = new FrameLayout(context);
        // Two goods for a floor with three slots; only the first has an old price.
        GoodsItemListBean floor = new Gson().fromJson("{\"goodsItemBeanList\":["
                + "{\"title\":\"Phone 20\",\"price\":\"2999\",\"originPrice\":\"3299\"},"
                + "{\"title\":\"Buds\",\"price\":\"399\"}]}", GoodsItemListBean.class);
        List<BaseItemBean> tapped = new ArrayList<>();

        // Type 1017 must build a rank holder. bind takes the floor and a listener that receives
        // the tapped bean, an item id and a position.
        BaseHomeItemHolder holder = HomeItemHolderFactory.create(context, parent, 1017);
        assertTrue(holder instanceof HomeRankHolder);
        holder.bind(floor, (bean, itemId, position) -> tapped.add(bean));

        View root = holder.itemView;
        View first = root.findViewById(R.id.view_home_rank_goods_first);
        View second = root.findViewById(R.id.view_home_rank_goods_second);
        assertEquals("Phone 20", text(first, R.id.tv_home_rank_goods_title));
        // Prices are shown with a ¥ prefix, old prices included: 2999 becomes ¥2999.
        assertEquals("¥2999", text(first, R.id.tv_home_rank_goods_price));
        assertEquals("¥3299", text(first, R.id.tv_home_rank_goods_old_price));
        assertEquals("Buds", text(second, R.id.tv_home_rank_goods_title));
        // A good without originPrice hides its old-price view instead of showing it empty.
        assertEquals(View.GONE, second.findViewById(R.id.tv_home_rank_goods_old_price).getVisibility());
        // The third slot has no good, so its title stays empty; its visibility is not checked.
        assertEquals("", text(root.findViewById(R.id.view_home_rank_goods_third), R.id.tv_home_rank_goods_title));

        // Reset so a tap from an earlier test in the process does not make the guard drop this
        // one.
        ClickGuards.reset();
        second.performClick();
        GoodsItemBean buds = floor.getGoodsItemBeanList().get(1);
        assertEquals(1, tapped.size());
        // assertSame requires the very bean from the floor's list to reach the listener.
        assertSame(buds, tapped.get(0));

        // A type with no holder, here 4242, must give HomeCommonErrorHolder.
        assertTrue(HomeItemHolderFactory.create(context, parent, 4242) instanceof HomeCommonErrorHolder);
    }

    @Test
    public void theHorizontalGoodsFloorsListTheirGoods() {
        Context context = ApplicationProvider.getApplicationContext();
        FrameLayout parent = new FrameLayout(context);
        GoodsItemListBean floor = new Gson().fromJson("{\"goodsItemBeanList\":["
                + "{\"title\":\"Phone 20\",\"price\":\"2999\"},{\"title\":\"Buds\",\"price\":\"399\"}]}",
                GoodsItemListBean.class);

        // RECOMMEND_LIST, then SPECIAL_LIST
        BaseHomeItemHolder recommend = HomeItemHolderFactory.create(context, parent, 1014);
        recommend.bind(floor, (bean, itemId, position) -> { });
        // The recommend holder's item view is the RecyclerView itself, while the special holder
        // nests its list under rv_horizontal_special. Each adapter must hold one entry per good.
        RecyclerView recommendList = (RecyclerView) recommend.itemView;
        assertEquals(2, recommendList.getAdapter().getItemCount());

        BaseHomeItemHolder special = HomeItemHolderFactory.create(context, parent, 1013);
        special.bind(floor, (bean, itemId, position) -> { });
        RecyclerView specialList = special.itemView.findViewById(R.id.rv_horizontal_special);
        assertEquals(2, specialList.getAdapter().getItemCount());
    }

    /**
     * Reads the text of a child TextView by id; a wrong id fails with a null pointer or a cast
     * error.
     */
    private static String text(View slot, int id) {
        return ((TextView) slot.findViewById(id)).getText().toString();
    }
}
