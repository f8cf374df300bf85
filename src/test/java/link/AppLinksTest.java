/*
 * Tests that store links reach the screens that read them, resolving each link through the
 * manifest as a real tap would. DiscoveryNavigator.openItem starts an intent whose data is the
 * link. The package manager resolves that URI to an activity, and Robolectric builds that activity
 * with the same intent. Each test starts StoreServer before building screens whose loaded content
 * it checks.
 */
package link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Views.find;
import static testsupport.Views.findText;
import static testsupport.Waits.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.activity.WebViewPluginActivity;
import com.meizu.store.article.ArticleActivity;
import com.meizu.store.newhome.NewHomeActivity;
import com.meizu.store.newhome.discovery.list.DiscoveryListActivity;
import com.meizu.store.screen.detail.DetailActivity;
import com.meizu.store.screen.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.discovery.DiscoveryNavigator;
import storeserver.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class AppLinksTest {

    /**
     * Used both to resolve links against the manifest and to build component names for them.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    /** Opens the discovery item as the discovery tab does and starts the activity the manifest gives its link. */
    private <T extends Activity> T open(int operateType, String key, String value, Class<T> expected) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> param = new HashMap<>();
        param.put(key, value);
        // openItem returning true means it handled this operate type and started an intent
        // carrying the link.
        assertTrue(DiscoveryNavigator.openItem(from, operateType, param));
        Intent link = shadowOf(from).getNextStartedActivity();
        // If no manifest filter matches the link, resolveActivity returns null and the test fails
        // here.
        ActivityInfo target = resolve(link.getDataString()).activityInfo;
        assertEquals(expected.getName(), target.name);
        // The component is pinned to the resolved class so the built activity receives the link
        // intent with its data intact.
        return Robolectric.buildActivity(expected, link.setComponent(new ComponentName(app, target.name))).setup().get();
    }

    @Test
    public void discoveryCategoryOpensItsListAndABannerItsWebPage() throws Exception {
        StoreServer.start();
        DiscoveryListActivity list = open(11, "categoryId", "2", DiscoveryListActivity.class);
        View root = list.getWindow().getDecorView();
        // Polls until the list shows an entry loaded from the server, since the fetch completes
        // after setup.
        waitFor(() -> findText(root, "降噪与音质怎么选") != null);
        // The tab for the requested category is expected to be selected, not the default one.
        assertTrue(findText(root, "指南").isSelected());

        WebViewPluginActivity web = open(3, "url", "https://api.shop.example/shop/page/help.html", WebViewPluginActivity.class);
        // Runs the work posted to the main looper during setup, so the WebView's load has happened
        // before its last URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://api.shop.example/shop/page/help.html",
                shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    private ResolveInfo resolve(String link) {
        // Resolves a VIEW intent for the URI with no flags, which matches the manifest's filters
        // as a tap on the link would.
        return app.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), 0);
    }

    /** A product link reaches the home, which hands it on to the product page; an article link its screen. */
    @Test
    public void eachLinkReachesTheScreenThatReadsIt() throws Exception {
        StoreServer.start();
        Intent detail = new Intent(Intent.ACTION_VIEW, Uri.parse("mzstore://mall/detail?type=1&id=1001"));
        String home = resolve(detail.getDataString()).activityInfo.name;
        assertEquals(NewHomeActivity.class.getName(), home);
        // Setting up the home with the product link makes it forward the link to the detail
        // screen, which the next lines read back.
        NewHomeActivity started = Robolectric.buildActivity(NewHomeActivity.class, detail.setClassName(app, home)).setup().get();
        Intent handedOn = shadowOf(started).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), handedOn.getComponent().getClassName());
        // The forwarded intent keeps the original URI, so the id query parameter reaches the
        // detail screen unchanged.
        assertEquals("1001", handedOn.getData().getQueryParameter("id"));

        // Search and article links are only resolved here; their screens are not started.
        assertEquals(SearchActivity.class.getName(), resolve("mzstore://mall/search?keyword=phone").activityInfo.name);
        assertEquals(ArticleActivity.class.getName(), resolve("mzstore://mall/article?id=301").activityInfo.name);
    }
}
