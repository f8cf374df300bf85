/*
 * Holds one tracking event name, "back", in value.
 */
package tracking;

public enum DetailTrackKey {
    BACK("back");

    public final String value;

    DetailTrackKey(String value) {
        this.value = value;
    }
}
