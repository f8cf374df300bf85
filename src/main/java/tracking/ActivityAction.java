package tracking;

/**
 * Taps on a promotion popup, as sent with its tracking events.
 */
public enum ActivityAction {
    JOIN("join"),
    CLOSE("close");

    public final String value;

    ActivityAction(String value) {
        this.value = value;
    }
}
