package tracking;

/**
 * Event names reported from the search screens.
 */
public enum SearchTrackKey {
    SEARCH_BUTTON("search_button"),
    SEARCH_RANK("search_rank_"),
    SEARCH_RECOMMEND("search_recommend"),
    SEARCH_GOODS("search_goods"),
    _KW_("_kw_");

    public final String value;

    SearchTrackKey(String value) {
        this.value = value;
    }
}
