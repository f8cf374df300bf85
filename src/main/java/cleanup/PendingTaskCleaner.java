package cleanup;

import android.os.Handler;
import android.os.Looper;

/**
 * Drops every task still queued on its own main-looper handler when the home screen goes. No code
 * names another handler for it to clear, and a handler removes only its own tasks.
 */
public final class PendingTaskCleaner {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private PendingTaskCleaner() {
    }

    public static void clear() {
        handler.removeCallbacksAndMessages(null);
    }
}
