/*
 * Tracking event names for the buy-more flow, read through value; three of them (MIN, ADD, CHECK)
 * end in an underscore, the others do not.
 */
package tracking;

public enum BuyMoreTrackKey {
    LIST_BUY_MORE("list_buy_more"),
    MIN_BUY_MORE("min_buy_more_"),
    ADD_BUY_MORE("add_buy_more_"),
    CHECK_BUY_MORE("check_buy_more_"),
    ADD_CART_BUY_MORE("add_cart_buy_more"),
    BUY_BUY_MORE("buy_buy_more"),
    CHOOSE_BUY_MORE("choose_buy_more"),
    RECHOOSE_BUY_MORE("rechoose_buy_more");

    public final String value;

    BuyMoreTrackKey(String value) {
        this.value = value;
    }
}
