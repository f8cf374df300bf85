/*
 * Plain mutable holder for a sign-in state: flags for yesterday and today, a short points value
 * and an int continuous count, filled by setters or by the four-argument constructor. The adapter
 * reads today's flag to choose between the check-in button and the tips, the continuous count for
 * the tips text and the points for the button text.
 */
package com.meizu.store.net.response.points;

public class PointsGuideSignState {

    private boolean yesterdaySigned;

    private boolean todaySigned;

    /**
     * Stored as a short, so it only holds values from -32768 to 32767.
     */
    private short points;

    private int continuous;

    public PointsGuideSignState() {
    }

    public int getContinuous() {
        return continuous;
    }

    public short getPoints() {
        return points;
    }

    public boolean isTodaySigned() {
        return todaySigned;
    }

    public boolean isYesterdaySigned() {
        return yesterdaySigned;
    }

    public void setContinuous(int continuous) {
        this.continuous = continuous;
    }

    public void setPoints(short points) {
        this.points = points;
    }

    public void setTodaySigned(boolean todaySigned) {
        this.todaySigned = todaySigned;
    }

    public void setYesterdaySigned(boolean yesterdaySigned) {
        this.yesterdaySigned = yesterdaySigned;
    }

    public PointsGuideSignState(boolean yesterdaySigned,
                                boolean todaySigned,
                                short points,
                                int continuous) {
        this.yesterdaySigned = yesterdaySigned;
        this.todaySigned = todaySigned;
        this.points = points;
        this.continuous = continuous;
    }
}
