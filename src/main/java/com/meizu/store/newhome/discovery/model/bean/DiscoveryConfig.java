package com.meizu.store.newhome.discovery.model.bean;

import androidx.annotation.Keep;

/**
 * The discovery page's activity entry: shown while status is 1, with its icon and target url.
 */
@Keep
public class DiscoveryConfig {
    private int status;
    private int activityType;
    private int targetType;
    private String icon;
    private String iconType;
    private String url;

    public int getStatus() {
        return status;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconType() {
        return iconType;
    }

    public String getUrl() {
        return url;
    }
}
