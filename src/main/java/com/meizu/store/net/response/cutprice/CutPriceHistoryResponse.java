/*
 * Holds one page of joined cut-price items, reusing CutPriceGoodsListResponse.ActivityItemBean,
 * with a PageBean giving lastId and hasNext.
 */
package com.meizu.store.net.response.cutprice;

import java.util.List;

/**
 * Cut-price activities the user joined, one page.
 */
public class CutPriceHistoryResponse {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CutPriceGoodsListResponse.ActivityItemBean> activityItemList;
        private PageBean page;

        public List<CutPriceGoodsListResponse.ActivityItemBean> getActivityItemList() {
            return activityItemList;
        }

        public PageBean getPage() {
            return page;
        }
    }

    /**
     * lastId and hasNext are stored as given; when unset, hasNext reads false and lastId reads 0.
     */
    public static class PageBean {
        private int lastId;
        private boolean hasNext;

        public int getLastId() {
            return lastId;
        }

        public boolean isHasNext() {
            return hasNext;
        }
    }
}
