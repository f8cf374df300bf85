/*
 * Wraps a code and msg around a DataBean holding a list of ResultListBean shops, each with a name,
 * address, service time, phone and a double distance.
 */
package com.meizu.store.net.response.nearshop;

import java.util.List;

/**
 * Shops near a point or in a city. viewType is set by the app: 0 for the header row, 1 for a shop.
 */
public class ShopNearResponse {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ResultListBean> resultList;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        /**
         * ResultListBean is an inner, not static, class, so each instance keeps a reference to an
         * enclosing DataBean and cannot be created without one.
         */
        public class ResultListBean {
            /**
             * transient keeps viewType out of Java serialization, and it is the only field here
             * with a setter.
             */
            private transient int viewType;
            private String storeName;
            private String address;
            private String workdayServiceTime;
            private double distance;
            private String phone;

            public int getViewType() {
                return viewType;
            }

            public void setViewType(int viewType) {
                this.viewType = viewType;
            }

            public String getStoreName() {
                return storeName;
            }

            public String getAddress() {
                return address;
            }

            public String getWorkdayServiceTime() {
                return workdayServiceTime;
            }

            public double getDistance() {
                return distance;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
