/*
 * Drives WebViewPluginActivity under Robolectric through three paths. The first loads a store page
 * and routes a link passed to the page's JavaScript bridge into a native activity. The second
 * confirms a download so that DownloadManager receives one request with the MIME type. The third
 * answers a page's file chooser by picking the camera entry. Each test starts StoreServer, builds
 * the activity with a "url" extra and idles the main looper. It then finds the WebView in the
 * decor view to reach its shadow's load history, JavaScript interface, download listener or chrome
 * client. The later two tests share that setup through openHelpPage.
 */
package com.meizu.store.fragment;

import static testsupport.Views.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.activity.WebViewPluginActivity;
import com.meizu.store.mcode.MemberMCodeTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import storeserver.StoreServer;
import testsupport.FileProviders;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void thePageLoadsAndItsBridgeOpensALinkNatively() throws Exception {
        // Started here rather than through openHelpPage because this test needs an http extra, not
        // the https one the helper uses.
        StoreServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        // Store links given without the https scheme are loaded over https.
        Intent intent = new Intent(app, WebViewPluginActivity.class)
                .putExtra("url", "http://api.shop.example/shop/page/help.html");
        WebViewPluginActivity activity = Robolectric.buildActivity(WebViewPluginActivity.class, intent).setup().get();
        // Lets the page load run before the last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = find(activity.getWindow().getDecorView(), WebView.class);
        ShadowWebView shadow = shadowOf(webView);
        // Only the scheme differs from the extra; host and path are kept as given.
        assertEquals("https://api.shop.example/shop/page/help.html", shadow.getLastLoadedUrl());

        // The page's link calls androids.jsmeizu, which routes the link on the UI thread.
        BaseWebPluginFragment.NativeJsInterface bridge =
                (BaseWebPluginFragment.NativeJsInterface) shadow.getJavascriptInterface("androids");
        bridge.jsmeizu("flymebbs://com.meizu.flyme.flymebbs/bbs/personal/my_M");
        // Without this idle, the routing posted to the UI thread would not have run and no started
        // activity would be recorded.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity gives null if nothing was started, so a missed route fails on
        // getComponent rather than on the comparison.
        assertEquals(MemberMCodeTaskActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aConfirmedDownloadKeepsTheFilesType() throws Exception {
        WebViewPluginActivity activity = openHelpPage();

        WebView webView = find(activity.getWindow().getDecorView(), WebView.class);
        // Invokes the listener as the WebView would, passing a user agent, no content disposition,
        // the MIME type "application/pdf" and a length of 1024 bytes.
        shadowOf(webView).getDownloadListener().onDownloadStart("https://api.shop.example/shop/page/manual.pdf",
                "Mozilla/5.0", null, "application/pdf", 1024);
        // The download waits for this confirmation; pressing the positive button is what queues
        // the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowDownloadManager downloads = shadowOf(activity.getSystemService(DownloadManager.class));
        // Exactly one request shows the confirmation enqueued once.
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        // The request keeps the MIME type that was passed to onDownloadStart.
        assertEquals("application/pdf", shadowOf(request).getMimeType());
    }

    @Test
    public void anUploadsCameraEntryOpensTheCamera() throws Exception {
        FileProviders.reset();
        // The camera and media permissions are granted before the chooser opens, so the test
        // answers no permission prompt.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // External storage is reported as mounted for the capture path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        WebViewPluginActivity activity = openHelpPage();

        WebView webView = find(activity.getWindow().getDecorView(), WebView.class);
        // The result callback ignores the chosen URIs because only the started intent is checked.
        // The params describe a single-file open of any type with capture off, and createIntent
        // returns null.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> { }, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"*/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        // 从相册选择, 拍照
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1);
        // Lets the chosen entry's handling run so the camera intent is recorded.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * Shared setup: starts the server, opens the help page over https and drains the main looper
     * before returning the activity.
     */
    private static WebViewPluginActivity openHelpPage() throws Exception {
        StoreServer.start();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebViewPluginActivity.class)
                .putExtra("url", "https://api.shop.example/shop/page/help.html");
        WebViewPluginActivity activity = Robolectric.buildActivity(WebViewPluginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
