/*
 * Sixteen constants, each passing one string that the constructor stores in both code and value,
 * so either field reads the same text; every string begins with "mine_".
 */
package tracking;

/**
 * Event types reported from the personal centre; code and value name the same event.
 */
public enum MyCenterTrackKey {
    MESSAGE("mine_message"),
    USER_REGION("mine_user_region"),
    ORDER_WAIT_PAY("mine_order_wait_pay"),
    ORDER_WAIT_DELIVER("mine_order_wait_deliver"),
    ORDER_WAIT_RECEIVE("mine_order_wait_receive"),
    WAIT_EVALUATE("mine_wait_evaluate"),
    ORDER_SERVICE("mine_order_service"),
    ORDER_ALL("mine_order_all"),
    COUPON("mine_coupon"),
    RED_PACKETS("mine_red_packets"),
    ADDRESS("mine_address"),
    NEARBYSHOP("mine_nearby_shop"),
    COLLECTIONS("mine_collections"),
    M_CODE("mine_m_code"),
    SETTINGS("mine_settings"),
    BANK_CARDS("mine_bank_cards");

    public final String code;
    public final String value;

    /**
     * Both fields come from this one argument, so editing a constant's string changes both.
     */
    MyCenterTrackKey(String code) {
        this.code = code;
        this.value = code;
    }
}
