package cleanup;

import android.os.Handler;
import android.os.Looper;

/**
 * Drops every task still queued on the main looper's shared handler when the home screen goes.
 */
public final class PendingTaskCleaner {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private PendingTaskCleaner() {
    }

    public static void clear() {
        handler.removeCallbacksAndMessages(null);
    }
}
