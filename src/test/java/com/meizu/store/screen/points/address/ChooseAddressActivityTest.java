/*
 * Starts ChooseAddressActivity with a page URL and inspects its WebView through Robolectric's
 * shadow. The page is loaded on start. A request for the app's own choose-address URL is
 * intercepted and sends the view back to the given page. The JavaScript bridge registered as
 * MzAddressChoose returns the chosen address to the caller as the activity's result.
 */
package com.meizu.store.screen.points.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.meizu.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import app.store.AppUrl;

/**
 * The points mall's address page: loads the given page, comes back to it from the app's own
 * address link, and hands the chosen address back to its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseAddressActivityTest {

    private static final String PAGE = "https://m.shop.example/points/address?giftId=7";

    @Test
    public void loadsThePageAndReturnsTheChosenAddress() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseAddressActivity.class)
                .putExtra("url", PAGE);
        ChooseAddressActivity activity = Robolectric.buildActivity(ChooseAddressActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        ShadowWebView shadowWebView = shadowOf(webView);
        assertEquals(PAGE, shadowWebView.getLastLoadedUrl());

        // Loading another page first makes the next check meaningful: the last loaded URL returns
        // to PAGE only if the client reloads it.
        webView.loadUrl("https://m.shop.example/other");
        // The app's choose-address URL is still intercepted with a query appended. Returning true
        // means the WebView does not follow it.
        assertTrue(shadowWebView.getWebViewClient()
                .shouldOverrideUrlLoading(webView, AppUrl.APP_CHOOSE_ADDRESS_URL.getUrl() + "?from=points"));
        assertEquals(PAGE, shadowWebView.getLastLoadedUrl());

        Object bridge = shadowWebView.getJavascriptInterface("MzAddressChoose");
        // The bridge's class is known only at run time, so chooseAddress is looked up by
        // reflection by its four String parameters.
        Method choose = bridge.getClass().getMethod("chooseAddress", String.class, String.class, String.class, String.class);
        choose.invoke(bridge, "12", "Li Lei", "13800000000", "1 Road");
        ShadowActivity shadowActivity = shadowOf(activity);
        // The call finishes the activity with RESULT_OK. The first argument comes back as
        // addressId and the fourth as address.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowActivity.getResultCode());
        assertEquals("12", shadowActivity.getResultIntent().getStringExtra("addressId"));
        assertEquals("1 Road", shadowActivity.getResultIntent().getStringExtra("address"));
    }
}
