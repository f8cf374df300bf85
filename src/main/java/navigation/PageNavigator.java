package navigation;

import android.app.Activity;
import android.content.Intent;

import com.meizu.store.newhome.NewHomeActivity;

/**
 * Opens the home page on its first tab, as the web pages do for a home link.
 */
public final class PageNavigator {
    private PageNavigator() {
    }

    public static void open(Activity activity) {
        Intent intent = new Intent(activity, NewHomeActivity.class);
        intent.putExtra("page_type", 0);
        activity.startActivity(intent);
    }
}
