/*
 * Wraps a code and a DataBean holding a total count and a list of ContentBean goods, each with a
 * sku id, item number and name, an image and two double prices.
 */
package com.meizu.store.net.response.freepostage;

import androidx.annotation.Keep;

import java.util.List;

/**
 * One page of goods in a price range, to make an order up to free postage.
 */
@Keep
public class GetMakeUpOrderResponse {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Each nested class carries Keep of its own, as nested classes are separate classes to code
     * shrinking.
     */
    @Keep
    public static class DataBean {
        /**
         * totalElements is a count stored apart from content, so it can exceed the size of this
         * page's list.
         */
        private int totalElements;
        private List<ContentBean> content;

        public int getTotalElements() {
            return totalElements;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        @Keep
        public static class ContentBean {
            private int skuId;
            private String itemNumber;
            private String itemName;
            private String skuImageUrl;
            /**
             * Prices are doubles, so binary rounding applies; priceForAppFlag is a separate
             * boolean stored beside them.
             */
            private double appPrice;
            private double originalPrice;
            private boolean priceForAppFlag;

            public int getSkuId() {
                return skuId;
            }

            public String getItemNumber() {
                return itemNumber;
            }

            public String getItemName() {
                return itemName;
            }

            public String getSkuImageUrl() {
                return skuImageUrl;
            }

            public double getAppPrice() {
                return appPrice;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public boolean isPriceForAppFlag() {
                return priceForAppFlag;
            }
        }
    }
}
