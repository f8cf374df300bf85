/*
 * Wraps a login callback so it can travel inside an Intent. Writing it to a parcel sends the
 * callback's binder, and reading it back gives a proxy that reaches the original callback,
 * possibly in another process. Results are reported through notifyLoginSuccess or notifyLoginFail.
 */
package com.meizu.store.login.open;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.meizu.store.bean.login.LoginInfoBean;

public class LoginResponse implements Parcelable {

    public static final Creator<LoginResponse> CREATOR = new Creator<LoginResponse>() {

        @Override
        public LoginResponse createFromParcel(Parcel source) {
            return new LoginResponse(source);
        }

        @Override
        public LoginResponse[] newArray(int size) {
            return new LoginResponse[size];
        }

    };

    private ILoginCallback loginCallback;

    public static LoginResponse fromIntent(Intent intent) {
        // Uses the same extra key as writeToIntent, and returns null when the intent carries no
        // such extra.
        return intent.getParcelableExtra("login_response");
    }

    public void writeToIntent(Intent intent) {
        intent.putExtra("login_response", this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Does nothing when no callback is held.
     */
    public void notifyLoginFail(int errorCode, String errorMsg) {
        if (loginCallback != null) {
            loginCallback.onLoginFail(errorCode, errorMsg);
        }
    }

    public void notifyLoginSuccess(LoginInfoBean authBean) {
        if (loginCallback != null) {
            loginCallback.onLoginSuccess(authBean);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(loginCallback.asBinder());
    }

    public LoginResponse(ILoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    private LoginResponse(Parcel src) {
        // asInterface returns the local object when the binder lives in this process, and a proxy
        // otherwise.
        this.loginCallback = ILoginCallback.Stub.asInterface(src.readStrongBinder());
    }

}
