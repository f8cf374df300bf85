package com.meizu.store.bean.product;

import java.math.BigDecimal;

public class ProductReserveBean {
    private String name;
    private int reserveState;
    private String now;
    private BigDecimal deposit;
    private Period reservationTime;
    private Period finalPaymentTime;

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
