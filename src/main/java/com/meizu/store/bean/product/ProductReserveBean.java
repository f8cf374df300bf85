/*
 * Read-only reservation data: a name, a state code that callers may reset, the current time as a
 * string, a deposit, two start/end periods and a map from string keys to ProductReserveDelivery.
 * Period holds two long times and does not check that start comes before end.
 */
package com.meizu.store.bean.product;

import java.math.BigDecimal;
import java.util.Map;

public class ProductReserveBean {
    private String name;
    private int reserveState;
    private String now;
    private BigDecimal deposit;
    private Period reservationTime;
    private Period finalPaymentTime;
    /**
     * Null unless filled, so lookups must guard against both a null map and a missing key.
     */
    private Map<String,ProductReserveDelivery> cspuMap;

    public String getName() {
        return name;
    }

    public int getReserveState() {
        return reserveState;
    }

    public void setReserveState(int reserveState) {
        this.reserveState = reserveState;
    }

    public String getNow() {
        return now;
    }

    public BigDecimal getDeposit() {
        return deposit;
    }

    public Period getReservationTime() {
        return reservationTime;
    }

    public Period getFinalPaymentTime() {
        return finalPaymentTime;
    }

    public Map<String,ProductReserveDelivery> getCspuMap() {
        return cspuMap;
    }

    public static class Period {
        private long startTime;
        private long endTime;

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
