/*
 * Turns tracking objects into named events for the tracker client. sendTrack is the shared path:
 * it takes the track's map, derives a page code from "pc", splits id suffixes off known prefixes,
 * prefixes the "ty" value, adds the channel and sends under the name pc_dtype_new. The other
 * helpers either build a track and route it through sendTrack, or fill a map themselves and call
 * the tracker directly. Each path returns early when logging is disabled.
 */
package com.meizu.store.log.trackv2;

import app.cache.Logger;
import app.store.AppConfig;

import device.TrackerClient;

import androidx.annotation.NonNull;

import com.meizu.store.application.MApplication;

import java.util.HashMap;

public class TrackReporter {

    /**
     * Set when the class is loaded and reset on demand; this class only stores it.
     */
    private static long startTime = System.currentTimeMillis();

    /**
     * 开始记录的时间
     */
    public static long getStartTime() {
        return startTime;
    }

    public static void resetStartTime() {
        startTime = System.currentTimeMillis();
    }

    public static void init() {

    }

    /**
     * 发送埋点的标准方式
     */
    public static void sendTrack(@NonNull AbsTrack track) {
        if (!MApplication.isLoggingEnabled) {
            return;
        }
        HashMap<String, String> pubParams = track.getMap();
        // Without a "pc" entry, the page code falls back to the value of the first key that the
        // map iteration visits.
        String pc = pubParams.get("pc");
        for (String key : pubParams.keySet()) {
            if (pc == null) {
                pc = pubParams.get(key);
            }
            Logger.logInfo("Key: " + key + " Value: " + pubParams.get(key));
        }
        // Prefixes that carry an id are split: "appdetail42" gives itemid "42" and page code
        // "appdetail", and "applist7" and "xsg_9" work the same way with applistid and xsg_id.
        if (pc != null && pc.startsWith("appdetail")) {
            pubParams.put("itemid", pc.substring(9));
            pc = "appdetail";
            Logger.logInfo("Key: " + "itemid" + " Value: " + pubParams.get("itemid"));
        }

        if (pc != null && pc.startsWith("applist")) {
            pubParams.put("applistid", pc.substring(7));
            pc = "applist";
            Logger.logInfo("Key: " + "applist" + " Value: " + pubParams.get("applistid"));
        }

        if (pc != null && pc.startsWith("xsg_")) {
            pubParams.put("xsg_id", pc.substring(4));
            pc = "xsg_";
            Logger.logInfo("Key: " + "xsg_" + " Value: " + pubParams.get("xsg_id"));
        }

        // A non-empty "ty" is put in front of the page code. A value starting with "pd" adds
        // "pd_", and any other value adds itself, so ty "home" with pc "applist" gives
        // "home_applist".
        if (pubParams.get("ty") != null && pubParams.get("ty").length() > 0) {
            if (pubParams.get("ty").startsWith("pd")) {
                pc = "pd_" + pc;
            } else {
                pc = pubParams.get("ty") + "_" + pc;
            }
        }
        pubParams.put("channel", AppConfig.channel);
        // Deep-link tracks always use "adfrom", replacing whatever page code was derived above.
        if (track instanceof TrackDeepLink) {
            pc = "adfrom";
        }
        // For example, page code "pd_appdetail" with dtype "click" is sent as
        // "pd_appdetail_click_new".
        TrackerClient.getInstance().track(pc + "_" + pubParams.get("dtype") + "_new", null, pubParams);
    }

    /**
     * 外链来源
     */
    public static void sendDeepLink(String url, String adfrom, String ty, String mkid) {
        sendTrack(new TrackDeepLink(url).setAdFrom(adfrom).setFrom(ty).setMkid(mkid));
    }

    /**
     * 页面元素点击事件
     *
     * @param ob         点击资源
     * @param trigger    点击方式
     * @param purpose    去哪个页面
     * @param eventParam 自定义参数
     * @param pay_mkid   类型
     */
    public static void sendEvent(String ob, String trigger, String purpose, Object eventParam,
                                 String pay_mkid) {
        TrackEvent event = new TrackEvent(ob, trigger);
        event.setTargetPageCode(purpose).setDesc(eventParam).setType(pay_mkid);
        sendTrack(event);
    }


    /**
     * 页面加载事件
     */
    public static void sendPageLoad(String pageName) {
        // A load time of 0 means no load time is set on the track.
        sendPageLoadWithTime(pageName, 0);
    }

    /**
     * 页面加载事件
     */
    public static void sendPageLoadWithTime(String pageName, long loadTime) {
        TrackPageLoad trackPageLoad = new TrackPageLoad(pageName);
        if (loadTime > 0) {
            trackPageLoad.setLoadTime(String.valueOf(loadTime));
        }
        sendTrack(trackPageLoad);
    }

    /**
     * Bypasses sendTrack, so no page-code handling applies: the event name is fixed, and the map
     * holds the item, sku, load time, channel and current time.
     */
    public static void sendAppDetailIn(long loadTime, int itemId, int skuId) {
        if (!MApplication.isLoggingEnabled) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("itemid", "" + itemId);
        params.put("skuid", "" + skuId);
        params.put("tl", "" + loadTime);
        params.put("channel", AppConfig.channel);
        params.put("tr", String.valueOf(System.currentTimeMillis()));
        TrackerClient.getInstance().track("appdetail_in_new", null, params);
    }

    /**
     * A click on a page element: the page this one was opened from, this page's key, where the
     * click leads, extra parameters, and the element's key.
     */
    public static void reportClick(String fromPage, String pageKey, String purpose, Object eventParam, String element) {
        // The page key goes where sendEvent passes trigger, and the origin page goes where
        // sendEvent passes pay_mkid.
        TrackEvent event = new TrackEvent(element, pageKey);
        event.setTargetPageCode(purpose).setDesc(eventParam).setType(fromPage);
        sendTrack(event);
    }

    /**
     * Sends a bare event under its own name, with only the channel as parameter.
     */
    public static void track(String event) {
        if (!MApplication.isLoggingEnabled) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("channel", AppConfig.channel);
        // The name is sent unchanged, without the "_new" suffix that the other paths add.
        TrackerClient.getInstance().track(event, null, params);
    }
}
