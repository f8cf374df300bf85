// Stands in for the unified push SDK's command sender: sends a command result to the app's
// receiver.
package com.meizu.upspushsdklib.receiver.dispatch;

import android.content.Context;
import android.content.Intent;

import com.meizu.upspushsdklib.UpsCommandMessage;
import com.meizu.upspushsdklib.UpsPushMessageReceiver;

public final class CommandSender {
    private final Context context;
    private final UpsCommandMessage command;

    private CommandSender(Context context, UpsCommandMessage command) {
        this.context = context;
        this.command = command;
    }

    public static CommandSender create(Context context, UpsCommandMessage command) {
        return new CommandSender(context, command);
    }

    public void send() {
        Intent intent = new Intent(UpsPushMessageReceiver.ACTION).setPackage(context.getPackageName());
        intent.putExtra(UpsPushMessageReceiver.EXTRA_COMMAND, command);
        context.sendBroadcast(intent);
    }
}
