/*
 * Short-lived launcher for the chat screen. It reads user and product extras from its intent,
 * initializes the helper with them and starts the chat activity. It finishes on any failure, or on
 * the next onStart after returning from chat. onDestroy releases the helper and ends the whole
 * process.
 */
package com.meizu.store.screen.xiaoneng;

import android.content.Intent;
import android.os.Bundle;

import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import app.cache.Logger;

public class XiaoNengTransitionActivity extends BaseActivity {
	private Class<?> chatActivityClass = XiaonengChatActivity.class;
	private boolean firstStart = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// With no intent or no extras there is no user to log in, so the activity logs and closes
		// at once.
		if (intent == null || intent.getExtras() == null) {
			Logger.logErrorMessage("初始化小能客服失败!");
			finish();
		} else {
			String uid = intent.getExtras().getString("user_id"); // 用户id
			String nickname = intent.getExtras().getString("user_name");
			String erp = intent.getExtras().getString("erp_param");
			String userlevel = intent.getExtras().getString("title");
			String goodsid = intent.getExtras().getString("item_number");
			String goods_group = intent.getExtras().getString("group_id");

			boolean initResult = XiaoNengHelper
					.getInstance()
					.init(getApplicationContext(),
							"YOUR_SITE_ID",
							"YOUR_SDK_KEY",
							uid,
							nickname,
							chatActivityClass,
							R.string.xn_xpush_notify01
							, false);
			if (initResult) {
				XiaoNengHelper.getInstance().startChat(getApplicationContext(), erp,userlevel,goodsid,goods_group, uid, nickname,
								chatActivityClass);
			} else {
				Logger.logErrorMessage("初始化小能客服失败!");
				finish();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The first onStart comes from the launch itself; any later one means the user came back
		// from the chat, so this screen closes.
		if (firstStart) {
			firstStart = false;
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Release runs before super.onDestroy, and killProcess then stops the app process after
		// teardown.
		XiaoNengHelper.getInstance().release(getApplicationContext());
		super.onDestroy();
		chatActivityClass=null;
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	
}
