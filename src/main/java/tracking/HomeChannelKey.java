package tracking;

/**
 * Event types reported from the home page's channels; code and value name the same event.
 */
public enum HomeChannelKey {
    HOME_SEARCH("home_search");

    public final String code;
    public final String value;

    HomeChannelKey(String code) {
        this.code = code;
        this.value = code;
    }
}
