/*
 * Drives the store home screen: it requests the home template, publishes it through a LiveData as
 * Loading, then Success or DataError, and also fetches the new-user gift that controls whether the
 * gift area is shown. A home response holding widgets the converter could not parse may raise an
 * update tip, which at most reappears every seven days once dismissed. launchUpdateCheck uses
 * cached timestamps to decide whether to wait and whether to fetch football info.
 * scheduleDelayedChecks posts startup work to the main looper 800 ms later: initialization, an
 * update check, login and a splash ad. onCleared releases nothing itself, so cancelPendingChecks
 * must be called to drop the pending runnable and release the update manager.
 */
package com.meizu.store.newhome2.home

import json.JsonConverter
import startup.StartupInitializer
import network.ApiError
import ad.splash.AdPresenterImpl
import ad.splash.AdViewImpl
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cache.CacheStore
import app.cache.ClickGuard
import app.cache.Logger
import app.cache.PrefKey
import app.store.ApiUrl
import app.store.AppConfig
import app.store.FontScale
import app.update.UpdateManager
import football.FootballMainHelper
import com.meizu.store.activity.WebViewPluginActivity
import com.meizu.store.application.MApplication
import com.meizu.store.login.AccountHelper
import com.meizu.store.login.LoginHelper
import com.meizu.store.login.LoginLinksManager
import com.meizu.store.net.response.football.FootballMainResponse
import com.meizu.store.networkhelper.BaseApiClient
import com.meizu.store.networkhelper.ResultCallback
import com.meizu.store.networkhelper.newuserpresent.NewUserInMainHelper
import com.meizu.store.newhome.home.model.repository.HomeNetworkHelper
import com.meizu.store.newhome2.StoreHomeDataHandler
import com.meizu.store.newhome2.bean.BaseResponse
import com.meizu.store.newhome2.bean.HomeDataBean
import com.meizu.store.newhome2.bean.HomeDataConvertBean
import com.meizu.store.newhome2.bean.NewUserGiftData
import com.meizu.store.bean.userpresent.NewUserGiftInfoBean
import com.meizu.store.newhome2.bean.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import policy.PolicyManager
import lifecycle.ActivityChecker
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * 首页 ViewModel
 *
 * 统一管理：
 * - 主数据模板（加载、错误状态）
 * - 新用户礼物
 * - 延迟初始化任务的调度与释放
 * - 更新检查
 */
class HomeStoreSceneViewModel(application: Application) : AndroidViewModel(application) {

    // ========== Lazy Initialize ==========
    private val helperLazy = lazy { JsonConverter() }

    // ========== 主数据 ==========
    val homeDataLiveData: LiveData<Resource<HomeDataConvertBean>> get() = _homeDataLiveData
    /**
     * Backing store for homeDataLiveData; the getter above only reads it when accessed, so
     * declaring it afterwards is fine.
     */
    private val _homeDataLiveData = MutableLiveData<Resource<HomeDataConvertBean>>()

    private val _newUserGiftLiveData = MutableLiveData<NewUserGiftData>()
    /**
     * Starts false, so the gift area stays hidden until a successful gift response decides
     * otherwise.
     */
    private val _newUserVisibleLiveData = MutableLiveData(false)  // false=默认隐藏

    /** 新用户礼物信息（供 UI 层观察） */
    val newUserGiftLiveData: LiveData<NewUserGiftData> get() = _newUserGiftLiveData
    /** 首页新用户礼物区域是否可见 */
    val newUserVisibleLiveData: LiveData<Boolean> get() = _newUserVisibleLiveData

    /** 上次加载新用户礼物的时间戳（用于 10 分钟窗口检查） */
    private var lastNewUserFetchTime: Long = 0

    /**
     * Public view of the timestamp that launchUpdateCheck compares against its ten-minute window;
     * setting it moves that window.
     */
    var lastNewUserFetchTimeValue: Long
        get() = lastNewUserFetchTime
        set(value) { lastNewUserFetchTime = value }

    /**
     * 从网络加载主数据并转换为 View Data
     * @param context 数据转换上下文
     */
    fun loadHomeData(context: Context) {
        // 设置加载状态
        _homeDataLiveData.value = Resource.Loading()

        // 发起请求
        val params = hashMapOf<String, String>().apply {
            // The version code is sent on every home request.
            this["version"] = AppConfig.versionCode.toString()
            // sid and uid are attached only when isLoggedIn() returns false, so a logged-in
            // request carries only the version.
            if (!LoginHelper.isLoggedIn()) {
                this[PrefKey.SID] = LoginHelper.getSid()
                this[PrefKey.UID] = LoginHelper.getUidString()
            }
        }

        // Loading has already been published above, so observers see Loading before either
        // outcome.
        HomeNetworkHelper().postWithParams(
            ApiUrl.APP_MAIN.getUrl(),
            params,
            object : ResultCallback<BaseResponse<HomeDataBean>> {
                override fun onSuccess(response: BaseResponse<HomeDataBean>) {
                    // The coroutine belongs to viewModelScope, so it is cancelled and publishes
                    // nothing if the ViewModel is cleared before conversion finishes.
                    viewModelScope.launch {
                        // 转换数据
                        val resultBean = StoreHomeDataHandler().convertHomeData(context, response.data)

                        // 回到主线程更新 UI
                        withContext(Dispatchers.Main) {
                            // The tip check runs before Success is posted, and showUpdateTipsIfDue
                            // still applies its seven-day rule.
                            if (resultBean.hadUnParseWidget) {
                                showUpdateTipsIfDue()
                            }
                            _homeDataLiveData.value = Resource.Success(resultBean)
                        }
                    }
                }

                // Any failure replaces earlier data with DataError(-1); no detail from the
                // ApiError is kept.
                override fun onFailure(error: ApiError) {
                    // 错误状态
                    _homeDataLiveData.value = Resource.DataError(-1)
                }
            }
        )

        // The gift request starts immediately after the home request is sent and does not wait for
        // its result.
        fetchNewUserGift()
    }

    /**
     * 从网络加载新用户礼物数据
     */
    fun fetchNewUserGift() {
        // Unlike the home request, sid and uid are always sent here, whatever the login state.
        val params = hashMapOf<String, String>().apply {
            this[PrefKey.SID] = LoginHelper.getSid()
            this[PrefKey.UID] = LoginHelper.getUidString()
        }

        NewUserInMainHelper().postWithParams(
            ApiUrl.APP_GET_NEW_PRESENT_MAIN.getUrl(),
            params,
            object : ResultCallback<BaseResponse<NewUserGiftData>> {
                // The timestamp is refreshed on every success, even when the response carries no
                // data.
                override fun onSuccess(response: BaseResponse<NewUserGiftData>) {
                    // 记录最近一次更新时间（用于 10 分钟窗口检查）
                    lastNewUserFetchTime = System.currentTimeMillis()

                    // A null data field leaves both gift LiveData values unchanged.
                    response.data?.let { giftData ->
                        // 可见性控制：大字体模式下隐藏
                        _newUserVisibleLiveData.value = !FontScale.isLargeFont() && giftData.newUser && giftData.giftInfo?.icon != null
                        _newUserGiftLiveData.value = giftData
                    }
                }

                // A failure updates neither the timestamp nor any LiveData, so the ten-minute
                // check keeps using the last successful time.
                override fun onFailure(error: ApiError) {
                    // 忽略失败
                }
            }
        )
    }

    /**
     * 检查是否需要显示更新提示（7天间隔）
     */
    fun showUpdateTipsIfDue() {
        // A stored 0 means the tip has never been dismissed, so it is shown at once.
        val last = CacheStore.getLong(PrefKey.LAST_SHOW_UPDATE_TIPS_TIME, 0L)
        // Example: dismissed 8 days ago gives 691,200,000 ms > 604,800,000, so the tip shows;
        // exactly 7 days is not greater and does not. Showing records no time.
        if (last == 0L || (System.currentTimeMillis() - last) > tipsIntervalMillis) {
            _updateTipsLiveData.value = true
        }
    }

    /**
     * Only dismissal stores a timestamp, which starts the next seven-day window.
     */
    fun dismissUpdateTips() {
        CacheStore.putLong(PrefKey.LAST_SHOW_UPDATE_TIPS_TIME, System.currentTimeMillis())
        _updateTipsLiveData.value = false
    }

    /**
     * 打开新用户礼物专属页面
     */
    fun openGiftPage(view: View, newUserGiftInfo: NewUserGiftInfoBean) {
        // Taps that ClickGuard rejects are dropped, so quick repeated taps do not open several
        // pages.
        if (!ClickGuard.isAllowed()) return

        // The view's own context starts the activity, with the gift's jumpUrl under the "url"
        // extra.
        val intent = Intent(view.context, WebViewPluginActivity::class.java)
        intent.putExtra("url", newUserGiftInfo.jumpUrl)
        view.context.startActivity(intent)
    }

    // ========== 足球相关 ==========
    val iconLiveData: LiveData<Drawable?> get() = _iconLiveData
    val footballLiveData: LiveData<FootballMainResponse> get() = _footballLiveData

    private val _iconLiveData = MutableLiveData<Drawable?>(null)
    private val _footballLiveData = MutableLiveData<FootballMainResponse>()

    /**
     * 请求足球相关信息
     */
    fun fetchFootballInfo() {
        // The check time is saved before the request is sent, so a failed request still counts as
        // today's check in launchUpdateCheck.
        val apiClient: BaseApiClient<FootballMainResponse> = FootballMainHelper()
        CacheStore.putLong(PrefKey.LAST_CHECK_FOOTBALL_TIME, System.currentTimeMillis())
        apiClient.postWithParams(
            ApiUrl.APP_FOOTBALL_MAIN.getUrl(),
            null,
            object : ResultCallback<FootballMainResponse> {
                override fun onFailure(error: ApiError) {}

                override fun onSuccess(response: FootballMainResponse) {
                    // A response is published only when data.isOpen is true; otherwise observers
                    // keep the earlier value.
                    if (response.data?.isOpen == true) {
                        _footballLiveData.value = response
                    }
                }
            }
        )
        Logger.logVerboseTagged("HomeStoreScene", "call getFootballlInfo")
    }

    // ========== 启动检查 ==========
    private val _updateTipsLiveData = MutableLiveData(false)
    /**
     * MutableSharedFlow() has no replay buffer, so only collectors already subscribed when a value
     * is emitted receive it.
     */
    private val updateTipsSharedFlow = MutableSharedFlow<Boolean>()
    val updateTipsFlow: SharedFlow<Boolean> = updateTipsSharedFlow.asSharedFlow()

    /** 是否显示更新提示 */
    val updateTipsLiveData: LiveData<Boolean> get() = _updateTipsLiveData

    /**
     * 启动检查流程
     *
     * - 未记录更新检查时间或已打开过魅族 App 时：延迟 900ms
     * - 今天尚未拉取足球信息时：延迟 900ms 后拉取
     * - 否则距上次加载新用户礼物超过 10 分钟时：延迟 900ms
     */
    fun launchUpdateCheck() {
        // Its delays are cancelled together with viewModelScope when the ViewModel is cleared.
        viewModelScope.launch {
            val lastUpdateTime = CacheStore.getLong(PrefKey.LAST_CHECK_UPDATE_TIME, 0L)
            val lastFootballTime = CacheStore.getLong(PrefKey.LAST_CHECK_FOOTBALL_TIME, 0L)

            // Local midnight today, used to decide whether football info was already fetched
            // today.
            val calendar = Calendar.getInstance().apply {
                time = Date()
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val startOfDay = calendar.timeInMillis

            // The first branch wins: with no stored update time or the opened flag set, the
            // coroutine only waits and fetches nothing.
            if (lastUpdateTime == 0L || CacheStore.getBoolean(PrefKey.MZ_APP_HAS_OPENED, false)) {
                delay(900L)
            } else if (lastFootballTime - startOfDay < 0 || lastFootballTime == 0L) {
                delay(900L)
                fetchFootballInfo()
            } else {
                // 距离上次加载新用户礼物已超过 10 分钟
                val elapsed = System.currentTimeMillis() - lastNewUserFetchTime
                val tenMinutesMs = TimeUnit.MINUTES.toMillis(10L)
                if (elapsed > tenMinutesMs) {
                    delay(900L)
                }
            }
        }
    }

    // ========== 延迟初始化 ==========
    private var handler: Handler? = null
    /**
     * Kept so that a rescheduled or cancelled check can remove the exact runnable that was posted.
     */
    private var pendingRunnable: Runnable? = null

    // ========== 更新检查 ==========
    private var updateManager: UpdateManager? = null

    /**
     * Nothing is released here; the handler callback and updateManager are freed only by
     * cancelPendingChecks.
     */
    override fun onCleared() {
        super.onCleared()
    }

    /**
     * 安排延迟任务：800ms 后执行
     *
     * @param activity 宿主 Activity
     */
    fun scheduleDelayedChecks(activity: Activity) {
        // The handler is created lazily on the main looper and reused until cancelPendingChecks
        // clears it.
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }

        // 清除已排队的回调，保证幂等
        pendingRunnable?.let { handler?.removeCallbacks(it) }

        pendingRunnable = Runnable {
            performDelayedChecks(activity)
        }

        // The runnable holds the activity until it runs or is removed, which happens 800 ms after
        // the latest call.
        handler?.postDelayed(pendingRunnable!!, 800)
    }

    /**
     * 执行延迟检查任务列表
     * @param activity 宿主 Activity
     */
    private fun performDelayedChecks(activity: Activity) {

        // Startup initialization and cached login links are loaded first, before the update check
        // and login.
        StartupInitializer.init(MApplication.getApp())

        LoginLinksManager.loadLinksFromCache()

        // 更新检查
        updateManager = UpdateManager(false).also {
            // The flow is attached before checkUpdate so that results reach updateTipsFlow.
            it.setResultFlow(updateTipsSharedFlow)
            it.checkUpdate(activity)
        }

        // 登录（协议全部同意后）
        if (PolicyManager.PolicyState.instance.isAllAgreed()) {
            // The account-change check runs before login, and both run only once every policy is
            // agreed.
            LoginHelper.checkAccountChanged()
            LoginHelper.login(activity, false)
        }

        // 开屏广告
        if (ActivityChecker.isActivityAllowed(activity)) {
            // The splash ad starts only if ActivityChecker allows the activity; the presenter is
            // built around the ad view before startAd.
            AdViewImpl(activity).also {
                AdPresenterImpl(it)
                it.startAd()
            }
        }

        // The account listener is set up last, whatever the policy state.
        AccountHelper.initAccountListener()
    }

    /**
     * 取消所有延迟任务并释放资源
     */
    fun cancelPendingChecks() {
        // The manager is released and the callback removed; clearing handler means the next
        // schedule call creates a new one.
        updateManager?.release()
        pendingRunnable?.let { handler?.removeCallbacks(it) }
        handler = null
        pendingRunnable = null
    }

    /**
     * Lets the UI override the visibility worked out from the gift response.
     */
    fun setNewUserVisible(isShow: Boolean) {
        _newUserVisibleLiveData.value = isShow
    }

    /**
     * tipsIntervalMillis is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
     */
    companion object {
        /** 更新提示显示周期（7天） */
        private const val tipsIntervalMillis = 7 * 24 * 60 * 60 * 1000L
    }
}
