/*
 * Wraps one batch's content under a status code and a data object. The data holds three product
 * lists plus an interval value. All three lists use the same item shape through empty subclasses
 * of ItemBean, so code that reads an item works for any list while the element type still tells
 * which list it came from. Every field has only a getter, so values come solely from
 * deserialization, and absent lists stay null.
 */
package com.meizu.store.net.response.timelimitpurchase;

import java.util.List;

/**
 * Products of one batch: on sale now, coming soon and the bottom section.
 */
public class TimeLimitContentResponse {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, 0 when the answer lacks it.
         */
        private int getInterval;
        private List<BuyingDataBean> buyingData;
        private List<XsgDataBean> xsgData;
        private List<BottomDataBean> bottomData;

        public int getGetInterval() {
            return getInterval;
        }

        public List<BuyingDataBean> getBuyingData() {
            return buyingData;
        }

        public List<XsgDataBean> getXsgData() {
            return xsgData;
        }

        public List<BottomDataBean> getBottomData() {
            return bottomData;
        }

        /**
         * The shared shape of every product in the three lists. Prices are Strings, not numbers,
         * so showing them needs no parsing but any arithmetic does.
         */
        public static class ItemBean {
            private int type;
            private int activityId;
            private String originPrice;
            private String price;
            private String name;
            private String sellTitle;
            private long itemId;
            /**
             * itemId and skuId are both long here, unlike the int skuId of the cart lines.
             */
            private long skuId;
            private int grade;
            private String imgWebp;
            private String labelName;
            /**
             * isShowStock is an int flag rather than a boolean, so callers compare it with a
             * value; it is paired with the stock count below.
             */
            private int isShowStock;
            private int stock;
            private String itemUrl;
            private String buyingItemUrl;

            public int getType() {
                return type;
            }

            public int getActivityId() {
                return activityId;
            }

            public String getOriginPrice() {
                return originPrice;
            }

            public String getPrice() {
                return price;
            }

            public String getName() {
                return name;
            }

            public String getSellTitle() {
                return sellTitle;
            }

            public long getItemId() {
                return itemId;
            }

            public long getSkuId() {
                return skuId;
            }

            public int getGrade() {
                return grade;
            }

            public String getImgWebp() {
                return imgWebp;
            }

            public String getLabelName() {
                return labelName;
            }

            public int getIsShowStock() {
                return isShowStock;
            }

            public int getStock() {
                return stock;
            }

            public String getItemUrl() {
                return itemUrl;
            }

            public String getBuyingItemUrl() {
                return buyingItemUrl;
            }
        }

        /**
         * These add no fields, so only their types tell items of the three lists apart.
         */
        public static class BuyingDataBean extends ItemBean {
        }

        public static class XsgDataBean extends ItemBean {
        }

        public static class BottomDataBean extends ItemBean {
        }
    }
}
