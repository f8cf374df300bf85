// Stands in for the live SDK's configuration.
package com.bytedance.live.common.env;

import android.content.Context;

/**
 * The builder fills a single instance and build returns that same object, so a setter called after
 * build still changes it; only the live licence uri can be read back.
 */
public class BDLiveConfig {
    Context context;
    String appId, appName, appVersion, appRegion, vodLicenseUri, liveLicenseUri;

    public String getLiveLicenseUri() {
        return liveLicenseUri;
    }

    public static class Builder {
        private final BDLiveConfig config = new BDLiveConfig();

        public Builder setApplicationContext(Context context) {
            config.context = context;
            return this;
        }

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            config.appVersion = appVersion;
            return this;
        }

        public Builder setAppRegion(String appRegion) {
            config.appRegion = appRegion;
            return this;
        }

        public Builder setVodLicenseUri(String uri) {
            config.vodLicenseUri = uri;
            return this;
        }

        public Builder setLiveLicenseUri(String uri) {
            config.liveLicenseUri = uri;
            return this;
        }

        public BDLiveConfig build() {
            return config;
        }
    }
}
