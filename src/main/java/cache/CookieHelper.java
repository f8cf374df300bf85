package cache;

import android.webkit.CookieManager;

import app.store.UrlWhitelist;

import com.meizu.store.bean.login.CookieItemBean;

import java.util.List;

/**
 * Keeps the store's sign-in cookies in the web view cookie store for every whitelisted site.
 */
public class CookieHelper {

    public static void syncCookies(List<CookieItemBean> cookies, boolean flush) {
        if (cookies == null) return;
        CookieManager manager = CookieManager.getInstance();
        for (String url : UrlWhitelist.urlWhitelist) {
            for (CookieItemBean cookie : cookies) {
                manager.setCookie(url, cookie.getKey() + "=" + cookie.getValue());
            }
        }
        if (flush) manager.flush();
    }

    public static void clearCookies() {
        CookieManager manager = CookieManager.getInstance();
        manager.removeAllCookies(null);
        manager.flush();
    }

    public static String getCookie(String url) {
        return CookieManager.getInstance().getCookie(url);
    }
}
