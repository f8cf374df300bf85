/*
 * Tests the store home page fragment against the local store server, and separately the conversion
 * that turns served floors into adapter rows. openHomePage hosts HomeStoreSceneFragment in a
 * themed BaseActivity. The page tests wait for the adapter to fill, lay the list out at a fixed
 * size and search its views for text. convert runs StoreHomeDataHandler's suspending
 * convertHomeData blocking on the test thread, so floor-to-row rules can be checked without the
 * network. setUp keeps the server address and tearDown restores it, because one test points the
 * property at a missing path.
 */
package com.meizu.store.newhome2.home;

import static testsupport.Views.findText;
import static testsupport.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.newhome2.StoreHomeDataHandler;
import com.meizu.store.newhome2.adapter.StoreSceneAdapter;
import com.meizu.store.newhome2.bean.BaseItemBean;
import com.meizu.store.newhome2.bean.HomeDataBean;
import com.meizu.store.newhome2.bean.HomeDataConvertBean;
import com.meizu.store.screen.timelimitpurchase.TimeLimitPurchaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.newhome.action.ItemActionHandler;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import storeserver.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class HomeStoreSceneTest {

    private String server;

    @Before
    public void setUp() throws Exception {
        // StoreServer.start returns the server's base address, which tearDown puts back into
        // store.server.
        server = StoreServer.start();
    }

    @After
    public void tearDown() {
        // Restoring here undoes the changed address from aFailedRequestShowsTheNetworkError even
        // if that test fails midway.
        System.setProperty("store.server", server);
    }

    /** The home page in a plain host activity with an action bar, as the tab activity holds it. */
    private static HomeStoreSceneFragment openHomePage() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        // The theme is set before setup runs onCreate, because a theme applies only to views
        // inflated after it is set.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
        BaseActivity activity = controller.setup().get();
        HomeStoreSceneFragment fragment = new HomeStoreSceneFragment();
        // commitNow attaches the fragment synchronously, so requireView works as soon as this
        // method returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Item types in list order, so a list of rows can be compared with one assertEquals.
     */
    private static List<Integer> types(List<BaseItemBean> items) {
        List<Integer> types = new ArrayList<>();
        for (BaseItemBean item : items) {
            types.add(item.getItemType());
        }
        return types;
    }

    /**
     * Depth-first search that matches any TextView with exactly this text, whatever its
     * visibility, and stops at the first match.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void homePageShowsTheServedFloors() throws Exception {
        HomeStoreSceneFragment fragment = openHomePage();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);

        // Banner, menu, the two hot goods, the row of recommended goods and the flash sale.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        StoreSceneAdapter adapter = (StoreSceneAdapter) list.getAdapter();
        // In the order of the comment above: 1001 banner, 1003 menu, two 1031 hot goods, 1014
        // recommended row and 1004 flash sale.
        assertEquals(Arrays.asList(1001, 1003, 1031, 1031, 1014, 1004), types(adapter.getData()));
        // A 4000-pixel-high layout lets the RecyclerView bind all six rows, so text in the lower
        // rows exists to be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertTrue(showsText(list, "星河手机 20"));
        assertTrue(showsText(list, "无线耳机 Pro"));
        assertTrue(showsText(list, "快充充电器"));
        assertTrue(showsText(list, "¥129"));
    }

    @Test
    public void aFlashSaleGoodOpensTheTimeLimitedSale() throws Exception {
        HomeStoreSceneFragment fragment = openHomePage();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        TextView good = findText(list, "无线耳机 Pro 限时价");
        assertNotNull(good);

        ((View) good.getParent()).performClick();
        Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(TimeLimitPurchaseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1002", started.getStringExtra("itemId"));
        assertEquals("1", started.getStringExtra("goodsType"));
    }

    @Test
    public void aFailedRequestShowsTheNetworkError() throws Exception {
        // The server answers nothing at this path, so the home request fails. The loading frame
        // must show the network error string, and the list must stay empty.
        System.setProperty("store.server", server + "/nothing-here");
        HomeStoreSceneFragment fragment = openHomePage();
        FrameLayout loading = fragment.requireView().findViewById(R.id.loading);
        Context context = ApplicationProvider.getApplicationContext();
        String message = context.getString(R.string.loading_state_network_error);

        waitFor(() -> showsText(loading, message));
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private static HomeDataConvertBean convert(String json) throws Exception {
        // A null json gives a null bean, which is passed on unchanged to check the empty case.
        HomeDataBean bean = json == null ? null : new Gson().fromJson(json, HomeDataBean.class);
        Context context = ApplicationProvider.getApplicationContext();
        // runBlocking with an empty context runs the suspend function on this thread and returns
        // its result. The lambda hands the continuation straight on to convertHomeData.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new StoreHomeDataHandler().convertHomeData(context, bean, continuation));
    }

    @Test
    public void eachTwoColumnRowEvensOutItsOwnTitles() throws Exception {
        // Four 106 goods make two rows of two. The third title spans three lines, so the second
        // row, C and D, pairs a tall title with a short one.
        HomeDataConvertBean result = convert("{\"floors\":[{\"floorType\":106,\"items\":["
                + "{\"showType\":106,\"title\":\"A\"},{\"showType\":106,\"title\":\"B\"},"
                + "{\"showType\":106,\"title\":\"C\\nC\\nC\"},{\"showType\":106,\"title\":\"D\"}]}]}");
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        StoreSceneAdapter adapter = new StoreSceneAdapter(activity, new ItemActionHandler(activity));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.setList(result.getItemBeanList());
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Runs anything posted to the main thread during layout before the heights are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        View second = list.getChildAt(1);
        TextView tall = second.findViewById(R.id.first_item_view).findViewById(R.id.title);
        TextView shorter = second.findViewById(R.id.second_item_view).findViewById(R.id.title);
        assertEquals("D", shorter.getText().toString());
        // The shorter title D must gain bottom padding until its height equals C's.
        assertTrue(shorter.getPaddingBottom() > 0);
        assertEquals(tall.getHeight(), shorter.getHeight());
    }

    @Test
    public void floorTypesChooseTheirHolders() throws Exception {
        HomeDataConvertBean result = convert("{\"track\":{\"colorStyle\":\"#222222\",\"trackId\":\"t\"},\"floors\":["
                // channel of subjectType 1 needs two entries: one is dropped
                + "{\"floorType\":105,\"items\":[{\"showType\":105,\"param\":{\"subjectType\":\"1\"}}]},"
                // three goods: rows of two and one
                + "{\"floorType\":106,\"items\":[{\"showType\":106},{\"showType\":106},{\"showType\":106}]},"
                // colour goods: image left or right
                + "{\"floorType\":107,\"items\":[{\"showType\":107,\"imgLeft\":1},{\"showType\":107}]},"
                // posts: a title row, then one row a post
                + "{\"floorType\":124,\"floorName\":\"资讯\",\"items\":[{\"showType\":124,\"param\":{\"target\":\"p\"}}]},"
                + "{\"floorType\":999,\"items\":[]}]}");
        // The 105 floor, with one entry, gives no row. The three 106 goods give two 1007 rows, and
        // 107 gives 1008 for imgLeft 1 and 1009 for the other. 124 gives a 1041 title row and a
        // 1032 post row, and 999 gives no row. An unparsed widget must also be flagged.
        assertEquals(Arrays.asList(1007, 1007, 1008, 1009, 1041, 1032), types(result.getItemBeanList()));
        assertTrue(result.getHadUnParseWidget());
        // A dark page colour turns light mode off.
        assertFalse(result.isLightMode());

        // Each of these types has a holder in the home adapter.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        StoreSceneAdapter adapter = new StoreSceneAdapter(activity, new ItemActionHandler(activity));
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        for (int type : types(result.getItemBeanList())) {
            // Every converted row type must get a holder with an item view from the adapter.
            assertNotNull(adapter.onCreateViewHolder(parent, type).itemView);
        }

        // No data at all gives an empty page, not an error.
        HomeDataConvertBean empty = convert(null);
        // No data gives an empty list and leaves the unparsed-widget flag off.
        assertEquals(0, empty.getItemBeanList().size());
        assertFalse(empty.getHadUnParseWidget());
    }
}
