/*
 * Carries a sale status snapshot: two int status codes and two long times, each with a getter and
 * setter and no checks or conversions.
 */
package com.meizu.store.bean.detail;

public class SaleStatusBean {
    private int activeStatus;
    /**
     * Unset longs read 0, so a caller cannot tell a missing time from a stored value of zero.
     */
    private long shelveTime;
    private int stockStatus;
    private long timestamp;

    public int getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public long getShelveTime() {
        return shelveTime;
    }

    public void setShelveTime(long shelveTime) {
        this.shelveTime = shelveTime;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
