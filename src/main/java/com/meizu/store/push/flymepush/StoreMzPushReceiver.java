/*
 * Meizu push SDK receiver. Message, notification-arrival and raw broadcast callbacks pass straight
 * to the base class. The status callbacks for the push switch, registration, alias, tags and
 * unregistration have empty bodies, so their results are not acted on here.
 */
package com.meizu.store.push.flymepush;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class StoreMzPushReceiver extends MzPushMessageReceiver {

    @Override
    public void onMessage(Context context, String message, String extra) {
        super.onMessage(context, message, extra);
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage message) {
        super.onNotificationArrived(context, message);
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus status) {
        //通知状态改变回调
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus status) {
        //注册状态回调
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus status) {
        //设置别名回调
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus status) {
        //设置标签回调
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus status) {
        //取消注册回调
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // All processing of the broadcast is left to MzPushMessageReceiver, which dispatches to
        // the callbacks above.
        super.onReceive(context, intent);
    }
}
