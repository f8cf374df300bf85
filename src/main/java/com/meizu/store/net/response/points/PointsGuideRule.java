package com.meizu.store.net.response.points;

public class PointsGuideRule {
    private String dateText;
    private String points;

    public String getDateText() {
        return dateText;
    }

    public String getPoints() {
        return points;
    }
}
