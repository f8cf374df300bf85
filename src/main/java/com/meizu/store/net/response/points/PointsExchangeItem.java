/*
 * One exchange entry: icon, title, subtitle and score text for display, plus a productId and an
 * integer type. scoreText is a string, so the points cost is not available here as a number.
 */
package com.meizu.store.net.response.points;

public class PointsExchangeItem {
    private String icon;
    private String title;
    private String subTitle;
    private String scoreText;
    private int productId;
    private int type;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getScoreText() {
        return scoreText;
    }

    public int getProductId() {
        return productId;
    }

    public int getType() {
        return type;
    }
}
