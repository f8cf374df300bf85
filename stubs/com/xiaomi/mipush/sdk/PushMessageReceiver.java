// Stands in for the Xiaomi push SDK's receiver: a broadcast carrying a MiPushMessage or a
// MiPushCommandMessage under "key_message" goes to a(context, message) (pass-through) or
// a(context, commandResult). b and c (notification clicked, arrived) are the SDK's own hooks.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra("key_message");
        if (message instanceof MiPushMessage) {
            a(context, (MiPushMessage) message);
        } else if (message instanceof MiPushCommandMessage) {
            a(context, (MiPushCommandMessage) message);
        }
    }

    public void a(Context context, MiPushMessage message) {
    }

    public void b(Context context, MiPushMessage message) {
    }

    public void c(Context context, MiPushMessage message) {
    }

    public void a(Context context, MiPushCommandMessage commandResult) {
    }

    public void b(Context context, MiPushCommandMessage commandResult) {
    }
}
