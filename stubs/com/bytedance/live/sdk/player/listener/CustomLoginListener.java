// Stands in for the live SDK's sign-in hook: the app signs the viewer in and reports the token.
package com.bytedance.live.sdk.player.listener;

import android.content.Context;

public interface CustomLoginListener {
    void onCustomLogin(Context context, long actionCode, LoginStateCallBack callBack);

    interface LoginStateCallBack {
        void onLoginFinished(String token);
    }
}
