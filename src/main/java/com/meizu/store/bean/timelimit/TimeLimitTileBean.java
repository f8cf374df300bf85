/*
 * Holds one batch tab: its id, start and end as long values, a display time string and a select
 * flag. Nothing here keeps time in line with startTime or checks that startTime comes before
 * endTime. select defaults to false, so callers mark the chosen tab themselves.
 */
package com.meizu.store.bean.timelimit;

/**
 * One batch tab of the time-limited sale.
 */
public class TimeLimitTileBean {
    private int id;
    private long startTime;
    private long endTime;
    private boolean select;
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
