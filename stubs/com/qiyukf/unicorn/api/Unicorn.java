// Stands in for the QiYu chat SDK's entry. No chat service is reached: setting the user info
// succeeds once the SDK is initialised, and the service screen is the stand-in ServiceMessageActivity.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

public final class Unicorn {
    private static YSFOptions options;
    private static boolean initialized;
    private static YSFUserInfo userInfo;

    private Unicorn() {
    }

    /**
     * Only the options are kept; the context, app key and image loader are ignored here, while the
     * QiYu SDK registers the app by its key.
     */
    public static void config(Context context, String appKey, YSFOptions ysfOptions, UnicornImageLoader imageLoader) {
        options = ysfOptions;
    }

    public static void initSdk() {
        initialized = options != null;
    }

    public static void setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (initialized) {
                userInfo = info;
                callback.onSuccess(null);
            } else {
                callback.onFailed(-1);
            }
        });
    }

    public static void logout() {
        userInfo = null;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent(context, ServiceMessageActivity.class);
        intent.putExtra(ServiceMessageActivity.EXTRA_TITLE, title);
        if (source.productDetail != null) {
            intent.putExtra(ServiceMessageActivity.EXTRA_PRODUCT, source.productDetail.getTitle());
        }
        context.startActivity(intent);
    }
}
