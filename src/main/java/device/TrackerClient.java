package device;

import android.app.Application;

import java.util.Map;

import app.cache.Logger;
import device.tracker.TrackerConfig;

/**
 * Records tracking events once started with tracking enabled; before that, events are dropped.
 * No analytics service is reachable from here, so a recorded event goes to the log only.
 */
public class TrackerClient {

    private static final TrackerClient INSTANCE = new TrackerClient();

    private TrackerConfig config;

    public static TrackerClient getInstance() {
        return INSTANCE;
    }

    public static void start(Application application, DeviceType type, String appKey, TrackerConfig config) {
        INSTANCE.config = config;
    }

    public void track(String event, String page, Map<String, String> params) {
        if (config == null || !config.isTrackingEnabled()) {
            return;
        }
        if (config.isLoggingEnabled()) {
            Logger.logDebugTagged("TrackerClient", event + " " + page + " " + params);
        }
    }
}
