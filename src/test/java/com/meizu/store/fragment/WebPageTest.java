package com.meizu.store.fragment;

import static testsupport.Views.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.activity.WebViewPluginActivity;
import com.meizu.store.mcode.MemberMCodeTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import storeserver.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void thePageLoadsAndItsBridgeOpensALinkNatively() throws Exception {
        StoreServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        // Store links given without the https scheme are loaded over https.
        Intent intent = new Intent(app, WebViewPluginActivity.class)
                .putExtra("url", "http://api.shop.example/shop/page/help.html");
        WebViewPluginActivity activity = Robolectric.buildActivity(WebViewPluginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = find(activity.getWindow().getDecorView(), WebView.class);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("https://api.shop.example/shop/page/help.html", shadow.getLastLoadedUrl());

        // The page's link calls androids.jsmeizu, which routes the link on the UI thread.
        BaseWebPluginFragment.NativeJsInterface bridge =
                (BaseWebPluginFragment.NativeJsInterface) shadow.getJavascriptInterface("androids");
        bridge.jsmeizu("flymebbs://com.meizu.flyme.flymebbs/bbs/personal/my_M");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MemberMCodeTaskActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
