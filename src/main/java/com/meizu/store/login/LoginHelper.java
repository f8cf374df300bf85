/*
 * Keeps one process-wide sign-in session in static fields that are mirrored to CacheStore: an
 * access token from the account SDK or a login activity, the cookie set fetched with that token,
 * the cookies' record time and lifetime, the account name and a session bean parsed from one
 * cookie. Each public login entry point first passes the policy check, then doLogin either reuses
 * a cached token to fetch cookies or obtains a new token. It obtains that token through AccountSdk
 * on one branch or through LoginActivity on the other. A successful login stores the token,
 * fetches cookies and user info, and reports to the caller's callbacks. Weakly held listeners hear
 * about user-info changes, logout and cookie refreshes. cookieLock guards the session fields and
 * their cache writes, and listenerLock guards the listener lists.
 */
package com.meizu.store.login;

import app.store.DeviceInfo;
import app.store.ApiUrl;
import app.store.AppConfig;
import app.store.ParamKey;
import app.store.UrlWhitelist;

import app.cache.CacheStore;
import cache.CookieHelper;
import app.cache.Logger;
import app.cache.PrefKey;

import json.JsonConverter;

import account.AccountInfoCallback;
import account.AccountSdk;
import account.AccountTokenCallback;

import network.ApiError;

import track.CookieTracker;

import util.ScreenUtil;

import policy.PolicyManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.store.activity.BaseActivity;
import com.meizu.store.activity.LaunchIntentCall;
import com.meizu.store.activity.LoginActivity;
import com.meizu.store.application.MApplication;
import com.meizu.store.bean.login.CookieBean;
import com.meizu.store.bean.login.CookieItemBean;
import com.meizu.store.bean.login.LoginInfoBean;
import com.meizu.store.bean.login.StoreSIDBean;
import com.meizu.store.login.open.ILoginCallback;
import com.meizu.store.login.open.LoginResponse;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.networkhelper.CookieParser;
import com.meizu.store.networkhelper.ResultCallback;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Every member is static, so callers share one session; the static initializer below runs on the
 * first use of any member and restores the persisted state.
 */
public class LoginHelper {
    private static final String TAG = LoginHelper.class.getName();
    //发起登录的activity及其回调
    private static final HashMap<Activity, List<LoginCallback>> activityLoginCallbacks = new HashMap<>();
    /**
     * doLogin appends callbacks per activity and removeActivity drops the entry; because the lists
     * hold strong references, the soft references that doLogin builds to the same callbacks stay
     * reachable until then.
     */
    private static final HashMap<Activity, List<SimpleLoginCallback>> activitySimpleCallbacks = new HashMap<>();
    /**
     * Each activity passed to doLogin is added once, using an equals scan, and removeActivity
     * takes it out again.
     */
    private static final List<Activity> activeActivities = new ArrayList<>();
    //cookie的默认过期时长
    private static final long defaultCookieExpire = TimeUnit.HOURS.toMillis(2);
    
    /**
     * 登录结果统一回调接口
     */
    public interface LoginCallback {
        /**
         * 登录结果回调
         * @param isSuccess 是否成功
         * @param status 登录状态
         * @param accessToken access token（仅在成功时有值）
         */
        void onResult(boolean isSuccess, @NonNull LoginStatus status, String accessToken);
    }
    
    /**
     * 登录状态枚举
     */
    public enum LoginStatus {
        SUCCESS,      // 登录成功
        CANCEL,       // 用户取消登录
        FAILED,       // 登录失败
        POLICY_CANCEL // 拒绝政策
    }

    /**
     * 简单登录结果回调接口（用于不需要 access token 的场景）
     */
    public interface SimpleLoginCallback {
        /**
         * 登录结果回调
         * @param isSuccess 是否成功
         * @param status 登录状态
         */
        void onResult(boolean isSuccess, @NonNull LoginStatus status);
    }

    /**
     * Null means there is no session; isCookieExpired treats a null bean as expired whatever the
     * times say.
     */
    private static CookieBean cookieBean = null;
    private static String accessToken;
    /**
     * A lifetime in milliseconds counted from cookieRecordTime, not an absolute time;
     * fetchMplusCookie sets it, and the default is two hours.
     */
    private static long cookieExpireTime;
    //cookie写入缓存时间
    private static long cookieRecordTime;
    private static String accountName;
    /**
     * Parsed from one cookie of cookieBean in parseStoreSid; it is kept only in memory and rebuilt
     * from the persisted cookies at class load.
     */
    private static StoreSIDBean storeSid;
    /**
     * Guards the session fields together with their CacheStore writes, so that readers under the
     * same lock see the memory and the cache agree.
     */
    private static final Object cookieLock = new Object();

    /**
     * The references are weak, so registering does not keep a listener alive; the caller must hold
     * it elsewhere or it silently stops receiving events.
     */
    private static final List<WeakReference<LoginStateListener>> loginStateListeners = new ArrayList<>();
    private static final List<WeakReference<CookieRefreshListener>> cookieRefreshListeners = new ArrayList<>();
    private static final Object listenerLock = new Object();

    /**
     * Duplicates are detected by identity (==), so registering the same object twice adds it once.
     */
    public static void addLoginStateListener(@NonNull LoginStateListener listener) {
        synchronized (listenerLock) {
            for (WeakReference<LoginStateListener> loginStateListener : loginStateListeners) {
                if (loginStateListener != null && loginStateListener.get() == listener) {
                    return;
                }
            }
            loginStateListeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * Entries whose referent has already been collected are not pruned here; the notify loops skip
     * them.
     */
    public static void removeLoginStateListener(@NonNull LoginStateListener listener) {
        synchronized (listenerLock) {
            for (WeakReference<LoginStateListener> loginStateListener : loginStateListeners) {
                if (loginStateListener != null && loginStateListener.get() == listener) {
                    // The break right after remove leaves the for-each before its iterator is used
                    // again, which avoids a ConcurrentModificationException.
                    loginStateListeners.remove(loginStateListener);
                    break;
                }
            }
        }
    }

    /**
     * Same identity-based de-duplication as addLoginStateListener; listeners run after every
     * successful cookie fetch.
     */
    public static void addCookieRefreshListener(CookieRefreshListener listener) {
        synchronized (listenerLock) {
            for (WeakReference<CookieRefreshListener> cookieRefreshListener : cookieRefreshListeners) {
                if (cookieRefreshListener != null && cookieRefreshListener.get() == listener) {
                    return;
                }
            }
            cookieRefreshListeners.add(new WeakReference<>(listener));
        }
    }
    
    /**
     * The result passed to LoginStateListener.onUserInfoChanged; FAIL comes with null user fields.
     */
    public enum LoginResult {
        SUCCESS,
        FAIL
    }
    
    // 静态初始化缓存数据
    static {
        // Restores the persisted session so that login state survives a process restart; the
        // default values match what clearLoginData writes.
        accessToken = CacheStore.getString(PrefKey.MPLUS_LOGIN_TOKEN, "");
        cookieExpireTime = CacheStore.getLong(PrefKey.COOKIE_EXPIRE_TIME, defaultCookieExpire);
        cookieRecordTime = CacheStore.getLong(PrefKey.COOKIE_RECORD_TIME, 0);
        accountName = CacheStore.getString(PrefKey.ACCOUNT_NAME, "");
        final String json = CacheStore.getString(PrefKey.MALL_LOGIN_COOKIES, "");
        // An empty stored string leaves cookieBean null, which makes the check below report
        // expired.
        if (json.length() > 0)
            cookieBean = new JsonConverter().fromJson(json, CookieBean.class);
        // isCookieExpired also returns true while the policy is not agreed, so cookies are pushed
        // back into the cookie store only when the policy is accepted and the stored lifetime has
        // not run out; cookieBean is non-null inside this branch.
        if (!isCookieExpired()) {
            CookieHelper.syncCookies(cookieBean.getCookies(), true);
            storeSid = parseStoreSid(cookieBean);
            String userInfoName = CacheStore.getString(PrefKey.USER_INFO_NAME, "");
            String userInfoIcon = CacheStore.getString(PrefKey.USER_INFO_ICON, "");
            String userInfoPhone = CacheStore.getString(PrefKey.USER_INFO_PHONE, "");
            String userInfoBackgroundImage = CacheStore.getString(PrefKey.USER_INFO_BACKGROUND_IMAGE, "");
            String userInfoFlyme = CacheStore.getString(PrefKey.USER_INFO_FLYME, "");
            // User info is announced only when both the name and the icon were cached; phone,
            // background image and the last field may be empty.
            if (userInfoName.length() > 0 && userInfoIcon.length() > 0) {
                notifyUserInfoListeners(LoginResult.SUCCESS, userInfoName, userInfoIcon, userInfoPhone, userInfoBackgroundImage, userInfoFlyme);
            }
        }
    }

    /**
     * Resets the in-memory fields and every persisted login key under cookieLock; then, outside
     * the lock, it clears the cookie store and tells listeners onLogout.
     */
    private static void clearLoginData() {
        synchronized (getCookieLock()) {
            accessToken = null;
            // Reset to the default rather than zero; with cookieBean null the session counts as
            // expired anyway.
            cookieExpireTime = defaultCookieExpire;
            cookieRecordTime = 0;
            cookieBean = null;
            storeSid = null;
            accountName = null;

            CacheStore.putString(PrefKey.MPLUS_LOGIN_TOKEN, "");
            CacheStore.putLong(PrefKey.COOKIE_EXPIRE_TIME, cookieExpireTime);
            CacheStore.putLong(PrefKey.COOKIE_RECORD_TIME, cookieRecordTime);
            CacheStore.putString(PrefKey.MALL_LOGIN_COOKIES, "");
            CacheStore.putString(PrefKey.ACCOUNT_NAME, "");
            CacheStore.putString(PrefKey.USER_INFO_NAME, "");
            CacheStore.putString(PrefKey.USER_INFO_ICON, "");
            CacheStore.putString(PrefKey.USER_INFO_PHONE, "");
            CacheStore.putString(PrefKey.USER_INFO_BACKGROUND_IMAGE, "");
            CacheStore.putString(PrefKey.USER_INFO_FLYME, "");
            // The UID of zero matches the default read by getUid, so callers see "0" afterwards.
            CacheStore.putLong(PrefKey.UID, 0L);
        }
        CookieHelper.clearCookies();
        notifyLogoutListeners();
    }

    /**
     * Exchanges an access token for the store's cookie set with a GET that carries the token, the
     * build display id and the app version code; on success it stores the cookies, SID, UID,
     * session bean, record time and lifetime, then informs the callback and the refresh listeners.
     */
    private static void fetchMplusCookie(String token, @Nullable SimpleLoginCallback callback) {
        final BaseApiClient<CookieBean> apiClient = new CookieParser();
        // The callback is held only softly, so it may already be gone when the response arrives;
        // in that case nothing is reported to it.
        final SoftReference<SimpleLoginCallback> callbackRef = new SoftReference<>(callback);
        Map<String, String> parmMap = new HashMap<>();
        parmMap.put(ParamKey.PARAMS_TOKEN.getName(), token);
        String mobileVersionKey = ParamKey.MOBILE_VERSION.getName();
        DeviceInfo.getInstance();
        parmMap.put(mobileVersionKey, DeviceInfo.getBuildDisplayId());
        parmMap.put(ParamKey.APP_VERSION.getName(), String.valueOf(AppConfig.versionCode));
        apiClient.getWithParams(ApiUrl.APP_GET_MPLUS_COOKIE_URL.getUrl(), parmMap, new ResultCallback<CookieBean>() {
            @Override
            public void onSuccess(@NonNull CookieBean data) {
                // The bean is published before the lock below; isCookieExpired may briefly pair
                // the new bean with the old record time and lifetime.
                setCookieBean(data);
                CookieTracker.track(data);
                // Under cookieLock the cookies are pushed into the cookie store and the JSON is
                // persisted, so the static initializer can restore them later.
                synchronized (getCookieLock()) {
                    String json = new JsonConverter().toJson(data);
                    CookieHelper.syncCookies(data.getCookies(),true);
                    CacheStore.putString(PrefKey.MALL_LOGIN_COOKIES, json);
                    // The first cookie whose key equals PrefKey.USER_SESSION_ID is persisted as
                    // the SID that getSid returns.
                    for (int i = 0; i < data.getCookies().size(); i++) {
                        if (data.getCookies().get(i).getKey().equals(PrefKey.USER_SESSION_ID)) {
                            CacheStore.putString(PrefKey.SID, data.getCookies().get(i).getValue());
                            break;
                        }
                    }
                    // The UID is cut from the first comma-separated piece of the user-info cookie
                    // value: for a value starting {"k":"12345", the piece {"k":"12345" splits on
                    // ':' to "12345", and dropping the first and last characters leaves 12345.
                    for (int i = 0; i < data.getCookies().size(); i++) {
                        if (data.getCookies().get(i).getKey().equals(PrefKey.MZ_APP_USER_INFO)) {
                            String value = data.getCookies().get(i).getValue();
                            if (value != null && value.contains(PrefKey.UID)) {
                                String uidJson = value.split(",")[0];
                                String uid = uidJson.split(":")[1];
                                uid = uid.substring(1, uid.length() - 1);
                                CacheStore.putLong(PrefKey.UID, Long.parseLong(uid));
                                break;
                            }
                        }
                    }
                    // The record time is set to now, so the lifetime below is counted from this
                    // fetch.
                    storeSid = toStoreSid(data);
                    cookieRecordTime = System.currentTimeMillis();
                    CacheStore.putLong(PrefKey.COOKIE_RECORD_TIME, cookieRecordTime);
                }
                // The lifetime is the smallest cookie expiry, converted from seconds to
                // milliseconds; for items with 7200 and 3600 it becomes 3,600,000 ms. With an
                // empty cookie list it stays Long.MAX_VALUE.
                long expireTime = Long.MAX_VALUE;
                for (CookieItemBean item :data.getCookies()) {
                    if (expireTime > item.getExpire() * 1000) {
                        expireTime = item.getExpire() * 1000;
                    }
                }
                // A zero or negative smallest expiry falls back to two hours; for example, one
                // item with expire 0 gives 7,200,000 ms.
                if (expireTime <= 0) {
                    expireTime = getDefaultCookieExpire();
                }
                CacheStore.putLong(PrefKey.COOKIE_EXPIRE_TIME, expireTime);
                synchronized (getCookieLock()) {
                    cookieExpireTime = expireTime;
                }
                // The caller's callback runs before the refresh listeners, and both run on
                // whatever thread ResultCallback uses.
                if (callbackRef.get() != null) {
                    callbackRef.get().onResult(true, LoginStatus.SUCCESS);
                }
                // getCookieRefreshListeners returns the same list that addCookieRefreshListener
                // mutates, so iteration holds listenerLock.
                synchronized (getListenerLock()) {
                    List<WeakReference<CookieRefreshListener>> cookieRefreshListeners = getCookieRefreshListeners();
                    for (WeakReference<CookieRefreshListener> cookieRefreshListener : cookieRefreshListeners) {
                        CookieRefreshListener listener = cookieRefreshListener.get();
                        if (listener != null)
                            listener.onCookieRefreshed();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull ApiError error) {
                // A failed fetch only reports FAILED; the stored cookies, token and times stay as
                // they were.
                if (callbackRef.get() != null) {
                    callbackRef.get().onResult(false, LoginStatus.FAILED);
                }
            }
        });
    }

    /**
     * Reads the cookie store for the first whitelisted URL and maps a null or empty value to "".
     */
    public static String getMallCookieString() {
        String mallCookie = CookieHelper.getCookie(UrlWhitelist.urlWhitelist.get(0));
        if (mallCookie == null || 1 > mallCookie.length())
            return "";
        return mallCookie;
    }

    /**
     * The Cookie header value of the signed-in session (empty when there is none).
     */
    public static String getCookiesString() {
        return getMallCookieString();
    }

    /**
     * Same as getCookiesString; both are aliases of getMallCookieString.
     */
    public static String getCookie() {
        return getMallCookieString();
    }

    /**
     * Signed in means a session cookie that has not expired (see isCookieExpired).
     */
    public static boolean isLoggedIn() {
        // Reads only the cookie bean, record time, lifetime and policy state; it does not look at
        // the access token.
        return !isCookieExpired();
    }

    /**
     * This method and the four after it all return isCookieExpired unchanged, which is the inverse
     * of isLoggedIn.
     */
    public static boolean needLogin() {
        return isCookieExpired();
    }

    public static boolean isLoginRequired() {
        return isCookieExpired();
    }

    public static boolean isNotLogin() {
        return isCookieExpired();
    }

    public static boolean isNotLoggedIn() {
        return isCookieExpired();
    }

    public static boolean isLoginExpired() {
        return isCookieExpired();
    }

    /**
     * Alias of getSid.
     */
    public static String getSID() {
        return getSid();
    }

    /**
     * Alias of getUidString.
     */
    public static String getUID() {
        return getUidString();
    }

    /**
     * Reads the persisted SID written by fetchMplusCookie, not the live cookie store; it returns
     * "" when none was stored or after clearLoginData.
     */
    public static String getSid() {
        return CacheStore.getString(PrefKey.SID, "");
    }

    /**
     * May be null before any cookie fetch, after logout, or when no cookie carried the session
     * key.
     */
    public static StoreSIDBean getStoreSid() {
        return storeSid;
    }

    /**
     * Returns the JSON-decoded value of the first cookie with the given key, or null when none
     * matches; the bean must not be null.
     */
    private static StoreSIDBean parseStoreSid(CookieBean cookieBean) {
        for (CookieItemBean cookieItemBean : cookieBean.getCookies()) {
            if ("MEIZUSTORESESSIONVAL".equals(cookieItemBean.getKey())) {
                return new JsonConverter().fromJson(cookieItemBean.getValue(), StoreSIDBean.class) ;
            }
        }
        return null;
    }

    /**
     * Returns "" while the policy is not agreed; otherwise it returns the raw field, which is null
     * after clearLoginData or a failed user-info check.
     */
    public static String getAccessToken() {
        if (PolicyManager.PolicyState.INSTANCE.isAllAgreed()) {
            return accessToken;
        } else {
            return "";
        }
    }

    /**
     * Adapts AccountSdk token events to a LoginCallback; autoLogin decides whether a required
     * sign-in page is opened or reported as a failure.
     */
    private static class AccountLoginCallback implements AccountTokenCallback {
        private boolean autoLogin;
        private SoftReference<LoginCallback> callback;
        private LaunchIntentCall launchCall;

        AccountLoginCallback(boolean autoLogin, SoftReference<LoginCallback> callback, LaunchIntentCall launchCall) {
            this.autoLogin = autoLogin;
            this.callback = callback;
            this.launchCall = launchCall;
        }


        @Override
        public void onSuccess(String accessToken, String scopes) {
            Logger.logDebug("获取token成功 onSuccess");
            // The result is reported only if the soft reference still holds the callback.
            if (callback.get() != null)
                callback.get().onResult(true, LoginStatus.SUCCESS, accessToken);
        }

        @Override
        public void onHandleIntent(Intent intent) {
            Logger.logDebug("获取token需要打开登录页面 onHandleIntent");
            // When the SDK needs a sign-in page and autoLogin is off, the caller gets FAILED
            // immediately. When it is on and a registered launcher exists, the page is opened and
            // the result returns through the handler set in startAccountTokenRequest. When it is
            // on but no launcher exists, nothing is reported.
            if (!autoLogin && callback.get() != null) {
                callback.get().onResult(false, LoginStatus.FAILED, null);
            }
            if (autoLogin && launchCall != null && launchCall.isRegistered()) {
                launchCall.launchIntent(intent);
            }
        }

        @Override
        public void onError(int errorCode, String errorMessage, String scopes) {
            Logger.logDebug("获取token失败 onError：" + errorCode + " " + errorMessage);
            if (callback.get() != null) {
                // Error code 4 maps to CANCEL; every other code maps to FAILED.
                LoginStatus status = errorCode == 4 ? LoginStatus.CANCEL : LoginStatus.FAILED;
                callback.get().onResult(false, status, null);
            }
        }
    }

    /**
     * Returns without calling the callback when no AccountSdk exists, so callers rely on
     * initAccountService having run first.
     */
    private static void startAccountTokenRequest(Activity activity, boolean autoLogin, @NonNull LoginCallback callback) {
        SoftReference<LoginCallback> callbackRef = new SoftReference<>(callback);
        if (accountService == null) return;
        LaunchIntentCall call = null;
        // Only a BaseActivity supplies a launcher; for other activities the sign-in page cannot be
        // opened.
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            call = baseActivity.getLaunchIntentCall();
        }
        AccountLoginCallback accountCallback = new AccountLoginCallback(autoLogin, callbackRef, call);
        if (call != null) {
            // When the sign-in page returns RESULT_OK the token is requested again with the same
            // adapter, so success arrives through onSuccess; RESULT_CANCELED reports CANCEL, and
            // other result codes report nothing.
            call.setCallBack(result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // 登录成功，重新请求 token
                    accountService.requestToken(true, null, accountCallback);
                } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                    // 用户取消登录
                    if (callbackRef.get() != null) {
                        callbackRef.get().onResult(false, LoginStatus.CANCEL, null);
                    }
                }
                return null;
            });
        }
        // The first token request; it can end in onSuccess, onError, or onHandleIntent, which
        // opens the page handled above.
        accountService.requestToken(true, null, accountCallback);
    }

    /**
     * The byRequestId value that callers pass arrives here as autoLogin, so it decides whether the
     * SDK's sign-in page may be opened.
     */
    private static void loginWithAccountSdk(Activity activity, boolean autoLogin, @Nullable LoginCallback callback, @Nullable SimpleLoginCallback simpleCallback) {
        // 使用 SoftReference 避免内存泄漏
        final SoftReference<SimpleLoginCallback> simpleCallbackRef = new SoftReference<>(simpleCallback);
        final SoftReference<LoginCallback> callbackRef = new SoftReference<>(callback);
        
        // Wraps the caller's callbacks: on success it persists the token and account name, reports
        // the token, then fetches cookies and user info; on failure both callbacks get the same
        // status.
        startAccountTokenRequest(activity, autoLogin, new LoginCallback() {
            @Override
            public void onResult(boolean isSuccess, @NonNull LoginStatus status, String token) {
                if (isSuccess) {
                    // The token and account name are written under cookieLock before any callback
                    // runs, so callbacks already see them through getAccessToken.
                    synchronized (getCookieLock()) {
                        LoginHelper.setAccessToken(token);
                        CacheStore.putString(PrefKey.MPLUS_LOGIN_TOKEN, token);
                        String name = AccountHelper.getAccountName();
                        setAccountName(name);
                        CacheStore.putString(PrefKey.ACCOUNT_NAME, name);
                    }
                    // 成功回调
                    if (callbackRef.get() != null) {
                        // The full callback fires before the cookies exist; the simple callback is
                        // handed to the cookie fetch, so it reports only after the cookies are
                        // stored, or FAILED if the fetch fails.
                        callbackRef.get().onResult(true, LoginStatus.SUCCESS, token);
                    }
                    
                    // 刷新 cookie
                    refreshCookie(token, simpleCallbackRef.get());
                    
                    // 刷新用户信息
                    refreshUserInfo(token);
                } else {
                    // 失败回调
                    if (callbackRef.get() != null) {
                        // The status passes through unchanged, so CANCEL from the SDK or from the
                        // sign-in page reaches the caller as CANCEL.
                        callbackRef.get().onResult(false, status, null);
                    }
                    if (simpleCallbackRef.get() != null) {
                        simpleCallbackRef.get().onResult(false, status);
                    }
                }
            }
        });
    }

    /**
     * Returns "0" when no UID has been stored.
     */
    public static String getUidString() {
        return "" + CacheStore.getLong(PrefKey.UID, 0);
    }

    public static long getUid() {
        return CacheStore.getLong(PrefKey.UID, 0);
    }

    /**
     * 检查登录状态，必要时自动登录
     *
     * @param activity 调用页面
     * @param needLogin 是否需要登录
     */
    public static void checkLogin(Activity activity,boolean needLogin) {
        // Returns silently, starting no login and calling no listener, while the policy is not
        // agreed.
        if (!PolicyManager.PolicyState.INSTANCE.isAllAgreed())
            return;
        // initAccountService releases any existing service first, so each check works with a newly
        // built AccountSdk.
        initAccountService();
        // A cached token is checked through the user-info request, which clears it on failure;
        // without a token, a login with byRequestId true starts only when needLogin is set.
        if (hasAccessToken())
            fetchUserInfo(accessToken);
        else if (needLogin)
            login(activity, true);
    }
    /**
     * Success caches five user fields, where absent JSON keys become "" through optString, and
     * notifies SUCCESS; failure clears only the token and notifies FAIL with null fields, leaving
     * the cookies untouched.
     */
    private static void fetchUserInfo(String accessToken) {
        // Without a service nothing is requested and no listener is told.
        if (accountService == null) return;
        accountService.requestUserInfo(accessToken, new AccountInfoCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                String userInfoName = jsonObject.optString("nickname");
                String userInfoIcon = jsonObject.optString("icon");
                String userInfoPhone = jsonObject.optString("phone");
                String userInfoBackgroundImage = jsonObject.optString("backgroundImage");
                String userInfoFlyme = jsonObject.optString("flyme");
                CacheStore.putString(PrefKey.USER_INFO_NAME, userInfoName);
                CacheStore.putString(PrefKey.USER_INFO_ICON, userInfoIcon);
                CacheStore.putString(PrefKey.USER_INFO_PHONE, userInfoPhone);
                CacheStore.putString(PrefKey.USER_INFO_BACKGROUND_IMAGE, userInfoBackgroundImage);
                CacheStore.putString(PrefKey.USER_INFO_FLYME, userInfoFlyme);
                notifyLoginResult(LoginResult.SUCCESS, userInfoName, userInfoIcon, userInfoPhone, userInfoBackgroundImage, userInfoFlyme);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                Logger.logDebugTagged(TAG, "access token已失效，清除token");
                synchronized (getCookieLock()) {
                    LoginHelper.accessToken = null;
                    CacheStore.putString(PrefKey.MPLUS_LOGIN_TOKEN, "");
                }
                notifyLoginResult(LoginResult.FAIL, null, null, null, null, null);
            }
        });
    }

    /**
     * Returns false while the policy is not agreed, and also for a null or empty token.
     */
    public static boolean hasAccessToken() {
        if (!PolicyManager.PolicyState.INSTANCE.isAllAgreed())
            return false;
        return !(accessToken == null || 1 > accessToken.length());
    }

    /**
     * Always tears down the previous service before building one, so a service from an earlier
     * call never carries over; the lock only serializes the creation step.
     */
    private static void initAccountService() {
        releaseAccountService();
        synchronized (AccountSdk.class) {
            if (accountService == null) {
                accountService = new AccountSdk(MApplication.getApp(), "basic");
            }
        }
    }
    
    /**
     * 登录（无回调）
     */
    public static void login(Activity activity, boolean byRequestId) {
        // With the policy agreed the login starts at once; otherwise the policy prompt runs first,
        // and declining it does nothing, since this variant has no callback.
        if (PolicyManager.PolicyState.INSTANCE.isAllAgreed()) {
            initAccountService();
            doLogin(activity, byRequestId, null,null);
        } else {
            // 检查政策并请求用户同意
            PolicyManager.INSTANCE.checkAndRequestPolicy(
                activity,
                () -> {
                    // 用户选择继续，执行登录
                    initAccountService();
                    doLogin(activity, byRequestId, null, null);
                    return null;
                },
                () -> {
                    // 用户拒绝，不执行登录
                    return null;
                }
            );
        }
    }
    
    /**
     * 登录，使用简单回调返回结果
     * @param activity 上下文
     * @param byRequestId 是否使用RequestId方式登录
     * @param simpleCallback 简单登录结果回调
     */
    public static void loginWithSimpleCallback(
            Activity activity, boolean byRequestId,
            @NonNull SimpleLoginCallback simpleCallback) {
        // Unlike login and loginWithCallback, declining the policy reports POLICY_CANCEL to the
        // simple callback.
        if (PolicyManager.PolicyState.INSTANCE.isAllAgreed()) {
            initAccountService();
            doLogin(activity, byRequestId, null, simpleCallback);
        } else {
            // 检查政策并请求用户同意
            PolicyManager.INSTANCE.checkAndRequestPolicy(
                activity,
                () -> {
                    // 用户选择继续，执行登录
                    initAccountService();
                    doLogin(activity, byRequestId, null, simpleCallback);
                    return null;
                },
                () -> {
                    // 用户拒绝登录
                    simpleCallback.onResult(false, LoginStatus.POLICY_CANCEL);
                    return null;
                }
            );
        }
    }
    
    /**
     * 登录，使用回调返回结果
     * @param activity 上下文
     * @param byRequestId 是否使用RequestId方式登录
     * @param callback 登录结果回调
     */
    public static void loginWithCallback(
            Activity activity, boolean byRequestId,
            @NonNull LoginCallback callback) {
        // Declining the policy reports nothing to this callback, so a caller waiting for a result
        // never hears back in that case.
        if (PolicyManager.PolicyState.INSTANCE.isAllAgreed()) {
            initAccountService();
            doLogin(activity, byRequestId, callback, null);
        } else {
            // 检查政策并请求用户同意
            PolicyManager.INSTANCE.checkAndRequestPolicy(
                activity,
                () -> {
                    // 用户选择继续，执行登录
                    initAccountService();
                    doLogin(activity, byRequestId, callback, null);
                    return null;
                },
                () -> {
                    // 用户拒绝登录，不执行操作
                    return null;
                }
            );
        }
    }
    
    /**
     * 执行登录流程（内部使用）
     * @param activity 上下文
     * @param byRequestId 是否使用RequestId方式
     * @param callback 登录回调（可为null）
     * @param simpleCallback 简单回调（可为null）
     */
    private static void doLogin(
            Activity activity, boolean byRequestId, 
            @Nullable LoginCallback callback,
            @Nullable SimpleLoginCallback simpleCallback) {
        // Registering the callbacks in the per-activity maps holds them strongly while the
        // activity stays registered, which keeps the soft references built below from being
        // cleared.
        if (callback != null) {
            if (activityLoginCallbacks.get(activity) == null) {
                activityLoginCallbacks.put(activity, new ArrayList<>());
            }
            List<LoginCallback> callbackList = activityLoginCallbacks.get(activity);
            if (callbackList != null)
                callbackList.add(callback);
        }
        if (simpleCallback != null) {
            if (activitySimpleCallbacks.get(activity) == null) {
                activitySimpleCallbacks.put(activity, new ArrayList<>());
            }
            List<SimpleLoginCallback> simpleCallbackList = activitySimpleCallbacks.get(activity);
            if (simpleCallbackList != null)
                simpleCallbackList.add(simpleCallback);
        }
        boolean isActivityExist = false;
        // A linear equals scan prevents adding the same activity twice.
        for (Activity localActivity : activeActivities) {
            if (localActivity != null && localActivity.equals(activity))
                isActivityExist = true;
        }
        if (!isActivityExist)
            activeActivities.add(activity);
        // The async paths below capture only these soft references, so a callback reached nowhere
        // else may be gone when a result arrives.
        SoftReference<Activity> activityRef = new SoftReference<>(activity);
        SoftReference<LoginCallback> callbackRef = new SoftReference<>(callback);
        SoftReference<SimpleLoginCallback> simpleCallbackRef = new SoftReference<>(simpleCallback);
        
        // Both branches treat a cached token the same way; they differ only without a token, where
        // one uses the account SDK and the other opens LoginActivity.
        if (ScreenUtil.isAndroidX()) {
            if (hasAccessToken()) {
                // The token is copied so that the success report carries the token actually used,
                // even if fetchUserInfo clears the field in the meantime.
                final String accessTokenCache = accessToken;
                fetchMplusCookie(accessTokenCache, new SimpleLoginCallback() {
                    @Override
                    public void onResult(boolean isSuccess, @NonNull LoginStatus status) {
                        if (isSuccess) {
                            if (callbackRef.get() != null) {
                                callbackRef.get().onResult(true, LoginStatus.SUCCESS, accessTokenCache);
                            }
                            if (simpleCallbackRef.get() != null) {
                                simpleCallbackRef.get().onResult(true, LoginStatus.SUCCESS);
                            }
                        } else {
                            // When the cookie fetch fails, a fresh account-SDK login runs with the
                            // same callbacks; if the activity has already been collected, no
                            // result is reported at all.
                            if (activityRef.get() == null) return;
                            loginWithCallbacks(activityRef.get(), byRequestId, callbackRef.get(), simpleCallbackRef.get());
                        }
                    }
                });
                // Runs in parallel with the cookie fetch; a failure here clears the stored token
                // but does not affect the cookie outcome above.
                fetchUserInfo(accessTokenCache);
            } else {
                // 使用账号 SDK 登录
                loginWithAccountSdk(activity, byRequestId, callback, simpleCallback);
            }
        } else {
            if (hasAccessToken()) {
                final String accessTokenCache = accessToken;
                fetchMplusCookie(accessTokenCache, new SimpleLoginCallback() {
                    @Override
                    public void onResult(boolean isSuccess, @NonNull LoginStatus status) {
                        if (isSuccess) {
                            if (callbackRef.get() != null) {
                                callbackRef.get().onResult(true, LoginStatus.SUCCESS, accessTokenCache);
                            }
                            if (simpleCallbackRef.get() != null) {
                                simpleCallbackRef.get().onResult(true, LoginStatus.SUCCESS);
                            }
                        } else {
                            if (activityRef.get() == null) return;
                            loginWithCallbacks(activityRef.get(), byRequestId, callbackRef.get(), simpleCallbackRef.get());
                        }
                    }
                });
                fetchUserInfo(accessTokenCache);
            } else {
                // When there is no token and byRequestId is false, this branch starts no login and
                // calls neither callback.
                if (byRequestId) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    // The binder stub travels inside the intent, so LoginActivity can report back
                    // to this process through onLoginFail or onLoginSuccess.
                    LoginResponse loginResponse = new LoginResponse(new ILoginCallback.Stub() {
                        @Override
                        public void onLoginFail(int errCode, String errMsg) {
                            // Error code 1 maps to CANCEL; any other code maps to FAILED.
                            LoginStatus status = errCode == 1 ? LoginStatus.CANCEL : LoginStatus.FAILED;
                            if (callbackRef.get() != null) {
                                callbackRef.get().onResult(false, status, null);
                            }
                            if (simpleCallbackRef.get() != null) {
                                simpleCallbackRef.get().onResult(false, status);
                            }
                        }

                        @Override
                        public void onLoginSuccess(LoginInfoBean loginInfoBean) {
                            // The token and account name are persisted under cookieLock; the full
                            // callback fires at once, while the simple callback waits for the
                            // cookie fetch and reports FAILED if it fails.
                            final String accessToken = loginInfoBean.getAccessToken();
                            synchronized (getCookieLock()) {
                                LoginHelper.setAccessToken(accessToken);
                                CacheStore.putString(PrefKey.MPLUS_LOGIN_TOKEN, getAccessTokenRaw());
                                String name = AccountHelper.getAccountName();
                                setAccountName(name);
                                CacheStore.putString(PrefKey.ACCOUNT_NAME, name);
                            }
                            if (callbackRef.get() != null) {
                                callbackRef.get().onResult(true, LoginStatus.SUCCESS, accessToken);
                            }
                            
                            refreshCookie(accessToken, new SimpleLoginCallback() {
                                @Override
                                public void onResult(boolean isSuccess, @NonNull LoginStatus status) {
                                    if (simpleCallbackRef.get() != null) {
                                        if (isSuccess) {
                                            simpleCallbackRef.get().onResult(true, LoginStatus.SUCCESS);
                                        } else {
                                            simpleCallbackRef.get().onResult(false, LoginStatus.FAILED);
                                        }
                                    }
                                }
                            });
                            
                            // 设置用户信息
                            CacheStore.putString(PrefKey.USER_INFO_NAME, loginInfoBean.getNickname());
                            // The background image is neither cached nor passed here, and it
                            // reaches listeners as null; the name is written just above.
                            CacheStore.putString(PrefKey.USER_INFO_ICON, loginInfoBean.getIcon());
                            CacheStore.putString(PrefKey.USER_INFO_PHONE, loginInfoBean.getPhone());
                            CacheStore.putString(PrefKey.USER_INFO_FLYME, loginInfoBean.getFlyme());
                            notifyLoginResult(LoginResult.SUCCESS, loginInfoBean.getNickname(), loginInfoBean.getIcon(), loginInfoBean.getPhone(), null, loginInfoBean.getFlyme());
                        }
                    });
                    // The response must be written into the intent before the activity starts, or
                    // the login page would have nothing to report to.
                    loginResponse.writeToIntent(intent);
                    activity.startActivity(intent);
                }
            }
        }
    }

    /**
     * Clears every persisted login key and the cookie store, then calls onLogout on each live
     * listener.
     */
    public static void logout() {
        accountName = null;
        clearLoginData();
    }

    /**
     * 设置账号名称
     * 处理账号变化逻辑，如果账号变化则清除数据
     *
     * @param accountName 新的账号名称
     */
    static void setAccountNameInternal(String accountName) {
        // Data is cleared only when a previous name existed and the new one is empty or different:
        // "a" to "b" clears and "a" to "" clears, but null to "a" does not.
        if (LoginHelper.accountName != null && LoginHelper.accountName.length() > 0) {
            if (accountName == null || 1 > accountName.length()) {
                // 从有账号到无账号，清除登录数据
                clearLoginData();
            } else if (!LoginHelper.accountName.equals(accountName)) {
                // 账号变化，清除登录数据
                clearLoginData();
            }
        }
        // Assigned after any clear, because clearLoginData sets accountName to null.
        LoginHelper.accountName = accountName;
    }
    
    /**
     * 通知用户信息监听器
     */
    private static void notifyUserInfoListeners(@NonNull LoginResult result, String userInfoName, String userInfoIcon, String userInfoPhone, String userInfoBackgroundImage, String userInfoFlyme) {
        synchronized (listenerLock) {
            for (WeakReference<LoginStateListener> loginStateListener : loginStateListeners) {
                if (loginStateListener != null && loginStateListener.get() != null) {
                    // Each listener receives its own UserInfo instance, and the callbacks run
                    // while listenerLock is held.
                    loginStateListener.get().onUserInfoChanged(result, new UserInfo(userInfoName, userInfoIcon, userInfoPhone, userInfoBackgroundImage, userInfoFlyme));
                }
            }
        }
    }
    
    /**
     * 通知退出登录监听器
     */
    private static void notifyLogoutListeners() {
        synchronized (listenerLock) {
            for (WeakReference<LoginStateListener> loginStateListener : loginStateListeners) {
                if (loginStateListener != null && loginStateListener.get() != null) {
                    // Runs under listenerLock, so a listener that registers or unregisters from
                    // inside onLogout enters the same monitor re-entrantly and changes the list
                    // while it is being iterated.
                    loginStateListener.get().onLogout();
                }
            }
        }
    }
    
    /**
     * 登录状态监听器（接口）
     */
    public interface LoginStateListener {
        void onUserInfoChanged(@NonNull LoginResult result, UserInfo userInfo);
        void onLogout();
    }
    

    /**
     * Cookie 刷新监听器（接口）
     */
    public interface CookieRefreshListener {
        void onCookieRefreshed();
    }
    
    
    static long getDefaultCookieExpire() {
        return defaultCookieExpire;
    }

    /**
     * Opens the account info screen through an implicit action; any exception from startActivity,
     * such as having no handler, is caught and only printed.
     */
    public static void openAccountInfoPage(Activity activity) {
        Intent intent = new Intent("com.meizu.account.action.START_INFO");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Package-private so that collaborators synchronize on the same monitor as this class.
     */
    static Object getCookieLock() {
        return cookieLock;
    }

    static Object getListenerLock() {
        return listenerLock;
    }
    
    /**
     * 检查 cookie 是否过期
     * 
     * @return true 表示 cookie 已过期或不存在，false 表示 cookie 有效
     */
    public static boolean isCookieExpired() {
        // The session counts as expired while the policy is not agreed, when there is no bean,
        // when the record time lies in the future, or when the elapsed time has reached the
        // lifetime: a record of 10,000 with a lifetime of 7,200,000 expires at 7,210,000, since
        // 7,200,000 is not less than the lifetime.
        if (!PolicyManager.PolicyState.INSTANCE.isAllAgreed())
            return true;
        return !(cookieBean != null && System.currentTimeMillis() >= cookieRecordTime
                && System.currentTimeMillis() - cookieRecordTime < cookieExpireTime);
    }

    /**
     * Lint is suppressed for a static field that holds an AccountSdk built from the application
     * context.
     */
    @SuppressLint("StaticFieldLeak")
    private static AccountSdk accountService;
    /**
     * First detaches the pending task's activity, then releases the service; if anything throws,
     * the error is logged and accountService may remain non-null.
     */
    public static void releaseAccountService() {
        try {
            fixAccountManagerLeak();
            if (accountService == null) return;
            accountService.release();
            accountService = null;
        } catch (Throwable e) {
            Logger.logDebug(e);
        }
    }

    /**
     * Through reflection, reads the service's pending AccountManager future and sets that task's
     * mActivity to null, first clearing the FINAL bit through Field.accessFlags so the set is
     * allowed. A missing field raises NoSuchFieldException, which ends in the catch.
     */
    private static void fixAccountManagerLeak() {
        if (accountService == null) return;
        try {
            Field field = accountService.getClass().getDeclaredField("mAccountManagerFuture");
            if (field == null) return;
            field.setAccessible(true);
            Object futureObj = field.get(accountService);
            if (futureObj == null) return;
            field = Class.forName("android.accounts.AccountManager$AmsTask")
                    .getDeclaredField("mActivity");
            if (field == null) return;
            field.setAccessible(true);
            Field accessField = Field.class.getDeclaredField("accessFlags");
            if (accessField == null) return;
            accessField.setAccessible(true);
            accessField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
            field.set(futureObj, null);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.logDebug(e);
        }
    }
    
    /**
     * 检查账号变化
     */
    public static void checkAccountChanged() {
        // Acts only on the isAndroidX branch and with the policy agreed; a stored name of null
        // also mismatches, so after logout any account reported by the SDK clears the data again.
        if (!PolicyManager.PolicyState.INSTANCE.isAllAgreed())
            return;
        Boolean isSilentMode = ScreenUtil.isAndroidX();
        if (isSilentMode) {
            String newAccountName = AccountHelper.getAccountName();
            if (newAccountName == null || newAccountName.length() == 0 || !newAccountName.equals(accountName)) {
                // 当前无账号或账号变化，清除登录数据
                accountName = null;
                clearLoginData();
            }
        }
    }
    
    /**
     * 获取当前 access token（无检查版本，用于内部）
     */
    static String getAccessTokenRaw() {
        // Skips the policy check that getAccessToken applies, and may return null.
        return accessToken;
    }

    /**
     * 检查登录状态并在登录成功后执行回调
     * 用于需要登录才能执行的操作
     * 
     * @param activity 调用页面
     * @param runnable 登录成功后执行的操作
     */
    public static void runIfLoggedIn(Activity activity, Runnable runnable) {
        // With a live session the action runs at once; otherwise a login with byRequestId true
        // runs first, and the action runs only on success.
        if (isCookieExpired()) {
            WeakReference<Activity> activityRef = new WeakReference<>(activity);
            loginWithSimpleCallback(
                activity, true, (isSuccess, status) -> runIfAlive(activityRef, runnable, isSuccess, status));
        } else {
            runnable.run();
        }
    }
    /**
     * Skips the action when the activity has been collected, destroyed or is finishing, and also
     * on any unsuccessful status.
     */
    private static void runIfAlive(WeakReference<Activity> activityRef, Runnable runnable, boolean isSuccess, LoginStatus status) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isDestroyed() || activity.isFinishing())
            return;
        if (isSuccess)
            runnable.run();
    }

    /**
     * Setters without locking; callers such as loginWithAccountSdk wrap related writes in
     * cookieLock themselves.
     */
    static void setStoreSid(StoreSIDBean storeSid) {
        LoginHelper.storeSid = storeSid;
    }

    static void setAccountName(String accountName) {
        LoginHelper.accountName = accountName;
    }

    static void setCookieBean(CookieBean cookieBean) {
        LoginHelper.cookieBean = cookieBean;
    }

    static void setCookieExpireTime(long cookieExpireTime) {
        LoginHelper.cookieExpireTime = cookieExpireTime;
    }

    /**
     * Returns the live list, not a copy, so iteration needs listenerLock.
     */
    static List getCookieRefreshListeners() {
        return cookieRefreshListeners;
    }

    /**
     * Drops the strong references taken in doLogin, after which pending soft-referenced callbacks
     * for this activity may be collected.
     */
    public static void removeActivity(Activity activity) {
        if (activity == null)
            return;
        if (activitySimpleCallbacks.get(activity) != null) {
            activitySimpleCallbacks.remove(activity);
        }
        if (activityLoginCallbacks.get(activity) != null) {
            activityLoginCallbacks.remove(activity);
        }
        for (Activity localActivity : activeActivities) {
            if (localActivity != null && localActivity.equals(activity)) {
                // Removing during the for-each is safe only because of the immediate break.
                activeActivities.remove(localActivity);
                break;
            }
        }
    }

    static void setCookieRecordTime(long cookieRecordTime) {
        LoginHelper.cookieRecordTime = cookieRecordTime;
    }

    static void setAccessToken(String token) {
        accessToken = token;
    }

    /**
     * Alias of fetchMplusCookie.
     */
    static void refreshCookie(String accessToken, SimpleLoginCallback callback) {
        fetchMplusCookie(accessToken, callback);
    }

    static StoreSIDBean toStoreSid(CookieBean bean) {
        return parseStoreSid(bean);
    }

    /**
     * byRequestId is passed through as autoLogin to the account SDK flow.
     */
    static void loginWithCallbacks(Activity activity, boolean byRequestId, LoginCallback callback, SimpleLoginCallback simpleCallback) {
        loginWithAccountSdk(activity, byRequestId, callback, simpleCallback);
    }

    /**
     * Alias of fetchUserInfo.
     */
    static void refreshUserInfo(String accessToken) {
        fetchUserInfo(accessToken);
    }

    static String getTag() {
        return TAG;
    }

    /**
     * Alias of notifyUserInfoListeners.
     */
    static void notifyLoginResult(LoginResult result, String userInfoName, String userInfoIcon, String userInfoPhone, String userInfoBackgroundImage, String userInfoFlyme) {
        notifyUserInfoListeners(result, userInfoName, userInfoIcon, userInfoPhone, userInfoBackgroundImage, userInfoFlyme);
    }
}
