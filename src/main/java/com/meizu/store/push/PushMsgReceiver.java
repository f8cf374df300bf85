/*
 * Receives callbacks from the push SDK's message receiver base class. Only two callbacks act:
 * registration logs the push id under this class's tag, and the notification builder hook sets the
 * app icon as the large icon of pushed notifications. The remaining message, status and
 * notification callbacks log nothing and change no state.
 */
package com.meizu.store.push;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.meizu.store.R;
import app.cache.Logger;

public class PushMsgReceiver extends MzPushMessageReceiver {

	/**
	 * Taken from the class's simple name, so these log lines are tagged PushMsgReceiver.
	 */
	private static final String TAG = PushMsgReceiver.class.getSimpleName();
	@Override
	 @Deprecated
	public void onRegister(Context context, String pushid) {
		// The push id is logged in full on each registration callback.
		Logger.logDebugTagged(TAG, "onRegister: " + pushid);
	}

	/**
	 * app收到不带notification消息的回调方法
	 */
	@Override
	public void onMessage(Context context, String message) {
	}

	@Override
	public void onMessage(Context context, Intent intent) {
		String content = intent.getExtras().toString();
	}

	@Override
	 @Deprecated
	public void onUnRegister(Context context, boolean success) {
		// 调用PushManager.unregister(context)方法后，会在此回调反注册状态
	}

	/**
	 * 检查通知栏和透传消息开关状态回调
	 */
	@Override
	public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

	}

	/**
	 * 检查push id状态回调
	 */
	@Override
	public void onRegisterStatus(Context context, RegisterStatus registerStatus) {

	}

	/**
	 * 取消订阅push回调
	 */
	@Override
	public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

	}

	/**
	 * 查询tags回调
	 */
	@Override
	public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

	}

	/**
	 * 查询alias回调
	 */
	@Override
	public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

	}

	@Override
	public void onUpdateNotificationBuilder(PushNotificationBuilder builder) {
		// Runs when the SDK prepares its notification builder, so every notification it builds
		// gets this drawable as its large icon.
		builder.setmLargIcon(R.drawable.icon);
	}

	@Override
	public void onNotificationArrived(Context context, String title, String content, String extra) {

	}

	@Override
	public void onNotificationClicked(Context context, String title, String content, String extra) {

	}

	@Override
	public void onNotificationDeleted(Context context, String title, String content, String extra) {

	}

}
