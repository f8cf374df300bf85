/*
 * Each constant carries its event string in value; four of them (list, detail, detail share type,
 * join list) end in an underscore and the other six do not.
 */
package tracking;

/**
 * Event names reported from the cut-price screens.
 */
public enum CutPriceTrackKey {
    CUT_PRICE_PINDAO("cut_price_pindao"),
    CUT_PRICE_LIST("cut_price_list_"),
    CUT_PRICE_JOIN_HISTORY("cut_price_join_history"),
    CUT_PRICE_DETAIL("cut_price_detail_"),
    CUT_PRICE_DETAIL_SHARE("cut_price_detail_share"),
    CUT_PRICE_DETAIL_SHARE_TYPE("cut_price_detail_share_type_"),
    CUT_PRICE_DETAIL_BUY("cut_price_detail_buy"),
    CUT_PRICE_DETAIL_REFRESH("cut_price_detail_refresh"),
    CUT_PRICE_JOIN_LIST("cut_price_join_list_"),
    CUT_PRICE_RULE("cut_price_rule");

    public final String value;

    CutPriceTrackKey(String value) {
        this.value = value;
    }
}
