/*
 * Drives the home screen's startup work: the constructor registers itself with the view, start
 * builds the views and checks the account-cancel status of a logged-in user, and stop removes the
 * account listener. loadAppConfig fetches the app configuration and stores it in AppConfigManager;
 * failures of both requests are ignored.
 */
package com.meizu.store.newhome;

import app.store.ApiUrl;

import app.cache.PrefKey;

import network.ApiError;

import androidx.annotation.NonNull;

import base.rx.Response;

import com.meizu.store.bean.config.AppConfigBean;
import com.meizu.store.login.AccountHelper;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.networkhelper.AppConfigParser;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.networkhelper.CheckAccountCancelHelper;
import com.meizu.store.networkhelper.ResultCallback;

import config.AppConfigManager;

import java.util.HashMap;

public class NewHomePresenterImpl implements NewHomePresenter {
    private NewHomeView view;

    NewHomePresenterImpl(@NonNull NewHomeView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.initViews();
        checkAccountCancel();
    }

    public void stop() {
        // Pairs with AccountHelper.initAccountListener, called in the activity's init.
        AccountHelper.clearAccountListener();
    }

    public void checkAccountCancel() {
        // Skipped for logged-out users; otherwise sid and uid are posted to the account-cancel
        // endpoint.
        if(LoginHelper.isNotLogin()) return;
        BaseApiClient<Response<Boolean>> helper = new CheckAccountCancelHelper();

        HashMap<String, String> params = new HashMap<>();
        params.put(PrefKey.SID, LoginHelper.getSid());
        params.put(PrefKey.UID, LoginHelper.getUidString());
        helper.postWithParams(ApiUrl.CHECK_ACCOUNT_CANCEL.getUrl(), params, new ResultCallback<Response<Boolean>>() {
            @Override
            public void onSuccess(@NonNull Response<Boolean> result) {
                // Either response code 6600 or a true data value logs the user out; any other
                // success result keeps the session.
                if(result.getCode() == 6600 || Boolean.TRUE.equals(result.getData())) {
                    LoginHelper.logout();
                }
            }

            @Override
            public void onFailure(@NonNull ApiError error) {
            }
        });
    }

    public void loadAppConfig() {
        AppConfigParser client = new AppConfigParser();
        client.get(ApiUrl.APP_GET_CONFIG.getUrl(), new ResultCallback<AppConfigBean>() {
            @Override
            public void onSuccess(@NonNull AppConfigBean result) {
                AppConfigManager.save(result);
            }

            @Override
            public void onFailure(@NonNull ApiError error) {

            }
        });
    }
}
