/*
 * Collects absolute server endpoint URLs as enum constants, each carrying one string that getUrl
 * returns. Most entries are complete URLs that can be used as they are. Some end in an open query
 * parameter or a trailing slash that expects a value appended. Others contain a format placeholder
 * that must be filled before the string is a valid URL. The constants point at several hosts, and
 * the blank-line groups do not follow host boundaries.
 */
package app.store;

public enum ApiUrl {
    APP_MAIN("https://api.shop.example/shop/home/get/v3"),
    GET_USER_DEFAULT_ADDRESS("https://profile.shop.example/app/address/get_default"),

    DETAIL_RECOMMEND("https://api.shop.example/shop/recommend/detail"),

    ADD_SALE_REMINDER("https://api.shop.example/shop/remind/add"),

    APP_GET_AD_URL("https://api.shop.example/shop/ad/get"),
    /**
     * Several entries in this block point at hosts other than the main API host, so they do not
     * share one base path.
     */
    APP_GET_MPLUS_COOKIE_URL("https://member.shop.example/member/community_login"),
    APP_GET_SALE_STATUS_URL("https://product.shop.example/api/sku/sale_status"),
    APP_GET_QUEUE_DATA_URL("https://queue.shop.example/queue/token"),
    APP_GET_FAST_ARRIVAL_DATA_URL("https://product.shop.example/api/sku/check_fast_arrival"),
    APP_GET_HOT_WORD_DATA_URL("https://api.shop.example/shop/search/keyword"),
    APP_GET_SEARCH_DATA_URL("https://api.shop.example/shop/search/get"),
    APP_GET_RECOMMEND_FOR_YOU_DATA_URL("https://api.shop.example/shop/category/recommoned/item"),
    /**
     * The cart entries share the same cart path prefix and differ only in the last segment; the v2
     * suffix on the first is part of the path.
     */
    APP_GET_SHOPPING_CART_ALL_DATA_URL("https://api.shop.example/shop/cart/get/v2"),
    APP_GET_SHOPPING_CART_CHANGE_SELECTED_STATE_URL("https://api.shop.example/shop/cart/selected"),
    APP_GET_SHOPPING_CART_CHANGE_NUMBER_URL("https://api.shop.example/shop/cart/modify"),
    APP_GET_SHOPPING_CART_DELETE_URL("https://api.shop.example/shop/cart/del"),
    APP_GET_SHOPPING_CART_CHECK_BEFORE_BUY_URL("https://api.shop.example/shop/cart/buycheck"),
    /**
     * This one uses another host, while the next two extend the cart path with a binder segment.
     */
    APP_GET_MAKE_UP_ORDER_URL("https://listing.shop.example/exempt/list"),
    APP_GET_PURCHASE_GOODS_LIST_URL("https://api.shop.example/shop/cart/binder/list"),
    APP_ADD_PURCHASE_GOODS_LIST_URL("https://api.shop.example/shop/cart/binder/add"),
    APP_GET_NEW_PRESENT_MAIN("https://api.shop.example/shop/gift/info"),
    APP_GET_NEW_PRESENT_DETAIL("https://api.shop.example/shop/gift/data"),
    APP_GET_NEW_PRESENT_GET_COUPON("https://api.shop.example/shop/gift/recieve"),
    APP_FOOTBALL_MAIN("https://api.shop.example/shop/init/getHomePageActivity"),
    APP_GET_COUPON_LIST("https://api.shop.example/shop/coupon/list"),
    APP_GET_COUPON("https://api.shop.example/shop/coupon/receive"),
    APP_GET_SHOP_NEAREST_BY_LOCATION("https://api.shop.example/shop/map/store/list"),
    APP_GET_SHOP_NEAREST_BY_CITY("https://api.shop.example/shop/city/store/list"),
    APP_GET_CITY_LIST("https://api.shop.example/shop/map/city/list"),
    APP_CUT_PRICE_GOODS_LIST("https://api.shop.example/shop/share/discount/list"),
    APP_CUT_PRICE_HISTORY("https://api.shop.example/shop/share/discount/log"),
    APP_CUT_PRICE_DETAIL("https://api.shop.example/shop/share/discount/detail"),
    APP_CUT_PRICE_SHARE("https://api.shop.example/shop/share/discount/share"),
    /**
     * Unlike its neighbours, this entry points at a different host and ends in .html.
     */
    APP_CUT_PRICE_BUY_NOW("https://checkout.shop.example/order/mall/add.html"),
    APP_CUT_PRICE_BUY("https://api.shop.example/shop/share/discount/buy"),
    /**
     * These four share the shop path and end in /get; only the middle segment changes.
     */
    APP_TIME_LIMIT_BUY_BATCH("https://api.shop.example/shop/xsgBatchs/get"),
    APP_TIME_LIMIT_BUY_CONTENT("https://api.shop.example/shop/xsgActivity/get"),
    APP_TIME_LIMIT_BUY_PROGRESS("https://api.shop.example/shop/xsgProgress/get"),
    APP_TIME_LIMIT_BUY_BOTTOM_PROGRESS("https://api.shop.example/shop/bottomProgress/get"),
    APP_GET_CATEGORY_SELECT_URL("https://api.shop.example/shop/category/dnaitem"),

    /**
     * The four detail entries all hit v2 detail paths; the last two end in a query parameter with
     * an empty value, so the value has to be appended for the request to carry it.
     */
    GET_DETAIL_ITEM("https://api.shop.example/shop/item/detail/v2"),
    GET_DETAIL_SKU("https://api.shop.example/shop/sku/detail/v2"),
    APP_GET_DETAIL_DATA_URL("https://api.shop.example/shop/itemnumber/detail/v2?url="),
    APP_TRAVEL_DETAIL_URL("https://api.shop.example/shop/item/detail/v2?id="),

    /**
     * Ends in a slash, leaving room for a path segment to be appended.
     */
    APP_RECEIVE_COUPON_URL("https://coupon.shop.example/coupon/app/acquire/"),
    APP_CHECK_UPDATE("https://api.shop.example/shop/app/update"),
    APP_LOGIN_LINKS_URL("https://api.shop.example/shop/loginlink/get"),

    APP_SHOPPING_CART_GET_TOKEN("https://orders.shop.example/independent"),
    ADD_TO_CART("https://api.shop.example/shop/cart/add"),


    APP_ADD_FAVORITE_URL("https://api.shop.example/shop/itemcollect/add"),
    APP_DEL_FAVORITE_URL("https://api.shop.example/shop/itemcollect/cancel"),
    APP_GET_FAVORITE_URL("https://api.shop.example/shop/itemcollect/list"),

    APP_GET_UNREAD_MESSAGE_URL("https://api.shop.example/shop/message/count"),

    APP_GET_POINTS_GUIDE_URL("https://api.shop.example/shop/sign/guide"),
    APP_GET_POINTS_SIGN_URL("https://api.shop.example/shop/sign/add"),

    APP_GET_ERP_PARAM_URL("https://orders.shop.example/xiaoneng/erp/param"),

    APP_GET_EXCHANGE_DETAIL("https://api.shop.example/shop/score/exchange/detail"),
    APP_GET_EXCHANGE_APPLY("https://api.shop.example/shop/score/exchange/apply"),

    /**
     * Like GET_GROUP_MEMBER_STATE below, this ends in an open query parameter whose value is
     * appended to the string.
     */
    LIVE_GET_TOKEN_URL("https://community.shop.example/user-center/ug/live/token?viewUrl="),
    APP_GET_CONFIG("https://community.shop.example/content-center/ug/app/live/config"),

    GET_GROUP_MEMBER_STATE("https://groups.shop.example/inner/auth/check?callback="),
    GET_EDU_MEMBER_STATE("https://product.shop.example/api/auth/edu"),

    GET_BIND_BANK_CARD("https://orders.shop.example/bank/get"),
    UNBIND_BANK_CARD("https://orders.shop.example/bank/unBind"),

    GET_PRODUCT_EVALUATE("https://product.shop.example/api/review"),

    SETTING_LIKE_EVALUATE("https://reviews.shop.example/api/review/like"),

    /**
     * Contains a %s format placeholder, so the string must be formatted with a value before use.
     */
    PRODUCT_DETIAIL_POST("https://community.shop.example/content-center/ug/content/list/%s"),

    PRODUCT_DETAIL_PRESENT("https://api.shop.example/shop/present"),

    GET_EVALUATE_TIP_OFF_OPTIONS("https://reviews.shop.example/api/review/reports"),

    /**
     * Uses %1s, a string format specifier with minimum width 1, as do ACQUIRE_RED_ENVELOPE and
     * GET_POINTS_GIFT_DETAIL; each needs formatting before use.
     */
    EVALUATE_TIP_OFF_SUBMIT("https://reviews.shop.example/api/review/report/%1s"),

    ACQUIRE_RED_ENVELOPE("https://gifts.shop.example/gift/red/envelope/acquire/%1s"),

    GET_GIFT_CLASSIFY("https://community.shop.example/user-center/ug/gift/classify"),

    GET_POINTS_GIFT_LIST("https://community.shop.example/user-center/ug/gift/list"),

    GET_POINTS_GIFT_DETAIL("https://community.shop.example/user-center/ug/gift/%1s"),

    EXCHANGE_POINTS_GIFT("https://community.shop.example/user-center/u/giftorder/exchange"),

    GET_POINT_GIFT_RECORD("https://community.shop.example/user-center/u/giftorder/list"),

    GET_POINT_GIFT_UI_TYPE("https://community.shop.example/content-center/ug/app/store/start"),

    SHARE_EVENT("https://api.shop.example/shop/share/event"),

    CHECK_ACCOUNT_CANCEL("https://api.shop.example/shop/user/check/cancel"),

    /**
     * These address entries share one host; the first five sit under a new path segment and the
     * rest do not, and the region lookup uses another host.
     */
    GET_USER_ADDRESS_LIST("https://profile.shop.example/home/address/new/list"),
    GET_USER_ADDRESS_DETAIL("https://profile.shop.example/home/address/new/getById"),
    ANALYSE_ADDRESS_INFO("https://profile.shop.example/home/address/new/intelligent"),
    ANALYSE_ADDRESS_TEXT("https://profile.shop.example/home/address/new/text"),
    ADD_USER_ADDRESS("https://profile.shop.example/home/address/new/save"),
    MODIFY_USER_ADDRESS("https://profile.shop.example/home/address/update"),
    DELETE_USER_ADDRESS("https://profile.shop.example/home/address/remove"),
    SET_DEFAULT_ADDRESS("https://profile.shop.example/home/address/set_default"),
    GET_REGION_DATA("https://regions.shop.example/area/child/query"),

    GET_CSRF_PARAM("https://account.shop.example/independent"),

    GET_MEMBERSHIP_INFO("https://api.shop.example/shop/user/info"),

    GET_ACCOUNT_POINTS("https://community.shop.example/user-center/u/user/point/account"),
    /**
     * The path ends in a fixed segment rather than a placeholder, so this URL is used unchanged.
     */
    APP_GET_POINTS_DETAIL_URL("https://community.shop.example/user-center/u/user/point/flow/M_COIN"),
    /**
     * The last constant; the lone semicolon below ends the constant list, so a new entry goes
     * above it and this line then needs a comma.
     */
    APP_GET_SEARCH_GUIDE_URL("https://listing.shop.example/search/primary/guide")
    ;

    /**
     * Set only by the constructor; no method changes it.
     */
    private String url;

    ApiUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the raw string, placeholders and open query parameters included.
     */
    public String getUrl() {
        return url;
    }
}
