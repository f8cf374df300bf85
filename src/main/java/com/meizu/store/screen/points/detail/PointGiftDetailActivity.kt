/*
 * Shows a points-gift detail screen: a WebView renders the gift page for goodsId, while a
 * presenter handed in through setPresenter loads the gift detail and the default address and
 * answers through the PointGiftDetailView callbacks. onCreate must inflate the binding before
 * initView, initPresenter and setListener, because each of them reads views through it. initView
 * also creates the confirm dialog that later results fill in. Each detail result sets the exchange
 * button's text and state, and a sale date still ahead starts a per-second countdown that
 * refetches when it ends. A new intent swaps in another gift.
 */
package com.meizu.store.screen.points.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.cache.ClickGuard
import app.cache.Result2
import app.cache.RuntimeInitializer
import cache.hideKeyboardFromView
import finance.PointGiftDetailPresenter
import finance.PointGiftDetailView
import finance.UpdateFlowHelper
import base.web.CommonWebView
import com.meizu.store.R
import com.meizu.store.activity.BaseActivity
import com.meizu.store.bean.address.UserAddressBean
import com.meizu.store.databinding.ActivityPointGiftDetailBinding
import com.meizu.store.login.LoginHelper
import com.meizu.store.net.response.points.GiftDetailBean
import com.meizu.store.screen.points.exchangeDialog.PointGiftConfirmDialog
import com.meizu.store.screen.points.record.PointGiftRecordActivity
import com.meizu.store.widget.ToastBuilder
import kotlin.jvm.JvmField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Seconds
import org.joda.time.format.DateTimeFormat

class PointGiftDetailActivity : BaseActivity(), PointGiftDetailView {
    /**
     * Cached so the dialog rebuilt after a successful exchange can be given the address again.
     */
    private var userAddress: UserAddressBean? = null
    private var confirmDialog: PointGiftConfirmDialog? = null
    private var giftDetail: GiftDetailBean? = null
    /**
     * Holds the single running sale countdown. showPendingSale checks it before starting another,
     * and onDestroy cancels it.
     */
    private var countdownJob: Job? = null

    private var binding: com.meizu.store.databinding.ActivityPointGiftDetailBinding? = null


    /**
     * Assigned only in setPresenter. Until then it is null, and every presenter?. call is silently
     * skipped.
     */
    private var presenter: UpdateFlowHelper? = null

    /**
     * Tracks the current status bar icon mode, so setStatusBarDarkIcon is called only when the
     * threshold is crossed.
     */
    private var statusBarDark = false

    private val tag: String = PointGiftDetailActivity::class.java.simpleName

    /**
     * -1 means no gift. The value is read from the "goods_id" extra in initPresenter and
     * onNewIntent.
     */
    @JvmField
    var goodsId = -1

    /**
     * Registered for page scripts under the name "androids" in initPresenter.
     */
    inner class JsBridge {

        @JavascriptInterface
        fun jsmeizu(link: String) {
        }

    }

    /**
     * The %s placeholder receives goodsId as decimal text, so id 42 ends the path in
     * "/exchange/42".
     */
    private var urlTemplate = "https://www.store.example/exchange/%s"

    /**
     * 滚动多少之后，Banner变
     */
    private val scrollThreshold = 750f


    /**
     * The status bar spacer gets the real status bar height because onCreate lays the window out
     * fullscreen. The bars start fully transparent and fade in with scrolling. The bottom bar
     * stays hidden until the page finishes loading.
     */
    private fun initView() {
        binding?.statusBarView?.let {
            val params = it.layoutParams as? ConstraintLayout.LayoutParams
            params?.height = RuntimeInitializer.getStatusBarHeight(this)
        }
        binding?.bottomBar?.visibility = View.GONE
        binding?.statusBarView?.alpha = 0f
        binding?.titleBar?.alpha = 0f
        confirmDialog = PointGiftConfirmDialog.newInstance()
        // The WebView is made non-focusable and focus is parked on the spacer, so the page does
        // not pull up the keyboard on open.
        binding?.webView?.isFocusable = false
        binding?.webView?.hideKeyboardFromView()
        binding?.statusBarView?.requestFocus()
    }

    private fun setListener() {
        binding?.webView?.setOnWebChangeListener(object : CommonWebView.WebChangeListener {
            override fun onProgress(progress: Int) {
                // Once loading reaches 100 the bottom bar is shown, and nothing here hides it
                // again.
                if (progress >= 100) {
                    binding?.bottomBar?.visibility = View.VISIBLE
                }
            }

            override fun shouldOverrideUrl(url: String?): Boolean {
                return false
            }

            override fun onImageLongPress(imagePath: String?): Boolean {
                return false
            }

            override fun onTitleChanged(title: String?) {

            }

            override fun onFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                return false
            }

            override fun onPageError(request: WebResourceRequest?, error: WebResourceError?) {

            }
        })

        // The scroll ratio is scrollY / 750. For example, scrollY 375 gives 0.5. progress clamps
        // this ratio to 0..1 for the icon decision.
        binding?.webView?.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            var progress = scrollY.toFloat() / scrollThreshold
            if (progress >= 1f) {
                progress = 1f
            } else if (progress <= 0f) {
                progress = 0f
            }
            // Both alphas take the raw ratio rather than the clamped progress.
            binding?.statusBarView?.alpha = scrollY.toFloat() / scrollThreshold
            binding?.titleBar?.alpha = scrollY.toFloat() / scrollThreshold

            // In night mode the icon colour is left as it is.
            if (isNightMode()) {
                return@setOnScrollChangeListener
            }

            // 0.7 corresponds to scrollY 525. For example, scrollY 600 gives 0.8 and switches to
            // dark icons. At exactly 525 neither branch runs, so the current mode stays.
            if (progress > 0.7f && !statusBarDark) {
                RuntimeInitializer.setStatusBarDarkIcon(this, true)
                statusBarDark = true
            }
            if (progress < 0.7f && statusBarDark) {
                RuntimeInitializer.setStatusBarDarkIcon(this, false)
                statusBarDark = false
            }
        }
        // Login is checked first, then ClickGuard throttles repeated taps, and only then is the
        // dialog shown.
        binding?.exchangeButton?.setOnClickListener {
            if (LoginHelper.needLogin()) {
                LoginHelper.login(this, true)
                return@setOnClickListener
            }
            if (!ClickGuard.isClickAllowed()) {
                return@setOnClickListener
            }
            confirmDialog?.show(
                supportFragmentManager,
                PointGiftConfirmDialog.getLogTag()
            )
        }
        binding?.backButton?.setOnClickListener { onBackPressed() }
        binding?.titleBackButton?.setOnClickListener { onBackPressed() }
    }


    /**
     * A missing intent or extra yields -1. The presenter is constructed with this view, and the
     * presenter field is only usable if setPresenter has run by the time the loads below are
     * called.
     */
    private fun initPresenter() {
        goodsId = intent?.getIntExtra("goods_id", -1) ?: -1

        PointGiftDetailPresenter(this)
        binding?.webView?.addJavascriptInterface(JsBridge(), "androids")
        val url = String.format(urlTemplate, this.goodsId.toString())
        binding?.webView?.loadUrl(url)
        presenter?.loadGiftDetail(this.goodsId)

        // 获取默认地址
        presenter?.loadDefaultAddress()
    }

    // 倒计时 Kotlin Flow 实现
    private fun startCountdown(
        times: Int,
        scope: CoroutineScope,
        onStart: () -> Unit = {},
        onFinish: () -> Unit = {},
        onTick: (Int) -> Unit = {}
    ): Job =
        flow {
            // Emits times, times-1, ..., 1 one second apart, so onFinish fires about `times`
            // seconds after the start. For example, times 3 emits 3, 2, 1 and finishes after about
            // 3 s. times 0 emits nothing and finishes at once. onCompletion also runs when the job
            // is cancelled.
            for (i in times downTo 1) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.Main)
            .onStart { onStart() }
            .onCompletion { onFinish() }
            .onEach { onTick(it) }
            .launchIn(scope)




    /**
     * 展示待售的时间
     */
    private fun showPendingSale(saleDateStr: String, serverTime: Long?): Boolean {
        // Returns true only when the sale is still ahead and the button has been set to the
        // pending state. Any exception, such as a date in another format, returns false, and the
        // caller then falls through to the normal states.
        try {
            // The server timestamp from the result is preferred, and the device clock is used only
            // when it is absent.
            val now = if (serverTime != null) {
                DateTime(serverTime)
            } else {
                DateTime()
            }

            val saleDate = DateTime.parse(saleDateStr, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"))
            val isPending = now.isBefore(saleDate)
            if (isPending) {
                // This is true when there is no job or the last one has finished or was cancelled,
                // so repeated detail results do not start a second countdown.
                if (countdownJob?.isActive != true) {
                    // Whole seconds until the sale. For example, now 12:00:00 and a sale at
                    // 12:00:10 give times 10.
                    countdownJob = startCountdown(
                        times = Seconds.secondsBetween(now, saleDate).seconds,
                        scope = lifecycleScope,
                        onFinish = {
                            // 倒计时结束，重新获取接口
                            lifecycleScope.launch {
                                // One second after the countdown ends, the detail is refetched and
                                // the page reloaded. The new result runs showPendingSale again,
                                // which now finds the sale started.
                                delay(1000)
                                presenter?.loadGiftDetail(goodsId)
                                binding?.webView?.reload()
                            }
                        }
                    )
                }
                binding?.exchangeButton?.text = "即将开售"
                binding?.exchangeButton?.isSelected = false
                binding?.exchangeButton?.isEnabled = false
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }
    /**
     * Only a success replaces the cached address and the dialog's address. Other results leave the
     * previous values.
     */
    override fun onAddressResult(result: Result2<UserAddressBean>) {
        when (result) {
            is Result2.SuccessResult -> {
                userAddress = result.data
                confirmDialog?.setDefaultAddress(result.data)
            }
            else -> {}
        }
    }

    /**
     * Only success results are handled. A status other than the three below leaves the button as
     * it was.
     */
    override fun onGiftDetailResult(result: Result2<GiftDetailBean>) {
        when (result) {
            is Result2.SuccessResult -> {
                val detail = result.data
                giftDetail = detail
                confirmDialog?.setGiftData(detail, presenter)
                when (detail?.exchangeStatus) {
                    "EXCHANGE" -> {
                        val saleDate = giftDetail?.saleDate
                        // A sale date still in the future takes precedence over stock, and the
                        // pending state is kept.
                        if (saleDate != null && showPendingSale(saleDate, result.timestamp)) {
                            return
                        }
                        // A null stock counts as 0, so the button shows sold out and is disabled.
                        val stock = detail?.stock ?: 0
                        if (stock <= 0) {
                            binding?.exchangeButton?.isEnabled = false
                            binding?.exchangeButton?.text = "已兑完"
                        } else {
                            binding?.exchangeButton?.isEnabled = true
                        /** 显示立即兑换 */
                            binding?.exchangeButton?.isSelected = true
                            binding?.exchangeButton?.text = "立即兑换"
                        }
                    }

                    "POINT_LACK" -> {
                        binding?.exchangeButton?.isEnabled = false
                        binding?.exchangeButton?.isSelected = false
                        // Insufficient points disables the button and shows the label from the
                        // point string resource.
                        binding?.exchangeButton?.text = getString(R.string.point)
                    }

                    "EXCHANGE_COMPLETED" -> {
                        val saleDate = giftDetail?.saleDate
                        if (saleDate != null && showPendingSale(saleDate, result.timestamp)) {
                            return
                        }
                        binding?.exchangeButton?.isSelected = true
                        binding?.exchangeButton?.text = "立即兑换"
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * NonComparableResult is treated as in progress and shows loading. Success and error both
     * dismiss the loading.
     */
    override fun onExchangeResult(result: Result2<Any>) {
        when (result) {
            is Result2.SuccessResult -> {
                dismissLoading()
                startActivity(Intent(this, PointGiftRecordActivity::class.java))
                confirmDialog?.dismissAllowingStateLoss()
                // The fresh dialog gets the cached address right away. Its gift data arrives only
                // when the detail result requested next calls setGiftData.
                confirmDialog = PointGiftConfirmDialog.newInstance()
                confirmDialog?.setDefaultAddress(userAddress)
                presenter?.loadGiftDetail(goodsId)
                binding?.webView?.reload()
            }

            is Result2.ErrorResult -> {
                dismissLoading()
                ToastBuilder.make(this, result.message ?: "未知错误").show()
            }

            is Result2.NonComparableResult -> {
                showLoading(false)
            }

            else -> {}
        }
    }

    /**
     * This is the only place the presenter field is assigned.
     */
    override fun setPresenter(presenter: UpdateFlowHelper) {
        this.presenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content is laid out behind the status bar, which is why initView sizes the spacer
        // view.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        binding = com.meizu.store.databinding.ActivityPointGiftDetailBinding.inflate(
            layoutInflater
        )
        setContentView(binding?.root)
        initView()
        initPresenter()
        setListener()
        applyWindowInsets(window.decorView, false, true, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so onTick and onFinish no longer run for this screen.
        countdownJob?.cancel()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        val newGoodsId = intent?.getIntExtra("goods_id", -1) ?: -1
        // A missing or negative id is ignored, and the current gift stays on screen.
        if (newGoodsId < 0) {
            return
        }
        this.goodsId = newGoodsId
        var url = String.format(this.urlTemplate, this.goodsId.toString())

        binding?.webView?.loadUrl(url)
        presenter?.loadGiftDetail(this.goodsId)

        // The stored intent is replaced with an empty one, so getIntent no longer carries this
        // goods_id.
        this.setIntent(Intent())
    }

}
