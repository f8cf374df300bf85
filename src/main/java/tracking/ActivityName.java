package tracking;

/**
 * Activity ids sent with the promotion requests.
 */
public enum ActivityName {
    GET_COUPON_ACTIVITY("getcoupon");

    public final String value;

    ActivityName(String value) {
        this.value = value;
    }
}
