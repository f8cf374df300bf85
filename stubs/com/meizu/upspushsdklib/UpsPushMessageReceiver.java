// Stands in for the unified push SDK's receiver: the SDK's broadcast (ACTION) carries a message with
// its event, or a command result, and is handed to a (through message), b (notification clicked),
// c (arrived), d (deleted) or a (command result).
package com.meizu.upspushsdklib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class UpsPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.meizu.upspushsdklib.intent.MESSAGE";
    public static final String EXTRA_EVENT = "event";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_COMMAND = "command";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object command = intent.getSerializableExtra(EXTRA_COMMAND);
        if (command instanceof UpsCommandMessage) {
            a(context, (UpsCommandMessage) command);
            return;
        }
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        Object event = intent.getSerializableExtra(EXTRA_EVENT);
        if (!(message instanceof UpsPushMessage) || !(event instanceof PushEvent)) return;
        UpsPushMessage pushMessage = (UpsPushMessage) message;
        switch ((PushEvent) event) {
            case THROUGH_MESSAGE:
                a(context, pushMessage);
                break;
            case NOTIFICATION_CLICK:
                b(context, pushMessage);
                break;
            case NOTIFICATION_ARRIVED:
                c(context, pushMessage);
                break;
            case NOTIFICATION_DELETED:
                d(context, pushMessage);
                break;
        }
    }

    public abstract void a(Context context, UpsPushMessage message);

    public abstract void b(Context context, UpsPushMessage message);

    public abstract void c(Context context, UpsPushMessage message);

    public abstract void d(Context context, UpsPushMessage message);

    public abstract void a(Context context, UpsCommandMessage message);
}
