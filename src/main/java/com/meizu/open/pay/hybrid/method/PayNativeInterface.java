/*
 * Exposes a set of native methods that a hybrid web page can call, and forwards each call to one
 * of five pluggable handler interfaces: phone, auth, pay, pay UI and pay security. The embedding
 * code installs implementations through the setters. Most bridge methods post a Runnable to
 * mUiHandler and check the handler only when it runs, so a missing handler turns the call into a
 * silent no-op. Methods that answer the page wrap the page-supplied callback name in a JsCallback.
 * getMyPkgName, getAppPublicSign and getPayToken instead run directly on the calling thread.
 */
package com.meizu.open.pay.hybrid.method;

import android.support.annotation.Keep;

import com.meizu.open.pay.hybrid.JsCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayNativeInterface extends BaseNativeInterface {
    private static final String TAG = "PayNativeInterface";
    /**
     * Each handler field starts null and changes only through its setter or reset(); a null field
     * makes every bridge method routed to it do nothing.
     */
    private PaySecureHandler mPaySecureHandler;
    private PhoneHandler mPhoneHandler;
    private AuthHandler mAuthHandler;
    private PayHandler mPayHandler;
    private PayUiHandler mPayUiHandler;

    @Override
    public void reset() {
        // After the base reset, only the pay and phone handlers are cleared; the auth, pay UI and
        // secure handlers keep their values, so calls routed to them still reach the earlier
        // handler.
        super.reset();
        mPayHandler = null;
        mPhoneHandler = null;
    }

    public void setPhoneHandler(PhoneHandler handler) {
        // The posted Runnables read the field when they execute, not when they are posted, so
        // whichever handler is set at that moment receives the call.
        mPhoneHandler = handler;
    }

    public void setAuthHandler(AuthHandler handler) {
        mAuthHandler = handler;
    }

    public void setPayHandler(PayHandler handler) {
        mPayHandler = handler;
    }

    public void setPayUiHandler(PayUiHandler handler) {
        mPayUiHandler = handler;
    }

    public void setPaySecureHandler(PaySecureHandler handler) {
        mPaySecureHandler = handler;
    }

    @Keep
    @NativeMethod
    public void getToken(@CallBack String jsCallback, @Parameter("isForceUpdate") boolean isForceUpdate) {
    }

    // PhoneHandler start
    @Keep
    @NativeMethod
    public void isPackageInstalled(@Parameter("pkg") final String pkg, @CallBack final String jsCallback) {
        // The null check sits inside run() rather than before post(). If reset() clears the
        // handler between posting and execution, the call is dropped and the page's callback is
        // never invoked.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPhoneHandler != null) {
                    // The callback name sent by the page is wrapped so the handler can reply to
                    // that page function whenever its result is ready.
                    mPhoneHandler.isPackageInstalled(pkg, JsCallback.create("").withCallback(jsCallback));
                }
            }
        });
    }

    @Keep
    @NativeMethod
    public void downloadApp(@Parameter("packageName") final String packageName) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPhoneHandler != null) {
                    mPhoneHandler.downloadApp(packageName);
                }
            }
        });
    }

    @Keep
    @NativeMethod
    public void getPhoneInfo(@Parameter("key") final String key, @CallBack final String jsCallback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPhoneHandler != null) {
                    mPhoneHandler.getPhoneInfo(key, JsCallback.create("").withCallback(jsCallback));
                }
            }
        });
    }

    @Keep
    @NativeMethod
    public String getMyPkgName() {
        // Returns synchronously on the calling thread; with no phone handler it yields an empty
        // string, which the page cannot tell apart from an empty package name.
        return mPhoneHandler != null ? mPhoneHandler.getMyPackageName() : "";
    }

    @Keep
    @NativeMethod
    public String getAppPublicSign(@Parameter("pkg") String pkg) {
        // Same synchronous pattern: the handler's answer goes straight back as the return value,
        // or an empty string when no phone handler is installed.
        return mPhoneHandler != null ? mPhoneHandler.getAppPublicSign(pkg) : "";
    }

    @Keep
    @NativeMethod
    public void getAppVersionCode(@Parameter("package_name") final String pkgName, @CallBack final String jsCallback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPhoneHandler != null) {
                    // Version code and version name use the same async pattern, keyed by the
                    // package name given under the package_name parameter.
                    mPhoneHandler.getAppVersionCode(pkgName, JsCallback.create("").withCallback(jsCallback));
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void getAppVersionName(@Parameter("package_name") final String pkgName, @CallBack final String jsCallback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPhoneHandler != null) {
                    mPhoneHandler.getAppVersionName(pkgName, JsCallback.create("").withCallback(jsCallback));
                }
            }
        });
    }
    // PhoneHandler end

    // AuthHandler start
    @NativeMethod
    @Keep
    public void loginByRememberMe(@Parameter("remember_me") final String rememberMe,
                                  @CallBack final String jsCallback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAuthHandler != null) {
                    // The remember-me value is passed to the auth handler unchanged; the login
                    // outcome is reported only through the wrapped callback.
                    mAuthHandler.loginByRememberMe(rememberMe, JsCallback.create("").withCallback(jsCallback));
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void refreshToken(@Parameter("refresh_token") final String refreshToken,
                             @CallBack final String jsCallback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAuthHandler != null) {
                    mAuthHandler.refreshToken(refreshToken, JsCallback.create("").withCallback(jsCallback));
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void getPayToken(@Parameter("isForceUpdate") boolean isForceUpdate, @CallBack final String jsCallback) {
        // Unlike the other auth methods, this call is not posted. The handler is read and invoked
        // on whatever thread called the bridge method, so the AuthHandler implementation must
        // accept that thread.
        if (mAuthHandler != null) {
            mAuthHandler.getPayToken(isForceUpdate, JsCallback.create("").withCallback(jsCallback));
        }
    }
    // AuthHandler end

    // PayHandler start

    @Keep
    @NativeMethod
    public void encryptValue(@Parameter("value") final JSONArray value, @CallBack final String jsCallback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPayHandler != null) {
                    // The JSONArray from the page is handed over as received; no element checks
                    // happen here.
                    mPayHandler.encryptValue(value, JsCallback.create("").withCallback(jsCallback));
                }
            }
        });
    }

    @Keep
    @NativeMethod
    public void thirdPartyPay(@Parameter("payType") final String payType,
                              @Parameter("order_info") final JSONObject orderInfo, @CallBack final String jsCallback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPayHandler != null) {
                    // The payment type and order info go to the pay handler unchanged, and the
                    // wrapped callback lets it report the outcome to the page.
                    mPayHandler.thirdPartyPay(payType, orderInfo, JsCallback.create("").withCallback(jsCallback));
                }
            }
        });
    }

    @Keep
    @NativeMethod
    public void setUpayUpgradeConfig(@Parameter("allowUpgrade") final boolean allowUpgrade) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPayHandler != null) {
                    // A one-way setting: no callback is taken, so the page gets no confirmation
                    // that the value was stored.
                    mPayHandler.setUpayUpgradeConfig(allowUpgrade);
                }
            }
        });
    }

    @Keep
    @NativeMethod
    public void getUpayUpgradeConfig(@CallBack final String jsCallback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPayHandler != null) {
                    mPayHandler.getUpayUpgradeConfig(JsCallback.create("").withCallback(jsCallback));
                }
            }
        });
    }

    @Keep
    @NativeMethod
    public void onPayResult(@Parameter("result") final String result, @Parameter("order_info") final JSONObject orderInfo, @Parameter("message") final String errorMessage) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPayHandler != null) {
                    // The page reports a finished payment here: a result string, the order info
                    // and a message. Nothing is sent back to the page.
                    mPayHandler.onPayResult(result, orderInfo, errorMessage);
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void onActioinResult(@Parameter("code") final String code, @Parameter("message") final String errorMessage) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPayHandler != null) {
                    // The bridge method onActioinResult forwards to the handler's onActionResult
                    // with the code and message; like onPayResult it is one-way.
                    mPayHandler.onActionResult(code, errorMessage);
                }
            }
        });
    }

    @Keep
    @NativeMethod
    public void scanCard(@CallBack final String jsCallback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPayHandler != null) {
                    mPayHandler.scanCard(JsCallback.create("").withCallback(jsCallback));
                }
            }
        });
    }

    // PayHandler end

    // PayUiHandler start
    @Keep
    @NativeMethod
    public void updateWebViewHeight(@Parameter("add_height_in_dp") final String addHeightInDp) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPayUiHandler != null) {
                    // The height arrives as a string and is not parsed here; turning it into a
                    // number and a pixel size is left to the PayUiHandler.
                    mPayUiHandler.updateWebViewHeight(addHeightInDp);
                }
            }
        });
    }
    // PayUiHandler end

    // PaySecureHandler start
    @Keep
    @NativeMethod
    public void signParams(@Parameter("params") JSONObject jsonObject,
                           @Parameter("key") final String key, @CallBack final String jsCallback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPaySecureHandler != null) {
                    // The params object and key are passed through untouched; the handler computes
                    // the signature and returns it via the callback.
                    mPaySecureHandler.signParams(jsonObject, key, JsCallback.create("").withCallback(jsCallback));
                }
            }
        });
    }

    @Keep
    @NativeMethod
    public void checkParamsSign(@Parameter("params") JSONObject jsonObject, @Parameter("key")
    final String key, @CallBack final String jsCallback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPaySecureHandler != null) {
                    // This verification mirrors signParams; the check result reaches the page only
                    // through the wrapped callback.
                    mPaySecureHandler.checkParamsSign(jsonObject, key, JsCallback.create("").withCallback(jsCallback));
                }
            }
        });
    }
    // PaySecureHandler end


    public interface PhoneHandler {
        /**
         * Callback-based methods of this interface are invoked from Runnables posted to
         * mUiHandler.
         */
        void isPackageInstalled(String pkg, JsCallback jsCallback);

        void downloadApp(String packageName);

        void getPhoneInfo(String key, JsCallback jsCallback);

        /**
         * getMyPackageName and getAppPublicSign must return their results directly, because the
         * bridge hands those values straight back to the page.
         */
        String getMyPackageName();

        String getAppPublicSign(String pkg);

        void getAppVersionCode(String packageName, JsCallback jsCallback);

        void getAppVersionName(String packageName, JsCallback jsCallback);
    }

    /**
     * loginByRememberMe and refreshToken are called from posted Runnables, while getPayToken is
     * called on the bridge's calling thread.
     */
    public interface AuthHandler {
        void loginByRememberMe(String rememberMe, JsCallback jsCallback);

        void refreshToken(String refreshToken, JsCallback jsCallback);

        void getPayToken(boolean forceUpdate, JsCallback jsCallback);
    }

    /**
     * Every method here is reached through a Runnable posted to mUiHandler. Methods without a
     * JsCallback carry reports or settings from the page that expect no reply.
     */
    public interface PayHandler {
        void encryptValue(JSONArray value, JsCallback jsCallback);

        void thirdPartyPay(String payType, JSONObject orderInfo, JsCallback jsCallback);

        void setUpayUpgradeConfig(boolean allowUpgrade);

        void getUpayUpgradeConfig(JsCallback jsCallback);

        void onPayResult(String result, JSONObject orderInfo, String errorMessage);

        void onActionResult(String code, String errorMessage);

        void scanCard(JsCallback jsCallback);
    }

    /**
     * The only UI hook: its single method receives the page-supplied height text exactly as sent.
     */
    public interface PayUiHandler {
        void updateWebViewHeight(String addHeightInDp);
    }

    /**
     * Both methods take the page's JSON params and a key, and answer only through the supplied
     * JsCallback.
     */
    public interface PaySecureHandler {
        void signParams(JSONObject jsonObject, String key, JsCallback jsCallback);

        void checkParamsSign(JSONObject jsonObject, String key, JsCallback jsCallback);
    }
}
