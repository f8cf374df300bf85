// Stands in for the live SDK's page-redirect request: content type 1 is a web page.
package com.bytedance.live.sdk.player.model.vo;

/**
 * An immutable redirect holder; each value comes back exactly as constructed, and the content type
 * is not checked.
 */
public class RedirectInfo {
    private final int contentType;
    private final UrlRedirectInfo urlRedirectInfo;

    public RedirectInfo(int contentType, UrlRedirectInfo urlRedirectInfo) {
        this.contentType = contentType;
        this.urlRedirectInfo = urlRedirectInfo;
    }

    public int getContentType() {
        return contentType;
    }

    public UrlRedirectInfo getUrlRedirectInfo() {
        return urlRedirectInfo;
    }

    public static class UrlRedirectInfo {
        private final String url;
        private final boolean enableFloating;

        public UrlRedirectInfo(String url, boolean enableFloating) {
            this.url = url;
            this.enableFloating = enableFloating;
        }

        public String getUrl() {
            return url;
        }

        public boolean isEnableFloating() {
            return enableFloating;
        }
    }
}
