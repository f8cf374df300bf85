package com.meizu.store.net.response.points;

import java.util.List;

public class PointsCheckInDate {
    private long total;
    private List<Object> stateData;
    private List<PointsGuideRule> rules;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public List<Object> getStateData() {
        return stateData;
    }

    public List<PointsGuideRule> getRules() {
        return rules;
    }
}
