/*
 * Holds the check-in block's data: the points total, a PointsGuideSignState and the list of daily
 * PointsGuideRule entries. It can be built empty and given a total through setTotal, or built
 * whole with the three-argument constructor.
 */
package com.meizu.store.net.response.points;

import java.util.List;

public class PointsCheckInDate {
    private long total;
    private PointsGuideSignState stateData;
    private List<PointsGuideRule> rules;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public PointsGuideSignState getStateData() {
        return stateData;
    }

    public List<PointsGuideRule> getRules() {
        return rules;
    }

    public PointsCheckInDate() {
    }

    /**
     * The argument order (state, rules, total) differs from the field order; total is the only
     * field with a setter, so only it can change after construction.
     */
    public PointsCheckInDate(PointsGuideSignState stateData, List<PointsGuideRule> rules, long total) {
        this.stateData = stateData;
        this.rules = rules;
        this.total = total;
    }
}
