/*
 * Mutable fast-delivery state: an arrival date and a pay time as strings, an int status that is 0
 * until set, and an enabled flag. Each setter writes only its own field, and nothing ties the four
 * values together.
 */
package com.meizu.store.bean.detail;

public class FastArrivalBean {
    private String arrivalDate;
    private int fastArrivalStatus;
    private String payTime;
    private boolean fastArrivalEnable;

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public int getFastArrivalStatus() {
        return fastArrivalStatus;
    }

    public void setFastArrivalStatus(int fastArrivalStatus) {
        this.fastArrivalStatus = fastArrivalStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * A boolean getter named with get rather than is; it returns false until set.
     */
    public boolean getFastArrivalEnable() {
        return fastArrivalEnable;
    }

    public void setFastArrivalEnable(boolean fastArrivalEnable) {
        this.fastArrivalEnable = fastArrivalEnable;
    }
}
