/*
 * Checks that ItemJumper.jump picks the screen to start from the operate type. Type 3 with a url
 * param opens the web page screen, carrying the url and the extras of the passed intent. Type 2
 * opens the product detail screen with the type and the whole param map. An unknown type, or type
 * 3 without a url, starts nothing.
 */
package jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ItemJumperTest {

    @Test
    public void operateTypeChoosesTheScreenAndItsExtras() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> params = new HashMap<>();
        params.put("url", "https://m.shop.example/item/7.html");
        // The extras of the passed intent are expected to be copied into the started intent, so
        // source_page must come through.
        ItemJumper.jump(activity, 3, new Intent().putExtra("source_page", "home"), params);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.meizu.store.activity.WebViewPluginActivity", web.getComponent().getClassName());
        assertEquals("https://m.shop.example/item/7.html", web.getStringExtra("url"));
        assertEquals("home", web.getStringExtra("source_page"));

        // The map still holds the url from the first call, so this checks that type 2 ignores it
        // and sends the detail screen.
        params.put("id", "12");
        ItemJumper.jump(activity, 2, new Intent(), params);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.meizu.store.screen.detail.DetailActivity", detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("item_type", 0));
        assertEquals("12", ((HashMap<?, ?>) detail.getSerializableExtra("params")).get("id"));

        ItemJumper.jump(activity, 99, new Intent(), params);
        ItemJumper.jump(activity, 3, new Intent(), new HashMap<>());
        // One read covers both calls above: if either had started an activity, this would return
        // its intent instead of null.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
