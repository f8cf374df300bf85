/*
 * Wraps a cut-price order in a code, a message and one DataBean, which holds the order's ids,
 * name, image, price strings, a remaining-time long, counters, a description and two lists:
 * DiscountLog rows and ButtonsBean entries. Each nested type is static, so it stands alone without
 * an outer instance. Readers go from the response to getData and then to the lists, and any level
 * may be null when unset.
 */
package com.meizu.store.net.response.cutprice;

import java.util.ArrayList;
import java.util.List;

/**
 * A cut-price order: prices, countdown, helpers and buttons.
 */
public class CutPriceDetailResponse {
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
        private int activityId;
        private int skuId;
        private String orderId;
        private String name;
        private String imgUrl;
        private String imgText;
        /**
         * The three prices are strings, so this class does no price arithmetic or comparison.
         */
        private String originPrice;
        private String price;
        private String floorPrice;
        /**
         * lastTime is a long stored as given; nothing in this class counts it down.
         */
        private long lastTime;
        /**
         * userNum and discountLogNum are separate counters; discountLogNum is not derived from the
         * size of discountLogList, so the two can differ.
         */
        private int userNum;
        private int discountLogNum;
        private String description;
        /**
         * Declared as ArrayList rather than List, so the getters hand back the concrete list
         * objects held here.
         */
        private ArrayList<DiscountLog> discountLogList;
        private ArrayList<ButtonsBean> buttons;

        public int getActivityId() {
            return activityId;
        }

        public int getSkuId() {
            return skuId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgText() {
            return imgText;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public String getPrice() {
            return price;
        }

        public String getFloorPrice() {
            return floorPrice;
        }

        public long getLastTime() {
            return lastTime;
        }

        public int getUserNum() {
            return userNum;
        }

        public int getDiscountLogNum() {
            return discountLogNum;
        }

        public String getDescription() {
            return description;
        }

        public ArrayList<DiscountLog> getDiscountLogList() {
            return discountLogList;
        }

        public ArrayList<ButtonsBean> getButtons() {
            return buttons;
        }

        /**
         * Holds an avatar, a nickname, a price string and a tag for one log entry.
         */
        public static class DiscountLog {
            private String avatar;
            private String nickname;
            private String price;
            private String tag;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPrice() {
                return price;
            }

            public String getTag() {
                return tag;
            }
        }

        /**
         * One button: an int operate type with text, colour and url strings.
         */
        public static class ButtonsBean {
            private int operateType;
            private String text;
            private String color;
            private String url;

            public int getOperateType() {
                return operateType;
            }

            public String getText() {
                return text;
            }

            public String getColor() {
                return color;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
