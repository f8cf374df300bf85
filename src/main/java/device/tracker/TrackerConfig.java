/*
 * Two flags read by the tracking client: tracking decides whether an event is kept at all, and
 * logging decides whether a kept event reaches the debug log. Both start false.
 */
package device.tracker;

public class TrackerConfig {

    boolean trackingEnabled;
    boolean loggingEnabled;

    public void setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    public void setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }
}
