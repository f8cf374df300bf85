/*
 * Holds two mutable static URL lists: four entries taken from AppUrl at class load, and a separate
 * single-entry list of account-cancel URLs.
 */
package app.store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * url 白名单
 */
public class UrlWhitelist {
    public static final List<String> urlWhitelist = new ArrayList<>(
            Arrays.asList(
                    AppUrl.APP_MALL_URL.getUrl(),
                    AppUrl.APP_ALAD_URL.getUrl(),
                    AppUrl.APP_INSURANCE_URL.getUrl(),
                    AppUrl.APP_PYRAMID_URL.getUrl()
            )
    );

    /**
     * A plain ArrayList, so entries can be added at run time.
     */
    public static final List<String> accountCancelUrls = new ArrayList<>(
            Arrays.asList(
                    "https://id.platform.example/usercancel/"
            )
    );
}
