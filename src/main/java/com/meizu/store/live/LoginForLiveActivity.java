package com.meizu.store.live;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meizu.store.activity.BaseActivity;
import com.meizu.store.login.LoginHelper;

import live.login.LiveRoomLauncher;

/**
 * Sign-in asked for by the live room: the result goes to LiveRoomLauncher.loginState, then this
 * screen closes.
 */
public class LoginForLiveActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginHelper.loginWithCallback(this, false, (isSuccess, status, accessToken) -> {
            LiveRoomLauncher.INSTANCE.getLoginState().postValue(status);
            finish();
        });
    }
}
