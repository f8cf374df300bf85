/*
 * One rule: a date label string and the integer points for it.
 */
package com.meizu.store.net.response.points;

public class PointsGuideRule {
    private String dateText;
    private int points;

    public String getDateText() {
        return dateText;
    }

    public int getPoints() {
        return points;
    }
}
