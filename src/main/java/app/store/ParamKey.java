/*
 * Maps each request-parameter constant to the key string sent to the server; getName returns that
 * string, not the enum constant's name().
 */
package app.store;

public enum ParamKey {
    /**
     * Several constants share a key: ITEM_ID and PARAMS_ITEM_ID are both itemId, SKU_ID and
     * X_PARAMS_SKUID are both skuId, and PARAMS_UID and CART_PARAMS_UID are both uid.
     */
    ITEM_ID("itemId"),
    SKU_ID("skuId"),
    PHONE("phone"),
    PARAMS_TOKEN("token"),
    PARAMS_NUMBERS("numbers"),
    PARAMS_SKU_ID("sku_id"),
    PARAMS_PACKAGE_ID("package_id"),
    PARAMS_PACKAGE_SKU_ID_LIST("package_list"),
    PARAMS_THE_BINDER("the_binder"),
    PARAMS_ITEM_ID("itemId"),
    /**
     * Keys are case-sensitive: this one is Cookie, while CART_PARAMS_COOKIE is cookie.
     */
    PARAMS_COOKIE("Cookie"),
    X_PARAMS_SKUID("skuId"),
    X_PARAMS_PACKAGEID("packageId"),
    X_PARAMS_PACKAGESKUIDLISt("packageSkuIdList"),
    PARAMS_SERRCHWORD("q"),
    PARAMS_SORTNAME("sortName"), //排序字段
    PARAMS_SORTDIRECTION("sortDirection"), //排序方式
    PARAMS_SHOWINSTOCK("showInStock"), //只显示有货商品
    PARAMS_PAGENUM("pageNum"), //页码
    PARAMS_PAGESIZE("pageSize"), //每页大小
    MOBILE_VERSION("mobileVersion"),
    APP_VERSION("appVersion"),
    PARAMS_ID("id"),
    PARAMS_FEATURES("features"),
    PARAMS_ONLY_SHOW_IN_STOCK("onlyShowInStock"),
    TINKER_ID("tinkerId"),
    CHANNEL("channel"),
    CART_PARAMS_COOKIE("cookie"),
    CART_PARAMS_BEAN("cartItems"),
    CART_PARAMS_UID("uid"),
    GID("gid"),
    APP_TYPE("app_type"),
    PARAMS_SID("sid"),
    PARAMS_UID("uid"),
    ACTIVITY_ID("activityId"),
    ACTIVITY_NAME("activityName"),
    VERSION("version"),
    PARAMS_TYPE("type");

    private String value;

    ParamKey(String value) {
        this.value = value;
    }

    public String getName() {
        return value;
    }
}
