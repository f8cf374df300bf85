/*
 * Detail data for one exchangeable product. The top level holds a status code and Data; Data
 * groups an integer type, the Product (title, price, scope text and an Action), the ApplyAction
 * holding the apply control's enabled flag and text, and a PointsExchangeDetailDesc. Action is
 * public and static and is reused by PointsExchangeApplyResponse.
 */
package com.meizu.store.net.response.points;

import java.util.HashMap;

public class PointsExchangeDetailResponse {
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
        private Product product;
        private ApplyAction applyAction;
        private PointsExchangeDetailDesc exchangeDesc;

        public int getType() {
            return type;
        }

        public Product getProduct() {
            return product;
        }

        public ApplyAction getApplyAction() {
            return applyAction;
        }

        public PointsExchangeDetailDesc getExchangeDesc() {
            return exchangeDesc;
        }
    }

    public static class Product {
        private String title;
        /**
         * price is a String here, unlike the int prices of the gift beans in this package, so it
         * cannot be used in arithmetic without parsing.
         */
        private String price;
        private String scopeText;
        private Action action;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getScopeText() {
            return scopeText;
        }

        public Action getAction() {
            return action;
        }
    }

    /**
     * A generic action: an integer operateType, a url and string key-value parameters held in a
     * concrete HashMap; param is null when the data has none.
     */
    public static class Action {
        private int operateType;
        private String url;
        private HashMap<String,String> param;

        public int getOperateType() {
            return operateType;
        }

        public String getUrl() {
            return url;
        }

        public HashMap<String,String> getParam() {
            return param;
        }
    }

    /**
     * enable defaults to false when the data leaves it out, so an absent flag reads as disabled.
     */
    public static class ApplyAction {
        private boolean enable;
        private String text;

        public boolean isEnable() {
            return enable;
        }

        public String getText() {
            return text;
        }
    }
}
