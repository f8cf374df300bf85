// Stands in for the unified push SDK's entry: a(context) sets up the app's handler pipeline,
// a(appId) takes the Xiaomi push app id. No push service is reached from here.
package com.meizu.upspushsdklib.handler;

import android.content.Context;

public final class UpsPushManager {
    private static DefaultHandlerPipeline pipeline;
    private static int miAppId;

    private UpsPushManager() {
    }

    public static void a(Context context) {
        pipeline = new DefaultHandlerPipeline(context);
    }

    public static void a(int appId) {
        miAppId = appId;
    }
}
