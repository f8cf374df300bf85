/*
 * Each constant holds one fixed address string set at construction, and the field is final, so the
 * values never change at run time. Several entries are prefixes rather than whole pages. Every
 * host here ends in .example, so StoreServerRedirect.rewrite sends these addresses to its
 * configured server whenever its system property is set.
 */
package app.store;

/**
 * Web pages the app opens, and the url parts it recognises in pages the user opens. getUrl
 * returns the stored string unchanged.
 */
public enum AppUrl {
    /**
     * The two product detail entries end with a slash, unlike the cart and pay success pages.
     */
    APP_H5_DETAIL_HTML_KEY("https://detail.shop.example/products/"),
    H5_DETAIL_2("https://m.shop.example/item/"),
    APP_H5_CART("https://m.shop.example/cart"),
    APP_PAY_SUCCESS("https://m.shop.example/pay/success"),
    APP_MALL_URL("https://m.shop.example/"),
    APP_ALAD_URL("https://alad.shop.example/"),
    APP_INSURANCE_URL("https://insurance.shop.example/"),
    APP_PYRAMID_URL("https://pyramid.shop.example/"),
    /**
     * APP_ORDER_CENTER_URL has no query; the five entries after it use the same path with
     * different status query values.
     */
    APP_ORDER_CENTER_URL("https://ordercenter.shop.example/mall/order/list"),
    APP_USER_ORDER_ALL_URL("https://ordercenter.shop.example/mall/order/list?status=all"),
    APP_USER_ORDER_UNPAY_URL("https://ordercenter.shop.example/mall/order/list?status=unpaid"),
    APP_USER_ORDER_PAID_URL("https://ordercenter.shop.example/mall/order/list?status=paid"),
    APP_USER_ORDER_ONROAD_URL("https://ordercenter.shop.example/mall/order/list?status=onroad"),
    APP_USER_ORDER_REVIEW_URL("https://ordercenter.shop.example/mall/order/list?status=review"),
    /**
     * The service list is a separate path on the same host, not another status of the order list.
     */
    APP_USER_ORDER_SERVER_URL("https://ordercenter.shop.example/mall/service/list"),
    APP_USER_COUPON_URL("https://m.shop.example/member/coupon"),
    APP_USER_RED_PACKET_URL("https://m.shop.example/member/redpacket"),
    APP_USER_MESSAGE_URL("https://m.shop.example/member/message"),
    APP_USER_CONTACT_URL("https://m.shop.example/help/contact"),
    APP_USER_SUGGEST_URL("https://m.shop.example/help/feedback"),
    APP_USER_MCYCLE_URL("https://m.shop.example/member/mcycle"),
    APP_USER_M_CODE("https://m.shop.example/member/mcode"),
    APP_USER_PRESENT_RULE("https://m.shop.example/gift/rule"),
    APP_POINTS_RULE_URL("https://m.shop.example/points/rule"),
    APP_SHOP_LIST_URL("https://m.shop.example/store/list"),
    APP_CHOOSE_ADDRESS_URL("https://m.shop.example/address/choose"),
    APP_CERTIFICATE_INFO_URL("https://m.shop.example/about/certificate"),
    APP_GB_VERIFY_URL("https://m.shop.example/about/gb_verify");

    private final String url;

    AppUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the same string as getUrl, so callers may use either.
     */
    public String getValue() {
        return url;
    }
}
