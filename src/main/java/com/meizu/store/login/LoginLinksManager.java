/*
 * Decides whether a URL is a login page by prefix-matching it against a list of links. The list
 * comes from the server when loaded, otherwise from the copy saved in preferences, otherwise from
 * built-in defaults. loadLinksFromCache reads the saved copy and fetch time on a worker thread and
 * then starts a fetch, and isLoginUrl also starts one whenever no server list is loaded. A
 * successful response replaces the server list and is saved back to preferences.
 */
package com.meizu.store.login;

import app.cache.CacheStore;
import app.cache.Logger;
import app.cache.PrefKey;
import app.store.ApiUrl;
import app.store.ThreadPoolHelper;

import json.JsonConverter;

import header.HeaderBuilder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.meizu.store.application.MApplication;
import com.meizu.store.net.response.login.LoginLinksResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoginLinksManager {

    private static final String TAG = "LoginLinksManager";

    private static final long CACHE_INTERVAL = TimeUnit.DAYS.toMillis(1);

    /**
     * True while a request is in flight, so at most one request runs at a time.
     */
    private static final AtomicBoolean isFetching = new AtomicBoolean(false);
    /**
     * Start time of the last fetch in epoch milliseconds, also persisted so the one-day throttle
     * holds across restarts.
     */
    private static long lastFetchTime;
    private static ArrayList<String> cachedLinks = null;
    private static ArrayList<String> loginLinks = null;
    private static final ArrayList<String> defaultLinks = new ArrayList<>();
    private static final JsonConverter gson = new JsonConverter();

    /**
     * These package-level accessors let the anonymous listener and runnable classes reach the
     * private static state.
     */
    static String getTag() {
        return TAG;
    }

    static JsonConverter getGson() {
        return gson;
    }

    static AtomicBoolean getFetchingFlag() {
        return isFetching;
    }

    static ArrayList getLoginLinks() {
        return loginLinks;
    }

    static void setCachedLinks(ArrayList links) {
        cachedLinks = links;
    }

    static void setLoginLinks(ArrayList links) {
        loginLinks = links;
    }

    static void setLastFetchTime(long time) {
        lastFetchTime = time;
    }

    static void refreshLinks() {
        requestLoginLinks();
    }

    static {
        defaultLinks.add("https://login.account.example/mlogin.html");
        defaultLinks.add("https://login.account.example/vCodeLogin");
        defaultLinks.add("https://login.account.example/sso");
        defaultLinks.add("https://mall.vendor.example/oauth/loginindex.html");
    }

    /**
     * For example, with nothing loaded or cached, any URL that begins with one of the four
     * defaults returns true, whatever follows the prefix. Null or empty entries are skipped.
     */
    public static synchronized boolean isLoginUrl(String url) {
        synchronized (LoginLinksManager.class) {
            ArrayList<String> links = loginLinks;
            if (links == null || links.size() == 0) {
                if (cachedLinks == null || cachedLinks.size() <= 0) {
                    links = defaultLinks;
                } else {
                    links = cachedLinks;
                }
                requestLoginLinks();
            }
            Iterator it = links.iterator();
            while (it.hasNext()) {
                String link = (String) it.next();
                if (link != null && link.length() > 0 && url.startsWith(link)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Read failures are ignored and the fetch still starts, so an unreadable saved copy leaves the
     * defaults in use.
     */
    public static void loadLinksFromCache() {
        ThreadPoolHelper.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    setLastFetchTime(CacheStore.getLong(PrefKey.LOGIN_LINKS_UPDATE_TIME, 0L));
                    String links = CacheStore.getString(PrefKey.LOGIN_LINKS, null);
                    if (links != null && links.length() > 0) {
                        setCachedLinks(getGson().fromJson(links, ArrayList.class));
                    }
                } catch (Exception e) {
                }
                refreshLinks();
            }
        });
    }

    // Fetches the links at most once per CACHE_INTERVAL while none are loaded
    private static void requestLoginLinks() {
        if (loginLinks == null || loginLinks.size() <= 0) {
            long current = System.currentTimeMillis();
            // A fetch is allowed when none was recorded, when the clock reads earlier than the
            // recorded time, or when more than a day has passed. For example, a fetch at 10:00
            // blocks new ones until just after 10:00 the next day.
            if (lastFetchTime <= 0 || current <= lastFetchTime || current - lastFetchTime > CACHE_INTERVAL) {
                if (isFetching.compareAndSet(false, true)) {
                    // The time is stored before the request completes, so a failed request still
                    // blocks retries for a day.
                    lastFetchTime = System.currentTimeMillis();
                    CacheStore.putLong(PrefKey.LOGIN_LINKS_UPDATE_TIME, lastFetchTime);
                    StringRequest request = new StringRequest(Request.Method.POST, ApiUrl.APP_LOGIN_LINKS_URL.getUrl(), new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The flag is cleared before parsing, so a parse failure does not
                            // block later fetches.
                            getFetchingFlag().set(false);
                            try {
                                // If parsing throws, the exception is logged and the list is left
                                // as it was.
                                setLoginLinks(getGson().fromJson(response, LoginLinksResponse.class).getLoginLink());
                                CacheStore.putString(PrefKey.LOGIN_LINKS, getGson().toJson(getLoginLinks()));
                            } catch (Exception e) {
                                Logger.logWarning(getTag(), "onResponse:", e);
                            }
                        }

                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // Errors only clear the flag; the saved fetch time still throttles the
                            // next attempt.
                            getFetchingFlag().set(false);
                            Logger.logDebugTagged(getTag(), "onErrorResponse:" + volleyError);
                        }
                    }) {
                        @Override
                        public Map<String, String> getHeaders() {
                            return HeaderBuilder.build(null);
                        }
                    };
                    MApplication.getRequestQueue().add(request);
                }
            }
        }
    }
}
