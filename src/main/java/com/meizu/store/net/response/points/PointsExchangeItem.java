package com.meizu.store.net.response.points;

public class PointsExchangeItem {
    private String icon;
    private String title;
    private String subTitle;
    private String scoreText;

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
}
