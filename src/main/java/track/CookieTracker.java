package track;

import android.util.Log;

import com.meizu.store.bean.login.CookieBean;

/**
 * Records each cookie refresh in the log.
 */
public class CookieTracker {
    public static void track(CookieBean data) {
        Log.d("CookieTracker", "cookies refreshed: " + data);
    }
}
