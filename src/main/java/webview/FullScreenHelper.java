/*
 * Keeps at most one web page full-screen view on top of the activity's decor view. showCustomView
 * adds the view and keeps it with its callback, and hideCustomView removes it and then tells the
 * page through that callback. A second show while one is up is declined by calling its own
 * callback at once, and the first view stays.
 */
package webview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * Shows a web page's full-screen view (a playing video) over the activity's decor view and takes
 * it away again.
 */
public class FullScreenHelper {
    private final Activity activity;
    private View customView;
    private WebChromeClient.CustomViewCallback callback;

    public FullScreenHelper(Activity activity) {
        this.activity = activity;
    }

    public void showCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        if (customView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        customView = view;
        callback = customViewCallback;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hideCustomView() {
        if (customView == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        // Cleared before the callback runs, so a hideCustomView reached again from inside
        // onCustomViewHidden returns early instead of removing the view twice.
        customView = null;
        if (callback != null) {
            callback.onCustomViewHidden();
            callback = null;
        }
    }
}
