package live;

import android.net.Uri;

/**
 * Tells live-room links apart: pages served from a "live." host.
 */
public class LiveUrlChecker {
    public static boolean isLiveUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.toLowerCase().startsWith("live.");
    }
}
