/*
 * Holds a success flag and a Data block with two int statuses and two long time values.
 */
package com.meizu.store.net.response.detail;

public class SaleStatusResponse {
    private boolean success;
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int activeStatus;
        /**
         * shelveTime and timestamp are longs kept as given; the class does no time arithmetic
         * between them.
         */
        private long shelveTime;
        private int stockStatus;
        private long timestamp;

        public int getActiveStatus() {
            return activeStatus;
        }

        public long getShelveTime() {
            return shelveTime;
        }

        public int getStockStatus() {
            return stockStatus;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
