/*
 * Wraps one answer of sale progress: a status code, then data with a long systemTime and a list of
 * per-product entries. Each entry pairs a long id with an int progress and an int stockStatus.
 * This class fixes neither the range of progress nor the meaning of each stockStatus code, so
 * readers must take those from the answer's producer. Absent lists stay null and absent numbers
 * read as 0.
 */
package com.meizu.store.net.response.timelimitpurchase;

import java.util.List;

/**
 * Sale progress and stock state of the products of one activity.
 */
public class TimeLimitProgressResponse {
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
        private List<LimitTimeBuyProgressResponsesBean> limitTimeBuyProgressResponses;

        public long getSystemTime() {
            return systemTime;
        }

        public List<LimitTimeBuyProgressResponsesBean> getLimitTimeBuyProgressResponses() {
            return limitTimeBuyProgressResponses;
        }

        public static class LimitTimeBuyProgressResponsesBean {
            private long id;
            private int progress;
            private int stockStatus;

            public long getId() {
                return id;
            }

            public int getProgress() {
                return progress;
            }

            public int getStockStatus() {
                return stockStatus;
            }
        }
    }
}
