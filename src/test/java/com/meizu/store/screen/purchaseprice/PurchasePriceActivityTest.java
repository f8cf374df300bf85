/*
 * Drives the cart-to-add-on flow end to end. A phone is put in the cart from its detail page, and
 * its cart line is tapped to start PurchasePriceActivity with the intent the cart produced. A
 * charger is then ticked and bought, and a freshly built cart must show the charger under the line
 * and in the total. setUp signs in before each test and signOut undoes it afterwards, so every
 * cart request runs as a signed-in user.
 */
package com.meizu.store.screen.purchaseprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Views.findText;
import static testsupport.Waits.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.screen.shoppingcart.ShoppingCartActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import account.AccountSdk;
import storeserver.StoreServer;
import testsupport.Carts;
import testsupport.ClickGuards;
import testsupport.Policies;
import testsupport.Views;

/**
 * The add-on goods of a cart line: the line of a good with add-ons opens the purchase-price screen,
 * which lists them; a chosen one joins the line and the cart's total.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchasePriceActivityTest {

    /**
     * Starts the store server, signs in, and forgets the last tap so this test's first tap is not
     * dropped as too close to an earlier one.
     */
    @Before
    public void setUp() throws Exception {
        StoreServer.start();
        // The token plus a profile with a nickname make the account SDK report a signed-in user,
        // which the cart needs before it loads.
        AccountSdk.signIn("token-1", new JSONObject().put("nickname", "小明"));
        ClickGuards.reset();
    }

    @After
    public void signOut() {
        // Null token and profile sign the account SDK out, and LoginHelper.logout also runs so no
        // login carries into the next test.
        AccountSdk.signIn(null, null);
        LoginHelper.logout();
    }

    /**
     * Waits until the cart list has an adapter with at least one row, since the cart loads
     * asynchronously, then returns row 0, the line holding the phone.
     */
    private static View cartLine(ShoppingCartActivity cart) throws InterruptedException {
        RecyclerView list = cart.findViewById(R.id.cart_item_recycler_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return Views.row(list, 0);
    }

    @Test
    public void theCartLinesAddOnsAreListedAndAChosenOneJoinsTheLine() throws Exception {
        // This first cart only hosts the policy agreement; the phone is not in it yet.
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        Policies.agree(cart);
        Carts.addFromDetail("1001", "星河手机 20");
        // Built again after the add so it loads with the phone's line in it.
        cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        cartLine(cart).findViewById(R.id.goods_bottom_content).performClick();
        // Robolectric records the started activity instead of opening it, so the intent is read
        // back here and checked for its target.
        Intent opened = shadowOf(cart).getNextStartedActivity();
        assertEquals(PurchasePriceActivity.class.getName(), opened.getComponent().getClassName());

        // The recorded intent is handed to the new activity so it receives the line's data exactly
        // as the cart sent it.
        PurchasePriceActivity activity = Robolectric.buildActivity(PurchasePriceActivity.class, opened).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // The tips row, then the charger and the case the phone offers.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Row 1 is read because row 0 is the tips row.
        TextView charger = Views.row(list, 1).findViewById(R.id.name_text);
        assertEquals("快充充电器", charger.getText().toString());
        // The tap goes to the row's content area, not to the box, and the box must still come out
        // ticked.
        Views.row(list, 1).findViewById(R.id.rl_content).performClick();
        // The chosen add-on's box shows it ticked.
        assertTrue(((CheckBox) Views.row(list, 1).findViewById(R.id.checkbox)).isChecked());
        activity.findViewById(R.id.btn_purchase).performClick();
        // The success toast shows only once the purchase request has come back.
        waitFor(() -> activity.getString(R.string.mz_add_to_cart_success_toast).equals(ShadowToast.getTextOfLatestToast()));

        // A new cart reloads from the server, so what it shows is what the server kept.
        ShoppingCartActivity again = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        View line = cartLine(again);
        // The charger must be listed inside the line's binder container, not as a line of its own.
        waitFor(() -> findText(line.findViewById(R.id.binder_list_container), "快充充电器") != null);
        // 2999 for the phone and 79 for the charger.
        assertEquals("3078", ((TextView) again.findViewById(R.id.price_integer_view)).getText().toString());
    }
}
