/*
 * Holds one Data block with an image address, an open flag and a Param carrying a url; there is no
 * code field.
 */
package com.meizu.store.net.response.football;

public class FootballMainResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String imageUrl;
        private Param param;

        public String getImageUrl() {
            return imageUrl;
        }

        public Param getParam() {
            return param;
        }

        /**
         * open reads false when unset.
         */
        private boolean open;

        public boolean isOpen() {
            return open;
        }
    }

    public static class Param {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
