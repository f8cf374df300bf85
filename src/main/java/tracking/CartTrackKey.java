/*
 * Tracking names for the shopping cart, read through value.
 */
package tracking;

public enum CartTrackKey {
    SHOPPING_CART_RECOMMEND("shoppingcart_recommend"),
    _KW_("_kw_");

    public final String value;

    CartTrackKey(String value) {
        this.value = value;
    }
}
