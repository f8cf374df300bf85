/*
 * Wraps the batch list under a status code. Data pairs a long systemTime with the batches, each
 * holding an int id, long start and end times and a time string. No setters exist, so all values
 * come from deserialization, and a missing batchs key leaves the list null.
 */
package com.meizu.store.net.response.timelimitpurchase;

import java.util.List;

/**
 * Batches of the time-limited sale.
 */
public class TimeLimitTitleResponse {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long systemTime;
        private List<BatchsBean> batchs;

        public long getSystemTime() {
            return systemTime;
        }

        public List<BatchsBean> getBatchs() {
            return batchs;
        }

        public static class BatchsBean {
            /**
             * Batch ids are int here, while the progress entries use long ids.
             */
            private int id;
            private long startTime;
            private long endTime;
            private String time;

            public int getId() {
                return id;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
