/*
 * Wraps the customer-service SDK for the app. configSdk builds the options and registers the
 * login, cookie-refresh and lifecycle hooks; initSdk starts the SDK once; openServiceChat binds
 * the app's user id to the SDK and then opens the chat screen. Logins are coalesced: callers wait
 * in pendingCallbacks while loginInProgress is set, and postLoginResult delivers each outcome on
 * the main thread, flushing the set and clearing the flag. The last bound uid is cached, so a
 * repeated login for the same user returns at once, and an app logout clears that cache.
 */
package com.meizu.store.qiyu

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import app.cache.CacheStore
import app.cache.PrefKey
import app.cache.PrivacyHelper
import app.cache.hideKeyboard
import com.meizu.store.R
import com.meizu.store.login.LoginHelper
import com.meizu.store.login.UserInfo
import com.qiyukf.nimlib.sdk.RequestCallback
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig
import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.OnBotEventListener
import com.qiyukf.unicorn.api.OnMessageItemClickListener
import com.qiyukf.unicorn.api.ProductDetail
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFOptions
import com.qiyukf.unicorn.api.YSFUserInfo
import com.qiyukf.unicorn.api.event.EventProcessFactory
import com.qiyukf.unicorn.api.event.SDKEvents
import json.JsonConverter
import app.reflect.Reflections
import operate.OperateTypeMapper
import app.support.ActivityLifecycleTracker
import app.support.CustomEventProcessor
import app.support.GifImageLoader
import app.support.UnicornInitCallback
import jump.ItemJumper
import java.util.concurrent.atomic.AtomicBoolean

object QiyuCSUtils {

    /**
     * Set only by initSdk; loginAndOpenService refuses to open the chat while it is false.
     */
    private var sdkInitialized = false
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Keeps setUserInfo requests to one at a time; invokeCallbacks clears it after the waiting
     * callbacks have run.
     */
    private val loginInProgress = AtomicBoolean(false)
    /**
     * Callbacks waiting for the login in flight; because this is a set, the same callback object
     * added twice is called once.
     */
    private val pendingCallbacks = mutableSetOf<ResultCallback>()

    fun configSdk(context: Context) {
        val configStart = System.currentTimeMillis()
        Unicorn.config(
            context,
            "YOUR_QIYU_APP_KEY",
            buildSdkOptions(context),
            UnicornInitCallback(context)
        )
        // Sets a boolean field, by reflection, on the instance held in a static field of Unicorn;
        // runCatching swallows any failure, so configuration still completes.
        runCatching {
            val clientClass = Reflections.forClass(Unicorn::class.java)
            val clientInstance = clientClass.field("v").get(null)
            Reflections.forObject(clientInstance)
                .field("B").set(clientInstance, false)
        }
        val configCost = System.currentTimeMillis() - configStart
        Log.d("QiyuCSUtils", "configSdk complete, cost:${configCost}ms")
        // Without privacy consent the listeners below are not registered, so automatic login and
        // logout sync stay off.
        if (!PrivacyHelper.isPrivacyAgreed(context)) return
        LoginHelper.addLoginStateListener(loginListener)
        LoginHelper.addCookieRefreshListener(autoLoginAction)
        // The tracker is registered only on API 35 and later, and the cast assumes context is the
        // Application.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            (context as Application).registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        }
    }

    private val loginListener = object : LoginHelper.LoginStateListener {
        override fun onUserInfoChanged(
            code: LoginHelper.LoginResult,
            userInfo: UserInfo?
        ) {
        }

        override fun onLogout() {
            logout()
        }
    }

    /**
     * Each cookie refresh re-runs login with no callback; if the uid is already cached it returns
     * at once.
     */
    private val autoLoginAction = LoginHelper.CookieRefreshListener {
        autoSignIn()
    }

    private fun autoSignIn() {
        Log.d("QiyuCSUtils", "qiyu account signIn!")
        login(null)
    }

    fun initSdk() {
        // Repeated calls do nothing, so callers such as the notification delegate can call it
        // without checking first.
        if (sdkInitialized) return
        val startTime = System.currentTimeMillis()
        Unicorn.initSdk()
        sdkInitialized = true
        Log.d("QiyuCSUtils", "initSdk complete, cost:${System.currentTimeMillis() - startTime}ms")
    }

    fun openServiceChat(
        activity: Activity,
        orderInfo: QiyuOrderInfo?,
        sessionTitle: String? = null
    ) {
        LoginHelper.runIfLoggedIn(activity) {
            loginAndOpenService(sessionTitle, orderInfo, activity)
        }
    }

    private fun loginAndOpenService(
        sessionTitle: String?,
        orderInfo: QiyuOrderInfo?,
        activity: Activity
    ) {
        if (!sdkInitialized) {
            Log.e("QiyuService", "not init error!")
            return
        }
        // This callback may run synchronously (missing or cached uid) or later on the main thread
        // once setUserInfo completes.
        login(object : ResultCallback {
            override fun onLoginResult(success: Boolean) {
                if (success) {
                    // Only the title is passed here; the card built from orderInfo is attached as
                    // productDetail and is null when orderInfo is null.
                    val consultSource = ConsultSource(null, sessionTitle, null)
                    consultSource.productDetail = orderInfo?.toProductDetail()
                    Unicorn.openServiceActivity(activity, "在线客服", consultSource)
                } else {
                    Toast.makeText(activity, "客服系统连接失败，请稍后重试", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        })
    }

    private fun login(resultCallback: ResultCallback?) {
        val uid = LoginHelper.getUidString()
        // With no app uid, failure is reported directly and any waiters are flushed with false.
        if (uid.isNullOrEmpty()) {
            resultCallback?.onLoginResult(false)
            postLoginResult(false)
            return
        }

        val cachedUid = CacheStore.getString("login_qiyu_uid", null)
        // If the same user is already bound (cached "123" and uid "123"), the call succeeds
        // without contacting the SDK.
        if (cachedUid == uid) {
            resultCallback?.onLoginResult(true)
            postLoginResult(true)
            Log.d("QiyuCSUtils", "qiyu account has been login!")
            return
        }

        // A different cached user, such as "456" while uid is "123", is logged out of the SDK
        // before the new one is bound; a null cache skips this.
        if (cachedUid != null) {
            logout()
        }

        // The callback is registered before the in-progress check, so a caller arriving during a
        // running login still gets its result.
        resultCallback?.let { pendingCallbacks.add(it) }

        // Only the first caller goes on to setUserInfo; later callers wait in pendingCallbacks.
        if (!loginInProgress.compareAndSet(false, true)) {
            Log.d("QiyuCSUtils", "qiyu login is executing, return")
            return
        }

        val userInfo = YSFUserInfo()
        val userInfoName = CacheStore.getStringOrDefault(PrefKey.USER_INFO_NAME, "")
        // The user name and uid are serialized to JSON and sent as the SDK user's data.
        val transferTrackingData = listOf(
            QiyuTransferPackage.UserInfoPackage(userInfoName),
            QiyuTransferPackage.UidPackage(uid)
        )
        userInfo.userId = uid
        userInfo.data = JsonConverter().toJson(transferTrackingData)

        Unicorn.setUserInfo(userInfo, object : RequestCallback<Void?> {
            override fun onSuccess(p0: Void?) {
                Log.d("QiyuCSUtils", "qiyu account login success!")
                // The uid is cached only on success, so a failed login is retried on the next
                // call.
                CacheStore.putString("login_qiyu_uid", userInfo.userId)
                postLoginResult(true)
            }

            override fun onFailed(code: Int) {
                Log.d("QiyuCSUtils", "qiyu account login fail1: => $code")
                postLoginResult(false)
            }

            override fun onException(exception: Throwable?) {
                Log.d("QiyuCSUtils", "qiyu account login fail2 => $exception")
                postLoginResult(false)
            }
        })
    }

    private fun logout() {
        CacheStore.putString("login_qiyu_uid", null)
        Unicorn.logout()
        Log.d("QiyuCSUtils", "qiyu account logout!")
    }

    /**
     * Posting moves the callbacks onto the main thread, where the Toast and activity launches they
     * trigger can run.
     */
    private fun postLoginResult(success: Boolean) {
        getMainHandler().post { invokeCallbacks(success) }
    }

    private fun invokeCallbacks(success: Boolean) {
        // Callbacks run before the flag is cleared, then the set is emptied so each waiter is
        // called once per login.
        pendingCallbacks.forEach { callback ->
            callback.onLoginResult(success)
        }
        pendingCallbacks.clear()
        loginInProgress.set(false)
    }

    @JvmName("mainLooperHandler")
    private fun getMainHandler(): Handler {
        return mainHandler
    }

    /**
     * 等待登录结果
     */
    fun interface ResultCallback {
        fun onLoginResult(success: Boolean)
    }

    /**
     * Maps order info to a chat card. For example, eventType 2 (PRODUCT) gives card type 0 and the
     * product action text, while 1 (ORDER) or any other value gives card type 1 and the order
     * action text. A null title or sku becomes an empty string.
     */
    private fun QiyuOrderInfo?.toProductDetail(): ProductDetail? {
        if (this == null) return null
        return ProductDetail.Builder()
            .setTitle(this.title ?: "")
            .setDesc(this.desc)
            .setNote(this.orderSku ?: "")
            .setPicture(this.picture)
            .setShow(1)
            .setSendByUser(true)
            .setAlwaysSend(true)
            .setCardType(if (this.eventType == QiyuProductEventType.PRODUCT) QiyuProductCardType.PRODUCT else QiyuProductCardType.ORDER)
            .setOrderId(this.orderId)
            .setGoodsId(this.goodsId)
            .setUrl(this.jumpUrl)
            .setActionText(if (this.eventType == QiyuProductEventType.PRODUCT) "发送商品" else "发送订单")
            .build()
    }

    private fun buildSdkOptions(context: Context): YSFOptions {
        return YSFOptions().apply {
            // pull message from server
            pullMessageCount =
                100
            isPullMessageFromServer = true
            // status bar notification
            statusBarNotificationConfig =
                StatusBarNotificationConfig().apply {
                    notificationSmallIconId = R.drawable.qiyu_notification_icon
                    notificationEntrance = QiyuNotificationDelegateActivity::class.java
                    notificationExtraType =
                        NotificationExtraTypeEnum.MESSAGE
                }
            // custom event processor for event type 5
            sdkEvents = SDKEvents().apply {
                // Only event type 5 gets a custom processor; every other type gets null.
                eventProcessFactory = EventProcessFactory { type ->
                    if (type == 5) {
                        CustomEventProcessor(
                        )
                    } else null
                }
            }
            // custom gif image loader
            gifImageLoader = GifImageLoader(context)
            // message url click
            onMessageItemClickListener =
                OnMessageItemClickListener { target, jsonMessageContent ->
                    openUrl(target, jsonMessageContent)
                }
            // bot url click
            onBotEventListener = object : OnBotEventListener() {
                // Returns true only after handing a non-empty url to ItemJumper as a WEB jump from
                // an Activity context. It returns false for an empty url or a context that is not
                // an Activity.
                override fun onUrlClick(context: Context?, url: String?): Boolean {
                    if (url.isNullOrEmpty()) return false
                    val activity = context as? Activity ?: return false
                    activity.hideKeyboard()
                    ItemJumper.jump(
                        activity, OperateTypeMapper.WEB.type, Intent(), hashMapOf(
                            "url" to url
                        )
                    )
                    return true
                }
            }
        }
    }

    /**
     * The whole message content string is passed as the url of a WEB jump; nothing happens for
     * empty content or a target that is not an Activity.
     */
    private fun openUrl(target: Context?, jsonMessageContent: String?) {
        if (jsonMessageContent.isNullOrEmpty()) return
        val activity = if (target is Activity) target else null
        if (activity == null) return
        ItemJumper.jump(
            activity,
            OperateTypeMapper.WEB.type,
            Intent(),
            hashMapOf(
                "url" to jsonMessageContent
            )
        )
    }
}
