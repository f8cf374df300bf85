/*
 * One description row with icon, title and content strings, each read-only and null unless
 * supplied.
 */
package com.meizu.store.net.response.points;

public class PointsExchangeDetailDescItem {
    private String icon;
    private String title;
    private String content;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
