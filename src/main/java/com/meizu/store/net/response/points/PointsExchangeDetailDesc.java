package com.meizu.store.net.response.points;

import java.util.List;

/**
 * The exchange detail's description block: a title over rows of icon, title and HTML content.
 */
public class PointsExchangeDetailDesc {
    private String title;
    private List<PointsExchangeDetailDescItem> exchangeDescItems;

    public String getTitle() {
        return title;
    }

    public List<PointsExchangeDetailDescItem> getExchangeDescItems() {
        return exchangeDescItems;
    }
}
