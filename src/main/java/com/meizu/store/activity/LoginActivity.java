/*
 * Runs a two-step sign-in. onCreate asks the account SDK for a token; a successful token leads to
 * requestUserInfo, which packs the fetched profile into a LoginInfoBean for the LoginResponse read
 * from the intent. A failure at either step goes through finishWithFailure. Success and each
 * failure close the activity, while an intent handed back by the SDK is started from here instead.
 */
package com.meizu.store.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meizu.store.bean.login.LoginInfoBean;
import com.meizu.store.login.open.LoginResponse;

import org.json.JSONObject;

import account.AccountInfoCallback;
import account.AccountSdk;
import account.AccountTokenCallback;

/**
 * Sign-in screen: asks the account service for a token and the user's profile, reports the result
 * through the LoginResponse it was started with, and closes.
 */
public class LoginActivity extends BaseActivity {

    private AccountSdk accountSdk;
    private LoginResponse loginResponse;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginResponse = LoginResponse.fromIntent(getIntent());
        accountSdk = new AccountSdk(this, "basic");
        accountSdk.requestToken(true, this, new AccountTokenCallback() {
            @Override
            public void onSuccess(String accessToken, String scopes) {
                requestUserInfo(accessToken);
            }

            @Override
            public void onHandleIntent(Intent intent) {
                startActivity(intent);
            }

            @Override
            public void onError(int errorCode, String errorMessage, String scopes) {
                finishWithFailure(errorCode, errorMessage);
            }
        });
    }

    private void requestUserInfo(String accessToken) {
        accountSdk.requestUserInfo(accessToken, new AccountInfoCallback() {
            @Override
            public void onSuccess(JSONObject userInfo) {
                // With no LoginResponse the result goes unreported, but the activity still closes.
                if (loginResponse != null) {
                    // optString yields an empty string for a missing key, so absent profile fields
                    // arrive as empty strings, not null.
                    loginResponse.notifyLoginSuccess(new LoginInfoBean(accessToken,
                            userInfo.optString("nickname"), userInfo.optString("icon"),
                            userInfo.optString("phone"), userInfo.optString("flyme")));
                }
                finish();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                finishWithFailure(errorCode, errorMessage);
            }
        });
    }

    private void finishWithFailure(int errorCode, String errorMessage) {
        if (loginResponse != null) {
            loginResponse.notifyLoginFail(errorCode, errorMessage);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the SDK when the activity goes, however the sign-in ended.
        accountSdk.release();
        super.onDestroy();
    }
}
