/*
 * Result of a points exchange request: a status code and a Data block with an integer type, two
 * texts and two actions. The actions reuse PointsExchangeDetailResponse.Action, so they carry the
 * same operateType, url and param fields as the detail page's actions.
 */
package com.meizu.store.net.response.points;

public class PointsExchangeApplyResponse {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int type;
        private String moreText;
        private String successText;
        private PointsExchangeDetailResponse.Action moreAction;
        private PointsExchangeDetailResponse.Action useAction;

        public int getType() {
            return type;
        }

        public String getMoreText() {
            return moreText;
        }

        public String getSuccessText() {
            return successText;
        }

        public PointsExchangeDetailResponse.Action getMoreAction() {
            return moreAction;
        }

        public PointsExchangeDetailResponse.Action getUseAction() {
            return useAction;
        }
    }
}
