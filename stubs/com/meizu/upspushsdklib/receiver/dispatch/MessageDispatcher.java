// Stands in for the unified push SDK's dispatcher: sends a message with its event to the app's
// receiver.
package com.meizu.upspushsdklib.receiver.dispatch;

import android.content.Context;
import android.content.Intent;

import com.meizu.upspushsdklib.PushEvent;
import com.meizu.upspushsdklib.UpsPushMessage;
import com.meizu.upspushsdklib.UpsPushMessageReceiver;

public final class MessageDispatcher {
    private MessageDispatcher() {
    }

    public static void dispatch(Context context, UpsPushMessage message, PushEvent event) {
        Intent intent = new Intent(UpsPushMessageReceiver.ACTION).setPackage(context.getPackageName());
        intent.putExtra(UpsPushMessageReceiver.EXTRA_MESSAGE, message);
        intent.putExtra(UpsPushMessageReceiver.EXTRA_EVENT, event);
        context.sendBroadcast(intent);
    }
}
