/*
 * Wraps a code and message around a DataBean of image address, title, description and url, four
 * strings read as given.
 */
package com.meizu.store.net.response.cutprice;

/**
 * What a cut-price share carries.
 */
public class CutPriceShareResponse {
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

    /**
     * Static nested, so a DataBean can exist without the outer response; its fields stay null when
     * unset.
     */
    public static class DataBean {
        private String imgUrl;
        private String title;
        private String description;
        private String url;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl() {
            return url;
        }
    }
}
