package live;

import com.meizu.store.application.MApplication;

import java.io.IOException;
import java.io.InputStream;

/**
 * The native live room runs only when the app ships the live SDK's licence file; without it live
 * links open as web pages.
 */
public final class LiveConfig {
    static final String LIVE_LICENSE_ASSET = "lic/YOUR_LIVE_LICENSE_FILE.lic";

    private LiveConfig() {
    }

    public static boolean isNativeLiveEnabled() {
        try (InputStream ignored = MApplication.currentApplication().getAssets().open(LIVE_LICENSE_ASSET)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
