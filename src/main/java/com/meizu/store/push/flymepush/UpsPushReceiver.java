/*
 * Receives push callbacks and logs each one. The command callback stores a value from the message
 * under PreferenceKey.PUSH_ID, and the callback logged as a notification click routes to a URL
 * taken from the message. initPush is a static setup entry that passes the context and the given
 * app id to UpsPushManager.
 */
package com.meizu.store.push.flymepush;

import android.content.Context;
import android.net.Uri;

import link.UriRouter;

import com.meizu.store.manager.PushManager;
import app.cache.CacheStore;
import app.cache.Logger;
import com.meizu.store.util.PreferenceKey;
import com.meizu.store.util.ConfigUtil;
import com.meizu.store.util.UrlUtil;
import com.meizu.upspushsdklib.UpsCommandMessage;
import com.meizu.upspushsdklib.UpsPushMessage;
import com.meizu.upspushsdklib.UpsPushMessageReceiver;
import com.meizu.upspushsdklib.handler.UpsPushManager;
import com.xiaomi.mipush.sdk.MiPushMessage;

public class UpsPushReceiver extends UpsPushMessageReceiver {

    private PushManager pushHelper = new PushManager();

    @Override
    public void a(Context context, UpsPushMessage upsPushMessage) {
        Logger.logDebugTagged("ups_push","onThroughMessage");
    }

    /**
     * The URL stays empty unless the switch takes case 1. Routing only happens once
     * ConfigUtil.isReady() is true: a URL accepted by UrlUtil.isValid is parsed and opened through
     * UriRouter.openUri, and any other value goes to openUrl instead.
     */
    @Override
    public void b(Context context, UpsPushMessage upsPushMessage) {
        Logger.logDebugTagged("ups_push","onNotificationClicked" + upsPushMessage.toString());
        String url = "";
        switch (upsPushMessage.a().a()) {
            case 1:
                url = upsPushMessage.c();
                break;
            case 2: {
                MiPushMessage miPushMessage = (MiPushMessage) upsPushMessage.b();
                break;
            }
            default:
                break;
        }
        if (ConfigUtil.isReady()) {
            if (UrlUtil.isValid(url)) {
                UriRouter.openUri(context, Uri.parse(url));
            } else {
                UriRouter.openUrl(context, "");
            }
        }

    }

    @Override
    public void c(Context context, UpsPushMessage upsPushMessage) {
        Logger.logDebugTagged("ups_push","onNotificationArrived");
    }

    @Override
    public void d(Context context, UpsPushMessage upsPushMessage) {
        Logger.logDebugTagged("ups_push","onNotificationDeleted");
    }

    @Override
    public void a(Context context, UpsCommandMessage upsCommandMessage) {
        Logger.logDebugTagged("ups_push","onUpsCommandResult====" + upsCommandMessage.b());
        // Each call overwrites the previously stored push id.
        CacheStore.putString(PreferenceKey.PUSH_ID, upsCommandMessage.b());
    }

    public static void initPush(Context context, int miAppId) {
        UpsPushManager.a(context);
        UpsPushManager.a(miAppId);
    }

}
