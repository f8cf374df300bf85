/*
 * Translates Xiaomi push callbacks into this SDK's message types. Pass-through messages,
 * notification clicks and notification arrivals are each built into an UpsPushMessage and passed
 * to MessageDispatcher with the matching PushEvent. Command results become an UpsCommandMessage
 * sent through CommandSender. The register-result callback only logs.
 */
package com.meizu.upspushsdklib.receiver;

import android.content.Context;

import com.meizu.upspushsdklib.CommandType;
import com.meizu.upspushsdklib.MessageType;
import com.meizu.upspushsdklib.PushCompany;
import com.meizu.upspushsdklib.PushEvent;
import com.meizu.upspushsdklib.UpsCommandMessage;
import com.meizu.upspushsdklib.UpsPushMessage;
import com.meizu.upspushsdklib.util.Logger;
import com.meizu.upspushsdklib.receiver.dispatch.CommandSender;
import com.meizu.upspushsdklib.receiver.dispatch.MessageDispatcher;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

public final class XMUpsPushMessageReceiver extends PushMessageReceiver {

    @Override
    public void a(Context context, MiPushMessage message) {
        Logger.info(this, "onReceivePassThroughMessage is called. " + message.toString());
        // In pass-through messages c() is used as the title, and no content or description is set.
        // The notification callbacks instead use i() as the title, g() as the content and c() as
        // the description.
        MessageDispatcher.dispatch(context, UpsPushMessage.builder()
                .setMessageId(message.j())
                .setTitle(message.c())
                .setCompany(PushCompany.XIAOMI)
                .setExtra(message)
                .setMessageType(MessageType.THROUGH_MESSAGE)
                .build(), PushEvent.THROUGH_MESSAGE);
    }

    @Override
    public void b(Context context, MiPushMessage message) {
        // Logged under the fixed tag "UpsPushManager" rather than this receiver.
        Logger.debug("UpsPushManager", "onNotificationMessageClicked is called. " + message.toString());
        MessageDispatcher.dispatch(context, UpsPushMessage.builder()
                .setMessageId(message.j())
                .setTitle(message.i())
                .setContent(message.g())
                .setCompany(PushCompany.XIAOMI)
                .setDescription(message.c())
                .setExtra(message)
                .setMessageType(MessageType.NOTIFICATION_MESSAGE)
                .build(), PushEvent.NOTIFICATION_CLICK);
    }

    @Override
    public void c(Context context, MiPushMessage message) {
        // Built the same way as the click message, but dispatched as NOTIFICATION_ARRIVED.
        Logger.debug("UpsPushManager", "onNotificationMessageArrived is called. " + message.toString());
        MessageDispatcher.dispatch(context, UpsPushMessage.builder()
                .setMessageId(message.j())
                .setTitle(message.i())
                .setContent(message.g())
                .setDescription(message.c())
                .setCompany(PushCompany.XIAOMI)
                .setExtra(message)
                .setMessageType(MessageType.NOTIFICATION_MESSAGE)
                .build(), PushEvent.NOTIFICATION_ARRIVED);

    }

    @Override
    public void a(Context context, MiPushCommandMessage commandResult) {
        Logger.debug(this, "onCommandResult is called. " + commandResult.toString());
        String command = commandResult.a();
        List<String> arguments = commandResult.b();
        // A null or short argument list yields null. For example, a list of size 1 gives cmdArg1 =
        // arguments.get(0) and cmdArg2 = null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        UpsCommandMessage cmd = new UpsCommandMessage();
        cmd.setCompany(PushCompany.XIAOMI);
        cmd.setExtra(commandResult);

        // For the four known command strings, c() is cast to int as the code, the first argument
        // becomes the result, and the matching command type is set.
        if ("register".equals(command)) {
            cmd.setCode((int) commandResult.c());
            cmd.setCommandResult(cmdArg1);
            cmd.setCommandType(CommandType.REGISTER);
        } else if ("unregister".equals(command)) {
            cmd.setCode((int) commandResult.c());
            cmd.setCommandResult(cmdArg1);
            cmd.setCommandType(CommandType.UNREGISTER);
        } else if ("set-alias".equals(command)) {
            cmd.setCommandType(CommandType.SUBALIAS);
            cmd.setCode((int) commandResult.c());
            cmd.setCommandResult(cmdArg1);
        } else if ("unset-alias".equals(command)) {
            cmd.setCommandType(CommandType.UNSUBALIAS);
            cmd.setCode((int) commandResult.c());
            cmd.setCommandResult(cmdArg1);
        } else {
            // Any other command, including null, becomes ERROR. It carries d() as its message and
            // has no result.
            cmd.setCode((int) commandResult.c());
            cmd.setMessage(commandResult.d());
            cmd.setCommandType(CommandType.ERROR);
        }

        // Every command result is sent, including the ones mapped to ERROR.
        CommandSender.create(context, cmd).send();
    }

    @Override
    public void b(Context context, MiPushCommandMessage commandResult) {
        // Only logs. No command message is built or sent from here.
        Logger.debug("UpsPushManager", "onReceiveRegisterResult is called. " + commandResult.toString());
    }


}
