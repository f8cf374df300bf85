/*
 * Starts a live room through the live SDK and supplies login tokens to it. enterLiveRoom
 * initializes the SDK when needed, records the caller in activityRef, installs the SDK callbacks,
 * then requests a token and joins the room, or falls back to a web page if the request fails. The
 * callbacks share activityRef and liveDisposable: room creation swaps the tracked activity, and
 * redirects become a bottom dialog or a web jump. SDK login requests either fetch a token at once
 * or open a login page whose result arrives through loginState. Every token request disposes the
 * previous one, and room destruction disposes the pending one.
 */
package live.login

import io.reactivex.disposables.Disposable
import app.cache.DensityUtil
import operate.OperateTypeMapper
import app.store.ApiUrl
import app.store.ParamKey
import network.ApiError
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.bytedance.live.common.env.BDLiveConfig
import com.bytedance.live.common.env.BDLiveEnv
import com.bytedance.live.sdk.player.CustomSettings
import com.bytedance.live.sdk.player.TVULiveRoom
import com.bytedance.live.sdk.player.listener.CustomLoginListener
import com.bytedance.live.sdk.player.listener.LiveRoomStatusListener
import com.bytedance.live.sdk.player.model.vo.CustomSize
import com.bytedance.live.sdk.player.model.vo.RedirectInfo
import com.meizu.store.R
import com.meizu.store.activity.WebViewPluginActivity
import com.meizu.store.application.MApplication
import com.meizu.store.bean.live.LiveTokenBean
import com.meizu.store.live.LiveActivity
import com.meizu.store.live.LoginForLiveActivity
import com.meizu.store.live.dialog.LiveWebviewBottomDialog
import com.meizu.store.login.LoginHelper
import com.meizu.store.networkhelper.LiveTokenParser
import com.meizu.store.networkhelper.ResultCallback
import com.pandora.common.env.Env
import com.pandora.ttlicense2.LicenseManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic
import jump.ItemJumper

/**
 * 直播间启动器
 * 接管直播间启动流程，完成 SDK 初始化、登录拦截注入、浮层拦截、Token 兜底
 */
object LiveRoomLauncher {

    private val TAG = LiveRoomLauncher::class.java.simpleName

    // 监听登录状态的 LiveData
    var loginState = MutableLiveData<LoginHelper.LoginStatus>()
        /**
         * Callers can post to this instance but not replace it. onCustomLogin replaces it before
         * each login page, so no earlier status is replayed to the new observer.
         */
        private set
    /**
     * Holds the single pending token request, shared by enterLiveRoom and fetchTokenAndLogin, so
     * starting a new request or destroying the room cancels the old one.
     */
    private var liveDisposable: Disposable? = null
    /**
     * Weak, so this singleton does not keep an activity alive. It first holds the launching
     * activity, then the SDK's room activity once it is created. Every handler returns early or
     * skips its work when the reference has been cleared.
     */
    private var activityRef: WeakReference<Activity?>? = null

    // ========================================================================================
    // 私有工具方法
    // ========================================================================================

    /**
     * 创建获取 Token 的 Observable
     */
    private fun createTokenObservable(viewUrl: String): Observable<LiveTokenBean> {
        // Cold: each subscribe sends a new request. The emitter receives one onNext or one onError
        // and never onComplete.
        return Observable.create { emitter ->
            requestToken(viewUrl, emitter)
        }
    }

    /**
     * 发送 Token 网络请求
     */
    private fun requestToken(viewUrl: String, emitter: ObservableEmitter<LiveTokenBean>) {
        val baseApiNetUtils = LiveTokenParser()
        val params = HashMap<String, String>()
        // The store login cookies are sent as a parameter, so the token request carries the
        // current user's session.
        params[ParamKey.PARAMS_COOKIE.getName()] = LoginHelper.getCookiesString()

        // viewUrl is appended to the base URL as it is, with no encoding.
        baseApiNetUtils.getWithTag(
            ApiUrl.LIVE_GET_TOKEN_URL.url + viewUrl,
            params,
            null,
            object : ResultCallback<LiveTokenBean> {
                override fun onFailure(error: ApiError) {
                    error.printStackTrace()
                    // The ApiError is replaced by a generic Throwable, so subscribers only learn
                    // that the request failed, not why.
                    emitter.onError(Throwable("获取Token失败"))
                }

                override fun onSuccess(data: LiveTokenBean) {
                    emitter.onNext(data)
                }
            },
            Charsets.UTF_8.toString()
        )
    }

    /**
     * 配置 SDK 的回调与功能开关
     */
    private fun configureSdkSettings(viewUrl: String) {
        // These settings live in a shared holder. Each enterLiveRoom call overwrites the
        // listeners, so the login listener always uses the most recent viewUrl.
        CustomSettings.Holder.mSettings.setPortraitPlayerLayoutMode(0)
        CustomSettings.Holder.mSettings.setSimpleControlBar(true)
        // The floating ad is a 30 by 30 dp square, converted to pixels for the current screen
        // density.
        CustomSettings.Holder.mSettings.setFloatAdSize(
            CustomSize(
                DensityUtil.dpToPx(MApplication.currentApplication(), 30.0),
                DensityUtil.dpToPx(MApplication.currentApplication(), 30.0)
            )
        )

        // 页面生命周期监听
        CustomSettings.Holder.mSettings.setLiveRoomStatusListener(object : LiveRoomStatusListener {
            override fun onLiveRoomActivityCreate(activity: Activity?) {
                // Finishing the previously tracked activity leaves one screen in place. For
                // example, the launching activity closes once the room activity appears.
                activityRef?.get()?.finish()
                activityRef = WeakReference(activity)
                // Both lookups use safe calls and as?, so a missing view or a view of another type
                // only skips the white title color.
                val headerContainer = activity?.findViewById<View>(R.id.fl_room_top_top_liveroom)
                val titleTextView = headerContainer?.findViewById<View>(R.id.tv_room_top_title) as? TextView
                titleTextView?.setTextColor(Color.WHITE)
            }

            override fun onLiveRoomActivityResume(activity: Activity?) {}
            override fun onLiveRoomActivityPause(activity: Activity?) {}

            override fun onLiveRoomActivityDestroy(activity: Activity?) {
                // Cancelling here stops a late token result from calling back into a room that is
                // gone.
                liveDisposable?.dispose()
                liveDisposable = null
                LoginHelper.releaseAccountService()
                // After a room is created, activityRef points to the room activity. The tracked
                // activity is finished only when it is a LiveActivity.
                if(activityRef?.get() is LiveActivity)
                    activityRef?.get()?.finish()
            }

            override fun onLiveRoomFullDestroyed(roomId: Long) {}
        })

        // 跳转拦截
        CustomSettings.Holder.mSettings.setRedirectPageListener { activity, redirectInfo ->
            handleRedirect(activity, redirectInfo)
        }

        // 自定义登录拦截
        CustomSettings.Holder.mSettings.setCustomLoginListener { context, actionCode, loginStateCallBack ->
            onCustomLogin(true, viewUrl, context, actionCode, loginStateCallBack)
        }
    }

    /**
     * 处理直播间内部的网页跳转拦截
     */
    private fun handleRedirect(activity: Activity?, redirectInfo: RedirectInfo): Boolean {
        // With no tracked activity the redirect returns false and nothing is opened.
        if (activityRef?.get() == null) return false

        // Only content type 1 is handled. Any other type returns true without opening anything.
        if (redirectInfo.getContentType() == 1) {
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, instead of throwing.
            if (redirectInfo.getUrlRedirectInfo().isEnableFloating()) {
                (activityRef?.get() as? FragmentActivity)?.supportFragmentManager
                    ?.beginTransaction()
                    ?.add(
                        LiveWebviewBottomDialog.factory.createDialog(
                            redirectInfo.getUrlRedirectInfo().url
                        ),
                        LiveWebviewBottomDialog.factory.dialogTag()
                    )
                    ?.commitAllowingStateLoss()
            } else {
                // The URL is passed under the "url" key with the WEB operate code, so ItemJumper
                // opens it as a web page.
                val map = HashMap<String, String>()
                map["url"] = redirectInfo.getUrlRedirectInfo().getUrl()

                activityRef?.get()?.let {
                    ItemJumper.jump(
                        it,
                        OperateTypeMapper.WEB.code,
                        Intent(),
                        map
                    )
                }
            }
        }
        return true
    }

    /**
     * 处理 SDK 回调的自定义登录请求
     */
    private fun onCustomLogin(
        flag: Boolean,
        viewUrl: String,
        context: Context?,
        actionCode: Long,
        loginStateCallBack: CustomLoginListener.LoginStateCallBack
    ) {
        // The only caller in this object passes true, so the method always continues past this
        // check here.
        if (!flag) return

        // The live float window is enabled before the login flow starts, whichever branch follows.
        CustomSettings.Holder.mSettings.setOpenLiveFloatWindow(true)

        // With no tracked activity the method returns and loginStateCallBack is never called.
        if (activityRef?.get() != null) {
            // If LoginHelper reports logged in, the token is fetched at once. Otherwise the
            // login page is opened and the result arrives through loginState.
            if (LoginHelper.isLoggedIn()) {
                fetchTokenAndLogin(viewUrl, loginStateCallBack)
            } else {
                // 监听登录页回传的登录结果，再打开登录页
                (activityRef?.get() as? LifecycleOwner)?.let { lifecycleOwner ->
                    loginState = MutableLiveData()
                    // The observer is bound to the room activity's lifecycle. SUCCESS fetches a
                    // token. Any other status reports null to the SDK, and FAILED also shows a
                    // toast. If the activity is not a LifecycleOwner, no observer is registered,
                    // but the login page still opens.
                    loginState.observe(lifecycleOwner) { loginStatus ->
                        if (loginStatus == LoginHelper.LoginStatus.SUCCESS) {
                            fetchTokenAndLogin(viewUrl, loginStateCallBack)
                        } else {
                            loginStateCallBack.onLoginFinished(null)
                            if (loginStatus == LoginHelper.LoginStatus.FAILED) {
                                Toast.makeText(activityRef?.get(), "登录失败，请稍后再试", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
                // The login page opens whether or not an observer was registered.
                activityRef?.get()?.startActivity(
                    Intent(activityRef?.get(), LoginForLiveActivity::class.java)
                )
            }
        }
    }

    // ========================================================================================
    // 公共 API
    // ========================================================================================

    /**
     * 初始化直播 SDK
     */
    @JvmStatic
    fun initSdk(application: Application) {
        // App logging is turned off and the license manager is set up before BDLiveEnv is
        // initialized with the app identity and license files.
        Env.openAppLog(false)
        LicenseManager.init(application)
        BDLiveEnv.init(
            BDLiveConfig.Builder()
                .setApplicationContext(application)
                .setAppId("YOUR_APP_ID")
                .setAppName("示例应用")
                .setAppVersion("4.16.0")
                .setAppRegion("china")
                .setVodLicenseUri("assets:///lic/YOUR_VOD_LICENSE_FILE.lic")
                .setLiveLicenseUri("assets:///lic/YOUR_LIVE_LICENSE_FILE.lic")
                .build()
        )
    }

    /**
     * 获取 Token 并执行登录回调
     */
    private fun fetchTokenAndLogin(viewUrl: String, loginStateCallBack: CustomLoginListener.LoginStateCallBack) {
        // Cancels any earlier request so that only one token result can reach the SDK callback.
        liveDisposable?.dispose()
        liveDisposable = createTokenObservable(viewUrl).subscribe(
            { bean ->
                if (bean != null) loginStateCallBack.onLoginFinished(bean.getToken())
                else {
                    // A null bean is treated like a failure: the SDK gets a null token and a toast
                    // is shown.
                    loginStateCallBack.onLoginFinished(null)
                    Toast.makeText(activityRef?.get(), "登录失败，请稍后再试", Toast.LENGTH_SHORT).show()
                }
            },
            { throwable ->
                loginStateCallBack.onLoginFinished(null)
                // On error the SDK also gets a null token, so its login request is always
                // answered.
                Toast.makeText(activityRef?.get(), "登录失败，请稍后再试", Toast.LENGTH_SHORT).show()
                throwable.printStackTrace()
            }
        )
    }

    /**
     * 进入直播间统一入口
     */
    @JvmStatic
    fun enterLiveRoom(activity: Activity?, viewUrl: String) {
        // 初始化直播
        if (!BDLiveEnv.hasInit()) {
            // A null activity stops here only when the SDK is not yet initialized. If it is
            // initialized, the flow continues, joinRoom later returns early, and the error path
            // does nothing.
            val app = activity?.application ?: return
            initSdk(app)
        }
        activityRef = WeakReference(activity)
        // Callbacks are installed before the token request starts, so they are in place when the
        // room opens.
        configureSdkSettings(viewUrl)

        liveDisposable?.dispose()
        // On success the room is joined. On failure the same viewUrl opens in
        // WebViewPluginActivity and the launching activity is finished, so the user sees the web
        // page instead.
        liveDisposable = createTokenObservable(viewUrl).subscribe(
            { bean -> LiveRoomJoiner.joinRoom(bean) },
            { throwable ->
                activityRef?.get()?.let { ac ->
                    val intent = Intent(ac, WebViewPluginActivity::class.java).apply {
                        putExtra("intent_is_intercept_live", false)
                        putExtra("url", viewUrl)
                    }
                    ac.startActivity(intent)
                    ac.finish()
                }
            }
        )
    }

    /**
     * 嵌套对象封装加入直播间操作
     */
    private object LiveRoomJoiner {
        fun joinRoom(data: LiveTokenBean) {
            // Mode 1 selects PUBLIC and any other value selects CUSTOM; for example, mode 0 gives
            // CUSTOM. isPortrait equal to 1 requests portrait.
            val curMode = if (data.getMode() == 1) TVULiveRoom.TVURoomAuthMode.PUBLIC else TVULiveRoom.TVURoomAuthMode.CUSTOM
            // The mode is computed first, but nothing is joined if the tracked activity is gone.
            if (activityRef?.get() == null) return

            // The SDK cache is cleared before every join.
            TVULiveRoom.clearCache(MApplication.currentApplication())
            TVULiveRoom.joinLiveRoom(
                activityRef?.get(),
                data.getActivityId().toLong(),
                data.getToken(),
                curMode,
                data.isPortrait == 1
            )
        }
    }
}
