package tracking;

/**
 * Event names reported from the coupon screen.
 */
public enum CouponTrackKey {
    COUPON_BANNER("coupon_banner"),
    COUPON_KW("coupon_get"),
    _KW_("_kw_");

    public final String value;

    CouponTrackKey(String value) {
        this.value = value;
    }
}
