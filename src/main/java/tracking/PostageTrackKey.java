/*
 * Tracking event names for postage, read through value; three (select, add cart, detail to) end in
 * an underscore.
 */
package tracking;

public enum PostageTrackKey {
    LIST_PAGE_POSTAGE("list_page_postage"),
    BACK_POSTAGE("back_postage"),
    BACK_TO_CART_POSTAGE("back_to_cart_postage"),
    SELECT_POSTAGE("select_postage_"),
    ADD_CART_POSTAGE("add_cart_postage_"),
    DETAIL_TO_POSTAGE("detail_to_postage_"),
    CART_TO_POSTAGE("cart_to_postage");

    public final String value;

    PostageTrackKey(String value) {
        this.value = value;
    }
}
