/*
 * Receives calls from page JavaScript and forwards each one to a pluggable host interface, such as
 * toasts, loading, pages, dialogs, network, verification codes and input method. Most native
 * methods post a Runnable to the main looper and check the handler field only when it runs, so a
 * handler that was never set just makes the call a no-op. Hosts register through the setters
 * before the page calls in. getMargin and addVCodeListener also keep the JsCallback they build,
 * and handleVCodeInput later replies through the stored verification-code callback. reset clears
 * every field, including the UI handler, and getJsToAndroidBridge wraps this instance in a new
 * bridge.
 */
package com.meizu.open.pay.hybrid.method;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.meizu.open.pay.base.VCodeConfig;
import com.meizu.open.pay.hybrid.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseNativeInterface implements INativeInterface {


    private static final String TAG = "BaseNativeInterface";

    /**
     * alert is reached through the native alert method, not through DialogHandler.
     */
    public static interface ToastHandler {
        void toast(String toastString);//toast

        void toastError(String toastString);

        void alert(String toastString);
    }

    private ToastHandler mToastHandler;

    public static interface LoadingHandler {
        void startLoading(String mes);

        /**
         * The callback is built from the page's callback id, so the host can answer the page
         * later.
         */
        void startLoadingWithCallback(String mes, JsCallback callback);

        void stopLoading();

        void setLoadingMessage(String message);
    }

    private LoadingHandler mLoadingHandler;

	public static interface EventHandler {
		void usageEvent(String pageName, String eventName, String eventData);
	}

	private EventHandler mEventHandler = null;

    public static interface SystemBarHandler {
        void setTitle(String title);
        /**
         * Receives the callback that getMargin has just stored in mMarginCallback.
         */
        void handleMarginCallback(JsCallback callback);
    }

    private SystemBarHandler mSystemBarHandler;

    public static interface IntentHandler {
        void startActivityWithAction(String action);
    }

    private IntentHandler mIntentHandler;

    public static interface PageHandler {
        /**
         * Four native methods feed this one. display and callback are null unless the calling
         * variant supplies them, and data is JSON text, or "" when the page sent none.
         */
        void startAimPage(String url, int startType, String data, JSONObject display, JsCallback callback);
        void finishPage(String url, String data);
        void finishModule(boolean result, String data);
        /**
         * These two get the raw callback id string, not a JsCallback.
         */
        void handleBackPressed(String callback);
        void handleHomePressed(String callback);
        void showPayInfo();
    }

    private PageHandler mPageHandler;

    public static interface VCodeHandler {
        /**
         * Works together with handleVCodeInput, which sends the received code back through the
         * callback that addVCodeListener stored.
         */
        void addVCodeListener(VCodeConfig vcodeconfig);//添加短信监听

        void removeVCodeListener();
    }

    /**
     * Replaced on every getMargin call, so only the latest request's callback is kept.
     */
    private JsCallback mMarginCallback;
    /**
     * Set only when addVCodeListener builds a VCodeConfig without error; handleVCodeInput reads
     * it.
     */
    private JsCallback mVCodeCallback;

    private VCodeHandler mVCodeHandler;

    public static interface DialogHandler {
        void showMessage(String message);
        /**
         * Any of the three callbacks may be null when the page passed an empty id.
         */
        void showDialog(String title, String message, String okText,
                        String cancelText, JsCallback okCallback,
                        JsCallback cancelCallback,
                        JsCallback dismissCallback);

    }

    private DialogHandler mDialogHandler;

    public static interface NetworkHandler {
        void showNoNetworkDialog();
        void settingNetwork();
        void isNetworkAvailable(JsCallback callback);
    }


    public static interface ImHandler {
        void showInputMethod();

        void closeInputMethod();
    }

    private ImHandler mImHandler;

    private NetworkHandler mNetworkHandler;


    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread whatever thread the
     * call came in on.
     */
    protected Handler mUiHandler = new Handler(Looper.getMainLooper());

    /**
     * Nulls all handlers, both stored callbacks and mUiHandler itself. Nothing recreates
     * mUiHandler, so this is a final teardown step, after which the posting methods have no
     * handler to post to.
     */
    public void reset() {
        mUiHandler = null;
        mToastHandler = null;
        mLoadingHandler = null;
        mPageHandler = null;
        mSystemBarHandler = null;
        mVCodeHandler = null;
        mMarginCallback = null;
        mVCodeCallback = null;
        mEventHandler = null;
        mDialogHandler = null;
        mNetworkHandler = null;
        mImHandler = null;
    }


    //////INativeInterface//////////////////////////////
    @NativeMethod
    @Keep
    public void log(final String msg) {
        // Logged at warning level under TAG, one entry per call, from the main thread.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.w(TAG, msg);
            }
        });
    }

    @NativeMethod
    @Keep
    public void logError(@Parameter("error") final String errorMsg) {
        // Same path as log, but at error level.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, errorMsg);
            }
        });
    }

    //////ToastHandler//////////////////////////////
    public void setToastHandler(ToastHandler toastHandle) {
        mToastHandler = toastHandle;
    }

    @NativeMethod
    @Keep
    public void toast(@Parameter("toastString") final String toastString) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The field is read when the Runnable runs, not when the call arrives, so a
                // handler set between the two still gets the toast.
                if (mToastHandler != null) {
                    mToastHandler.toast(toastString);
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void toastError(@Parameter("toastString") final String toastString) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mToastHandler != null) {
                    mToastHandler.toastError(toastString);
                }
            }
        });
    }

    //////LoadingHandler//////////////////////////////
    public void setLoadingHandler(LoadingHandler loadingHandler) {
        mLoadingHandler = loadingHandler;
    }

    @NativeMethod
    @Keep
    public void startLoading(@Parameter("mes") final String mes) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingHandler != null) {
                    mLoadingHandler.startLoading(mes);
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void startLoadingWithCallback(@Parameter("mes") final String mes,
                                         @CallBack final String backCallbackId) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingHandler != null) {
                    // The callback id from the page goes into a JsCallback created with an empty
                    // string, and the host gets it with the message.
                    mLoadingHandler.startLoadingWithCallback(mes, JsCallback.create("").setCallbackId(backCallbackId));
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void stopLoading() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingHandler != null) {
                    mLoadingHandler.stopLoading();
                }
            }
        });
    }


    @NativeMethod
    @Keep
    public void setLoadingMessage(@Parameter("message") final String message) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingHandler != null) {
                    mLoadingHandler.setLoadingMessage(message);
                }
            }
        });
    }

    //////EventHandler//////////////////////////////
    public void setEventHandler(EventHandler usageHandler) {
        mEventHandler = usageHandler;
    }

    @NativeMethod
    @Keep
    public void usageEvent(@Parameter("pageName") final String pageName,
                           @Parameter("eventName") final String eventName,
                           @Parameter("eventData") final String eventData) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mEventHandler != null) {
                    mEventHandler.usageEvent(pageName, eventName, eventData);
                }
            }
        });
    }

	//////SystemBarHandler//////////////////////////////////

    public void setSystemBarHandler(SystemBarHandler systemBarHandler) {
        mSystemBarHandler = systemBarHandler;
    }

    @NativeMethod
    @Keep
    public void setTitle(@Parameter("title") final String title) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSystemBarHandler != null) {
                    mSystemBarHandler.setTitle(title);
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void getMargin(@CallBack final String marginCallbackId) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The callback is stored before the handler check, so it replaces the previous one
                // even when no SystemBarHandler is set.
                mMarginCallback = JsCallback.create("").setCallbackId(marginCallbackId);
                if (mSystemBarHandler != null && mMarginCallback != null) {
                    mSystemBarHandler.handleMarginCallback(mMarginCallback);
                }
            }
        });
    }

    //////IntentHandler//////////////////////////////////

    public void setIntentHandler(IntentHandler intentHandler) {
        mIntentHandler = intentHandler;
    }

    @NativeMethod
    @Keep
    public void startActivityWithAction(@Parameter("action") final String action) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                mIntentHandler.startActivityWithAction(action);
            }
        });
    }

    //////PageHandler//////////////////////////////////
    public void setPageHandler(PageHandler pageHandler) {
        mPageHandler = pageHandler;
    }

    @NativeMethod
    @Keep
    public void startPage(@Parameter("url") final String url, @Parameter("start_type") final String startType,
                          @Parameter("data") final JSONObject data) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    // A null data object becomes "", otherwise its JSON text, for example {"id":1}
                    // becomes the string "{\"id\":1}".
                    String startData = data != null ? data.toString() : "";
                    // start_type must be a decimal string such as "2"; Integer.valueOf parses it
                    // and it unboxes to int. This variant passes no display and no callback.
                    mPageHandler.startAimPage(url, Integer.valueOf(startType), startData, null, null);
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void startAimPage(@Parameter("url") final String url, @Parameter("start_type") final String startType,
                             @Parameter("data") final JSONObject data, @Parameter("display") final JSONObject display) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    String startData = data != null ? data.toString() : "";
                    // Same as startPage, but the page's display object goes through unchanged.
                    mPageHandler.startAimPage(url, Integer.valueOf(startType), startData, display, null);
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void startPageWithCallback(@Parameter("url") final String url, @Parameter("start_type") final String startType,
                                      @Parameter("data") final JSONObject data, @CallBack final String backCallbackId) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    String startData = data != null ? data.toString() : "";
                    // Same as startPage, but with a JsCallback built from the page's callback id,
                    // so the host can report back.
                    mPageHandler.startAimPage(url, Integer.valueOf(startType), startData, null, JsCallback.create("").setCallbackId(backCallbackId));
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void startAimPageWithCallback(@Parameter("url") final String url, @Parameter("start_type") final String startType,
                                         @Parameter("data") final JSONObject data, @Parameter("display") final JSONObject display, @CallBack final String backCallbackId) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    String startData = data != null ? data.toString() : "";
                    // The richest variant: display and a callback are both passed.
                    mPageHandler.startAimPage(url, Integer.valueOf(startType), startData, display, JsCallback.create("").setCallbackId(backCallbackId));
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void finishPage(@Parameter("url") final String url) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    // No data is passed as null here, while finishPageWithData turns a null JSON
                    // object into "", so the host can tell the two calls apart.
                    mPageHandler.finishPage(url, null);
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void finishPageWithData(@Parameter("url") final String url, @Parameter("data") final JSONObject data) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    String results = data != null ? data.toString() : "";
                    mPageHandler.finishPage(url, results);
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void finishModule(@Parameter("result") final boolean result, @Parameter("data") final JSONObject data) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    String results = data != null ? data.toString() : "";
                    // The boolean result passes through unchanged; the data becomes JSON text, or
                    // "" when null.
                    mPageHandler.finishModule(result, results);
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void addBackPressedListener(@CallBack final String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    // The id stays a plain string here, unlike most other callback parameters,
                    // which are wrapped in JsCallback.
                    mPageHandler.handleBackPressed(callback);
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void addHomePressedListener(@CallBack final String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    mPageHandler.handleHomePressed(callback);
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void showPayInfo() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPageHandler != null) {
                    mPageHandler.showPayInfo();
                }
            }
        });
    }

    ////////VCodeHandler//////////////////////////////////////
    public void setVCodeHandler(VCodeHandler vcodeHandler) {
        mVCodeHandler = vcodeHandler;
    }

    @NativeMethod
    @Keep
    public void addVCodeListener(@Parameter("vCodeConfig") final JSONObject vCodeConfigStr, @CallBack final String vCodeCallbackId) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Nothing happens, and no callback is stored, unless a VCodeHandler is set and the
                // page sent a config object.
                if (mVCodeHandler != null && vCodeConfigStr != null) {
                    try {
                        // If the constructor throws JSONException, the catch below logs it.
                        // mVCodeCallback then keeps its old value and no listener is added.
                        VCodeConfig vcodeConfig = new VCodeConfig(vCodeConfigStr);
                        // The callback is stored before the listener starts, so any code delivered
                        // to handleVCodeInput after that finds this request's callback.
                        mVCodeCallback = JsCallback.create("").setCallbackId(vCodeCallbackId);
                        mVCodeHandler.addVCodeListener(vcodeConfig);
                    } catch (JSONException e) {
                        Log.e(TAG, "addVCodeListener failed" + e.getMessage());
                    }
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void removeVCodeListener() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVCodeHandler != null) {
                    mVCodeHandler.removeVCodeListener();
                }
            }
        });
    }

    /**
     * Runs on the calling thread, with no post. A prior successful addVCodeListener must have
     * stored mVCodeCallback. For a code "123456" the payload is {"vCode":"123456"}, set as data on
     * the result of copy(), not on the stored callback, and invoked against the given WebView.
     */
    public void handleVCodeInput(WebView webView, String vCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("vCode",vCode);
            mVCodeCallback.copy().setData(json.toString()).invoke(webView);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "vCode change to Json error!!!");
        }
    }

    ////////DialogHandler//////////////////////////////////////
    public void setDialogHandler(DialogHandler dialogHandler) {
        mDialogHandler = dialogHandler;
    }

    @NativeMethod
    @Keep
    public void showMessage(@Parameter("msg") final String message) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDialogHandler != null) {
                    mDialogHandler.showMessage(message);
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void showDialog(@Parameter("title") final String title,
                           @Parameter("message") final String message,
                           @Parameter("okText") final String okText,
                           @Parameter("cancelText") final String cancelText,
                           @Parameter("okCallBack") final String okCallback,
                           @Parameter("cancelCallback") final String cancelCallback,
                           @Parameter("dismissCallback") final String dismissCallback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null or empty id gives a null callback, for example cancelCallback "" means no
                // cancel callback. All three are built before the handler check.
                JsCallback cancelJsCallback = TextUtils.isEmpty(cancelCallback)?null:JsCallback.create("").setCallbackId(cancelCallback);
                JsCallback okJsCallback = TextUtils.isEmpty(okCallback)?null:JsCallback.create("").setCallbackId(okCallback);
                JsCallback dismissJsCallback = TextUtils.isEmpty(dismissCallback)?null:JsCallback.create("").setCallbackId(dismissCallback);
                if (mDialogHandler != null) {
                    mDialogHandler.showDialog(title,message,okText,cancelText,okJsCallback,cancelJsCallback,dismissJsCallback);
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void showNoNetworkDialog() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mNetworkHandler != null) {
                    // Listed among the dialog methods, but it goes through NetworkHandler, so it
                    // is a no-op until setNetworkHandler is called.
                    mNetworkHandler.showNoNetworkDialog();
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void alert(@Parameter("mes") final String mes) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mToastHandler != null) {
                    // Goes through ToastHandler.alert, so it needs a ToastHandler, not a
                    // DialogHandler.
                    mToastHandler.alert(mes);
                }
            }
        });
    }

    //////NetworkHandler//////////////////////////////////////
    public void setNetworkHandler(NetworkHandler handler) {
        mNetworkHandler = handler;
    }

    @NativeMethod
    @Keep
    public void settingNetwork() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mNetworkHandler != null) {
                    mNetworkHandler.settingNetwork();
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void isNetworkAvailable(@CallBack final String backCallbackId) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mNetworkHandler != null) {
                    // The host answers availability through the JsCallback built from the page's
                    // id, not through a return value.
                    mNetworkHandler.isNetworkAvailable(JsCallback.create("").setCallbackId(backCallbackId));
                }
            }
        });
    }

    public void setImHandler(ImHandler imHandler) {
        mImHandler = imHandler;
    }

    @NativeMethod
    @Keep
    public void showInputMethod() {
        // Unlike the other native methods, this is not posted: it calls the handler right away on
        // whatever thread invoked it.
        if (mImHandler != null) {
            mImHandler.showInputMethod();
        }
    }

    @NativeMethod
    @Keep
    public void closeInputMethod() {
        // Also runs directly on the calling thread, with the same null check.
        if (mImHandler != null) {
            mImHandler.closeInputMethod();
        }
    }

    ////////////////////JsToAndroidBridge///////////////////////////////////////////////////

    @Override
    public JsToAndroidBridge getJsToAndroidBridge() {
        // Each call returns a new bridge around this same instance, so every bridge shares these
        // handlers and stored callbacks.
        return new JsToAndroidBridge(this);
    }
}
