/*
 * Receives OPPO push-service callbacks. Command results are converted into UpsCommandMessage
 * objects tagged with the OPPO company and the raw message, then sent on through CommandSender.
 * App messages and SptData messages are not converted.
 */
package com.meizu.upspushsdklib.oppo;

import android.content.Context;

import com.coloros.mcssdk.PushService;
import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.CommandMessage;
import com.coloros.mcssdk.mode.SptDataMessage;
import com.meizu.upspushsdklib.CommandType;
import com.meizu.upspushsdklib.PushCompany;
import com.meizu.upspushsdklib.UpsCommandMessage;
import com.meizu.upspushsdklib.util.Logger;
import com.meizu.upspushsdklib.receiver.dispatch.CommandSender;

public class PushMessageService extends PushService {

    @Override
    public void a(Context context, CommandMessage commandMessage) {
        Logger.debug(this, "oppo command message " + commandMessage);
        UpsCommandMessage cmd = new UpsCommandMessage();
        cmd.setCompany(PushCompany.OPPO);
        cmd.setExtra(commandMessage);
        // Only codes 12289 (REGISTER) and 12290 (UNREGISTER) fill in the message, result and type.
        // Any other code still sends the command, carrying only the company and the raw message.
        switch (commandMessage.a()) {
            case 12289:
                cmd.setMessage(commandMessage.d());
                cmd.setCommandResult(commandMessage.c());
                cmd.setCommandType(CommandType.REGISTER);
                break;
            case 12290:
                cmd.setMessage(commandMessage.d());
                cmd.setCommandResult(commandMessage.c());
                cmd.setCommandType(CommandType.UNREGISTER);
                break;
        }
        CommandSender.create(context, cmd) .send();
    }

    @Override
    public void a(Context context, AppMessage commandMessage) {
        // App messages are only read and logged, and nothing is forwarded.
        commandMessage.a();
        Logger.debug(this, "oppo processMessage " + commandMessage);
    }

    @Override
    public void a(Context context, SptDataMessage message) {
        // The superclass receives the application context rather than the context that was passed
        // in.
        super.a(context.getApplicationContext(), message);
        message.a();
    }
}
