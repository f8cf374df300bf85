// Stands in for the OPPO push SDK's service: it hands each kind of message to a(context, message).
package com.coloros.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.CommandMessage;
import com.coloros.mcssdk.mode.SptDataMessage;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void a(Context context, CommandMessage message) {
    }

    public void a(Context context, AppMessage message) {
    }

    public void a(Context context, SptDataMessage message) {
    }
}
