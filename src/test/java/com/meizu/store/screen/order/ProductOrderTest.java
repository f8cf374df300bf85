/*
 * Runs a signed-in checkout from the shopping cart to the order page: a phone is added through its
 * detail page, the cart's checkout opens ProductOrderActivity, and that page loads the order
 * centre in a WebView with the cart parameters as its query. The policies must all be agreed
 * before the cart is used, so the test agrees through a dialog when they are not. ClickGuards is
 * reset before and after each test, and signOut also clears the account and login state.
 */
package com.meizu.store.screen.order;

import static testsupport.Views.find;
import testsupport.ClickGuards;
import static testsupport.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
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
import org.robolectric.shadows.ShadowDialog;


import account.AccountSdk;
import kotlin.Unit;
import policy.PolicyManager;
import storeserver.StoreServer;
import testsupport.Carts;

@RunWith(RobolectricTestRunner.class)
public class ProductOrderTest {

    /** Signs out; the click guard's app-wide last tap, on this test's later clock, is forgotten. */
    @Before
    public void forgetEarlierTaps() throws Exception {
        ClickGuards.reset();
    }

    @After
    public void signOut() throws Exception {
        AccountSdk.signIn(null, null);
        LoginHelper.logout();
        ClickGuards.reset();
    }

    @Test
    public void theCartsCheckoutOpensTheOrderPageWithTheSelectedGoods() throws Exception {
        StoreServer.start();
        AccountSdk.signIn("token-1", new JSONObject().put("nickname", "小明"));
        // Agreement may carry over from an earlier test, so the dialog is driven only while
        // something is still unagreed.
        if (!PolicyManager.PolicyState.INSTANCE.isAllAgreed()) {
            ShoppingCartActivity first = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
            // Both callbacks do nothing and return Unit.INSTANCE; the agreement comes from the
            // dialog button below.
            PolicyManager.INSTANCE.checkAndRequestPolicy(first, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper runs what the button posted, so isAllAgreed holds at the
            // assertion.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(PolicyManager.PolicyState.INSTANCE.isAllAgreed());
        Carts.addFromDetail("1003", "星河手机 20 Lite");
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView list = cart.findViewById(R.id.cart_item_recycler_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        // Checkout: the server's pre-buy check passes, a token is fetched, then the order page opens.
        cart.findViewById(R.id.edit_title).performClick();
        // peekNextStartedActivity leaves the intent queued for getNextStartedActivity on the next
        // line.
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent started = shadowOf(cart).getNextStartedActivity();
        assertEquals(ProductOrderActivity.class.getName(), started.getComponent().getClassName());
        String params = started.getStringExtra("params");
        // The phone added from its detail page goes to the order.
        assertEquals("cart_param=[{\"numbers\":1,\"packageList\":\"\",\"present_mark\":0,\"skuId\":5021,\"type\":0}]"
                + "&buy_from=cart", params);

        // The order page loads the order centre with the cart's parameters in its query.
        ProductOrderActivity order = Robolectric.buildActivity(ProductOrderActivity.class, started).setup().get();
        // Idling runs the page's posted work, so the WebView has been given its URL before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = find(order.getWindow().getDecorView(), WebView.class);
        // The address is the order list URL with the cart's params string appended unchanged after
        // a question mark.
        assertEquals("https://ordercenter.shop.example/mall/order/list?" + params,
                shadowOf(webView).getLastLoadedUrl());
        assertEquals(order.getString(R.string.title_my_order), order.getSupportActionBar().getTitle().toString());
    }
}
