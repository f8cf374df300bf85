/*
 * Opens HomeActivity against StoreServer and checks what the home page shows. It looks for the
 * home channel tab, the hot-goods and menu floors filled from served data, and the drawer's
 * trade-in entry opening a web page with its URL and title. Each test builds its own controller,
 * and HomeManager is cleared afterwards so home state does not carry into the next test.
 */
package com.meizu.store.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Views.findText;
import static testsupport.Waits.waitFor;

import android.content.Intent;
import android.view.View;

import com.meizu.store.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.store.AppUrl;
import storeserver.StoreServer;

/**
 * The screen qualifier fixes a 400dp by 2000dp window for every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class HomeActivityTest {

    /**
     * Reassigned by each test; it is never shared between them.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
    }

    @After
    public void tearDown() {
        // HomeManager is reached through getInstance and outlives one activity, so its state is
        // cleared after every test.
        HomeManager.getInstance().clear();
    }

    @Test
    public void opensWithTheHomeChannelAndItsFloorsFromTheStoreServer() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        final View root = controller.get().findViewById(R.id.drawer_layout);
        // Checked right after setup, without waiting for served data.
        assertNotNull(findText(root, "首页"));
        // The hot-goods floor lists the served goods with their prices; the menu floor its entries.
        waitFor(() -> findText(root, "星河手机 20") != null);
        // Checked only after the goods name has appeared, so the floor is already filled.
        assertNotNull(findText(root, "¥2999"));
        assertNotNull(findText(root, "耳机"));
    }

    @Test
    public void theDrawersTradeInEntryOpensTheTradeInPage() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().findViewById(R.id.trade_in).performClick();
        Intent page = shadowOf(controller.get()).getNextStartedActivity();
        // The web page receives both its URL and its title as extras.
        assertEquals(AppUrl.APP_USER_MCYCLE_URL.getUrl(), page.getStringExtra("url"));
        assertEquals("以旧换新", page.getStringExtra("title"));
    }
}
