/*
 * Each constant holds one complete request address, scheme and host included, for the address
 * book, region data, CSRF parameter and address recognition from an image or from text; getUrl
 * returns that string unchanged.
 */
package api;

/**
 * Address book endpoints.
 */
public enum ApiUrls {
    GET_CSRF_PARAM("https://profile.shop.example/app/csrf/get"),
    GET_REGION_DATA("https://profile.shop.example/app/region/list"),
    GET_USER_ADDRESS_LIST("https://profile.shop.example/app/address/list"),
    GET_USER_ADDRESS_DETAIL("https://profile.shop.example/app/address/get"),
    ADD_USER_ADDRESS("https://profile.shop.example/app/address/add"),
    MODIFY_USER_ADDRESS("https://profile.shop.example/app/address/modify"),
    DELETE_USER_ADDRESS("https://profile.shop.example/app/address/delete"),
    SET_DEFAULT_ADDRESS("https://profile.shop.example/app/address/set_default"),
    /**
     * The image and text analysis requests share one path prefix and differ only in the last
     * segment.
     */
    ANALYSE_ADDRESS_INFO("https://profile.shop.example/app/address/analyse/image"),
    ANALYSE_ADDRESS_TEXT("https://profile.shop.example/app/address/analyse/text");

    private final String url;

    ApiUrls(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
