/*
 * Nests a code and message around a DataBean of title, banner and activity item list. BannerBean,
 * ActivityItemBean and ButtonBean are static nested types; ActivityItemBean is also reused by
 * CutPriceHistoryResponse for its list.
 */
package com.meizu.store.net.response.cutprice;

import java.util.List;

/**
 * Cut-price products with the channel banner.
 */
public class CutPriceGoodsListResponse {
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
        private String title;
        private BannerBean banner;
        private List<ActivityItemBean> activityItemList;

        public String getTitle() {
            return title;
        }

        public BannerBean getBanner() {
            return banner;
        }

        public List<ActivityItemBean> getActivityItemList() {
            return activityItemList;
        }
    }

    public static class BannerBean {
        private String imgUrl;
        private String request;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getRequest() {
            return request;
        }
    }

    /**
     * Each item carries its ids as ints but orderId as a string, plus name, image, two price
     * strings and one button.
     */
    public static class ActivityItemBean {
        private int skuId;
        private int activityId;
        private String imgUrl;
        private String imgText;
        private String name;
        private String originPrice;
        private String floorPrice;
        /**
         * button is null when unset; inside it, isEnable defaults to false, so an absent flag
         * reads as disabled.
         */
        private ButtonBean button;
        private String orderId;

        public int getSkuId() {
            return skuId;
        }

        public int getActivityId() {
            return activityId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgText() {
            return imgText;
        }

        public String getName() {
            return name;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public String getFloorPrice() {
            return floorPrice;
        }

        public ButtonBean getButton() {
            return button;
        }

        public String getOrderId() {
            return orderId;
        }
    }

    /**
     * ButtonBean holds only an enable flag and text, unlike the detail ButtonsBean, which also has
     * an operate type, colour and url.
     */
    public static class ButtonBean {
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
