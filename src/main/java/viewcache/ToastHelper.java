package viewcache;

import android.content.Context;
import android.view.View;

/**
 * Views inflated ahead of time for the home list. Nothing in the app inflates ahead, so the cache
 * is always empty and callers inflate their own views.
 */
public class ToastHelper {

    public static View getCachedView(int layoutId) {
        return null;
    }

    public static View obtainView(Context context, int layoutId, int minCount, int maxCount, int step) {
        return null;
    }
}
