package app.cache;

import android.os.SystemClock;

/**
 * Drops a click that comes within MIN_INTERVAL of the last accepted one, app-wide.
 */
public class ClickGuard {

    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime = -MIN_INTERVAL;

    public static synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean isClickAllowed() {
        return canClick();
    }

    public static boolean isAllowed() {
        return canClick();
    }

    public static boolean isValidClick() {
        return canClick();
    }

    public static boolean allowClick() {
        return canClick();
    }
}
