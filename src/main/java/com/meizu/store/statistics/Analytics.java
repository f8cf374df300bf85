/*
 * Each static method forwards its arguments to one TrackReporter call, and passes null as the
 * reporter's last argument where that call takes one.
 */
package com.meizu.store.statistics;

import com.meizu.store.log.trackv2.TrackReporter;

/**
 * The older screens' tracking calls, handed on to the track reporter.
 */
public class Analytics {

    public static void trackPageEntry(String pageName, String adFrom, String from) {
        TrackReporter.sendDeepLink(pageName, adFrom, from, null);
    }

    /**
     * targetPage is passed before page in the reporter call.
     */
    public static void trackEvent(String event, String fromPage, String page, String targetPage) {
        TrackReporter.sendEvent(event, fromPage, targetPage, page, null);
    }

    public static void trackLoadTime(String pageName, long loadTime) {
        TrackReporter.sendPageLoadWithTime(pageName, loadTime);
    }
}
