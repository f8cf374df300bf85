package com.meizu.store.statistics.constants;

/**
 * Page names the older screens track under.
 */
public enum TrackPage {
    HOME_PAGE("home");

    public final String pageName;

    TrackPage(String pageName) {
        this.pageName = pageName;
    }
}
