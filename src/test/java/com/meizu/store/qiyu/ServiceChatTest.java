/*
 * Checks that the product page's customer-service button starts the chat screen only for a
 * signed-in user. Each test starts StoreServer, clears the click guard and runs
 * StartupInitializer, then opens DetailActivity for product 1001 and taps the button. chatStarted
 * drains the application's started-activity queue looking for ServiceMessageActivity and keeps the
 * first match in the chat field. The signed-out test idles the main looper for a fixed span before
 * checking that no such intent appeared.
 */
package com.meizu.store.qiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waits.waitFor;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.R;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.screen.detail.DetailActivity;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;

import account.AccountSdk;
import product.detail.ItemType;
import startup.StartupInitializer;
import storeserver.StoreServer;
import testsupport.ClickGuards;
import testsupport.Policies;

@RunWith(RobolectricTestRunner.class)
public class ServiceChatTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
        app = ApplicationProvider.getApplicationContext();
        // Reset before each test so a tap time left by an earlier test cannot make the guard
        // swallow this test's tap.
        ClickGuards.reset();
        // The chat SDK is set up as the home page does shortly after the app starts.
        StartupInitializer.init(app);
    }

    @After
    public void signOut() {
        // Clears the account set by the signed-in test so every test starts signed out.
        AccountSdk.signIn(null, null);
        LoginHelper.logout();
    }

    /** Opens the product page as ProductDetailTest does and taps its customer-service button. */
    private void tapServiceOnProductPage() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "1001");
        Bundle extras = new Bundle();
        extras.putSerializable("params", params);
        Intent intent = new Intent(app, DetailActivity.class)
                .putExtra("item_type", ItemType.ITEM.getValue())
                .putExtras(extras);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        Policies.agree(activity);
        activity.findViewById(R.id.product_bottom_bar_customer_service).performClick();
    }

    /** The chat screen's intent, once something has started it. */
    private Intent chat;

    private boolean chatStarted() {
        // Each getNextStartedActivity call removes the intent it returns, so intents for other
        // screens are consumed and skipped. The loop stops once chat is set or the queue is empty,
        // and later calls return the remembered intent without reading further.
        for (Intent next; chat == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && ServiceMessageActivity.class.getName().equals(next.getComponent().getClassName())) {
                chat = next;
            }
        }
        return chat != null;
    }

    @Test
    public void signedInUserOpensTheChatFromTheProductPage() throws Exception {
        AccountSdk.signIn("token-1", new JSONObject().put("nickname", "小明"));
        tapServiceOnProductPage();
        waitFor(this::chatStarted);
        assertEquals("在线客服", chat.getStringExtra(ServiceMessageActivity.EXTRA_TITLE));
    }

    @Test
    public void signedOutUserGetsNoChat() throws Exception {
        tapServiceOnProductPage();
        // Twenty rounds of 50 ms of looper time plus a 20 ms real sleep let any pending work run
        // before the absence of the chat is checked.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertFalse(chatStarted());
    }
}
