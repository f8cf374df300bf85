/*
 * Runs the cart screen against the store server as a signed-in user. Goods are put in the cart
 * through their detail pages, a cart activity is built, and the tests tap rows to change counts,
 * tick goods and delete lines, checking totals, toasts and the started checkout. layOut measures
 * and places the list before any row is read, and it is called again after each change because
 * rows can be rebound. One test points the app at a closed port to make a server request fail.
 */
package com.meizu.store.screen.shoppingcart;

import static testsupport.Views.find;
import static testsupport.Views.findText;
import testsupport.ClickGuards;
import static testsupport.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.login.LoginHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

import account.AccountSdk;
import app.store.StoreServerRedirect;
import kotlin.Unit;
import policy.PolicyManager;
import storeserver.StoreServer;
import testsupport.Carts;
import testsupport.Policies;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
        AccountSdk.signIn("token-1", new JSONObject().put("nickname", "小明"));
        ClickGuards.reset();
    }

    @After
    public void signOut() {
        AccountSdk.signIn(null, null);
        LoginHelper.logout();
    }

    /**
     * Measures and lays the list out at exactly 1080 × 4000 so its rows exist, then returns the
     * first child, which is null if the list has no rows.
     */
    private static View layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(0);
    }

    @Test
    public void goodsAddedFromTheirDetailPagesAreListedAndALineIsChangedAndDeleted() throws Exception {
        // The policy is agreed to first (as at the app's start); then the cart signs in through
        // the account SDK, gets the store cookie and loads.
        if (!PolicyManager.PolicyState.INSTANCE.isAllAgreed()) {
            ShoppingCartActivity first = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
            // The first cart only hosts the policy dialog; both callbacks do nothing, and agreeing
            // happens through the dialog's positive button.
            PolicyManager.INSTANCE.checkAndRequestPolicy(first, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs what the button posted so the agreement is stored before the check below.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(PolicyManager.PolicyState.INSTANCE.isAllAgreed());
        // The first good listed becomes the name shown in row 0 under the merchant heading.
        Carts.addFromDetail("1003", "星河手机 20 Lite", "1002", "无线耳机 Pro");
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.cart_item_recycler_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        View merchant = layOut(list);
        assertEquals("官方自营", ((TextView) merchant.findViewById(R.id.merchant_name_txt)).getText().toString());
        TextView name = merchant.findViewById(R.id.name_txt);
        assertEquals("星河手机 20 Lite", name.getText().toString());

        ShoppingCartFragment fragment = activity.fragment;
        // switchEditMode takes the title button's label: 编辑 enters edit mode and 完成 leaves it.
        fragment.switchEditMode("编辑");
        // Laid out again so the row is the edit-mode version, with its count buttons.
        View row = layOut(list);
        row.findViewById(R.id.img_add).performClick();
        // One tap on add takes the count from 1 to 2.
        assertEquals("2", ((TextView) row.findViewById(R.id.goods_count_txt)).getText().toString());
        // At the limit of 5 the limit tip shows; one less takes it away again.
        for (int count = 2; count < 5; count++) {
            row.findViewById(R.id.img_add).performClick();
        }
        TextView limitTip = row.findViewById(R.id.tv_binder_limited_quota);
        assertEquals(View.VISIBLE, limitTip.getVisibility());
        row.findViewById(R.id.img_remove).performClick();
        assertEquals(View.GONE, limitTip.getVisibility());
        fragment.switchEditMode("完成");
        // Leaving edit mode sends the change, so the test waits for the loading view to go away
        // before deleting.
        waitFor(() -> !activity.findViewById(R.id.loading_view).isShown());

        // Deleting: in edit mode the first line is ticked and the dialog's delete chosen.
        fragment.switchEditMode("编辑");
        ViewGroup goods = layOut(list).findViewById(R.id.goods_container);
        // goods_container holds one child per good, so its child count before deleting is compared
        // with the count after.
        int lines = goods.getChildCount();
        goods.findViewById(R.id.goods_checkbox_click_view).performClick();
        // Taps closer than half a second apart are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // In edit mode this title button opens the delete dialog, and its first choice deletes.
        activity.findViewById(R.id.edit_title).performClick();
        ListView choices = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        choices.performItemClick(null, 0, 0);
        // The list is laid out again on each poll because deleting rebinds the rows.
        waitFor(() -> ((ViewGroup) layOut(list).findViewById(R.id.goods_container)).getChildCount() == lines - 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** Taps a view as a finger does: one that takes no taps hands them to the parent that does. */
    private static void tap(View view) {
        // Climbs from the view to its parents until it reaches one that takes clicks, then clicks
        // that one.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Agrees to the policy on a throwaway cart, adds two goods, then builds the cart that is
     * returned and waits for its rows.
     */
    private ShoppingCartActivity openCartWithTwoGoods() throws Exception {
        Policies.agree(Robolectric.buildActivity(ShoppingCartActivity.class).setup().get());
        Carts.addFromDetail("1003", "星河手机 20 Lite", "1002", "无线耳机 Pro");
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.cart_item_recycler_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return activity;
    }

    @Test
    public void untickingAGoodByItsBoxLeavesTheOtherToBuy() throws Exception {
        ShoppingCartActivity activity = openCartWithTwoGoods();
        ViewGroup goods = layOut(activity.findViewById(R.id.cart_item_recycler_list)).findViewById(R.id.goods_container);
        tap(goods.getChildAt(0).findViewById(R.id.goods_checkbox));
        TextView total = activity.findViewById(R.id.price_integer_view);
        // Unticking the first good leaves 699, the price of the good still ticked; contentEquals
        // is used because getText returns a CharSequence.
        waitFor(() -> "699".contentEquals(total.getText()));

        // Without this reset, the recent box tap would make the title tap look too close and drop
        // it.
        ClickGuards.reset();
        // Outside edit mode the title button starts checkout and passes the chosen goods in the
        // "params" extra.
        activity.findViewById(R.id.edit_title).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        String params = shadowOf(activity).getNextStartedActivity().getStringExtra("params");
        // The params string is the assertion's message, so a failure shows what was sent.
        assertTrue(params, params.contains("5011") && !params.contains("5021"));
    }

    @Test
    public void aTickTheServerDidNotTakeIsUndone() throws Exception {
        ShoppingCartActivity activity = openCartWithTwoGoods();
        // The cart is backed up once the recommendations below it have come.
        RecyclerView list = activity.findViewById(R.id.cart_item_recycler_list);
        waitFor(() -> findText(layOut(list).getRootView(), "快充充电器") != null);
        TextView total = activity.findViewById(R.id.price_integer_view);
        // The total with both goods ticked, which must come back after the failed untick.
        String both = total.getText().toString();
        // The current server address is saved so it can be put back.
        String server = System.getProperty(StoreServerRedirect.PROPERTY);
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening, so
        // requests to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(StoreServerRedirect.PROPERTY, "http://127.0.0.1:" + closedPort);
        try {
            ViewGroup goods = layOut(list).findViewById(R.id.goods_container);
            tap(goods.getChildAt(0).findViewById(R.id.goods_checkbox));
            // The failure toast shows once the tick request has failed.
            waitFor(() -> "选择失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored in finally so a timeout here cannot leave later tests pointing at the
            // closed port.
            System.setProperty(StoreServerRedirect.PROPERTY, server);
        }
        assertEquals(both, total.getText().toString());
        ViewGroup goods = layOut(list).findViewById(R.id.goods_container);
        // The box must still be selected, since the tick the server did not take was undone.
        assertTrue(goods.getChildAt(0).findViewById(R.id.goods_checkbox).isSelected());
    }

    @Test
    public void selectAllByItsBoxThenDeleteEmptiesTheCart() throws Exception {
        ShoppingCartActivity activity = openCartWithTwoGoods();
        // The empty cart's placeholder comes with the recommendations below the goods.
        RecyclerView list = activity.findViewById(R.id.cart_item_recycler_list);
        waitFor(() -> findText(layOut(list).getRootView(), "快充充电器") != null);
        activity.fragment.switchEditMode("编辑");
        // select_all is tapped through its clickable parent, as a finger would tap it.
        tap(activity.findViewById(R.id.select_all));
        // Cleared so the title tap right after the select-all tap is not dropped.
        ClickGuards.reset();
        activity.findViewById(R.id.edit_title).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        // Deleting every line must leave the empty-cart placeholder in the list.
        waitFor(() -> layOut(list) != null && findText(list, "购物车还是空的") != null);
    }
}
