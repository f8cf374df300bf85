// Stands in for the live SDK's environment: holds its configuration once initialised.
package com.bytedance.live.common.env;

public final class BDLiveEnv {
    private static BDLiveConfig config;

    private BDLiveEnv() {
    }

    public static void init(BDLiveConfig liveConfig) {
        config = liveConfig;
    }

    public static boolean hasInit() {
        return config != null;
    }

    public static BDLiveConfig getConfig() {
        return config;
    }
}
