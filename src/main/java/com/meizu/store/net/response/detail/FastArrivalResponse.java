/*
 * Holds a success flag and a Data block with arrival date and pay time strings, an int status and
 * an enable flag.
 */
package com.meizu.store.net.response.detail;

public class FastArrivalResponse {
    private boolean success;
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String arrivalDate;
        private int fastArrivalStatus;
        private String payTime;
        private boolean fastArrivalEnable;

        public String getArrivalDate() {
            return arrivalDate;
        }

        public int getFastArrivalStatus() {
            return fastArrivalStatus;
        }

        public String getPayTime() {
            return payTime;
        }

        /**
         * This boolean getter uses a get prefix rather than is, unlike isSuccess.
         */
        public boolean getFastArrivalEnable() {
            return fastArrivalEnable;
        }
    }
}
