/*
 * Shows a web page for choosing a delivery address in a WebView and hands the user's choice back
 * to the calling screen as an activity result. onCreate inflates the layout, runs setupWebView
 * (which calls configureWebSettings), and only then loads the url extra. Because of that order,
 * every setting and the MzAddressChoose bridge are in place before the first request. The page
 * reports a pick by calling chooseAddress on the bridge, which returns four extras with RESULT_OK
 * and finishes. Back and the home button first step back through the WebView history before
 * leaving the screen.
 */
package com.meizu.store.screen.points.address

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.store.AppUrl
import app.store.DeviceInfo
import com.meizu.store.activity.BaseActionBarActivity
import com.meizu.store.databinding.ActivityChooseAddressBinding

/**
 * 积分商城地址选择页面Activity
 * - 包含WebView用于承载积分商城地址选择页面
 */
class ChooseAddressActivity : BaseActionBarActivity() {
    private val tag = ChooseAddressActivity::class.java.simpleName

    /**
     * Kept after onCreate so the WebViewClient can reload the starting page. It stays null if the
     * launching intent has no url extra, and then nothing is ever loaded.
     */
    private var url: String? = null
    private var hostContext: Context? = null
    private var binding: ActivityChooseAddressBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChooseAddressBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        hostContext = this

        // 初始化 WebView 设置
        if (binding?.webView != null) {
            setupWebView()
        }

        // 获取 URL，并加载
        url = intent.getStringExtra("url")
        loadUrl(url)
    }

    // 加载 URL
    private fun loadUrl(url: String?) {
        // A null URL is ignored, leaving the WebView blank.
        url?.let {
            binding?.webView?.loadUrl(it)
        }
    }


    private fun getDeviceBrand(): String {
        return Build.BRAND
    }

    private fun getDeviceModel(): String {
        return Build.MODEL
    }

    /**
     * These tokens are joined in configureWebSettings into name/value pairs of the user agent
     * suffix, separated by slash and space.
     */
    private val appName = "MzmApp"

    private val flymeAppName = "FlymePreApp"


    private val versionCodeKey = "AppVersionCode"

    private val deviceBrandKey = "DeviceBrand"

    private val deviceModelKey = "DeviceModel"

    private val slash = "/"

    private val space = " "

    /**
     * 配置 WebView 设置
     */
    private fun setupWebView() {
        // 获取 WebView 实例
        val webView = binding?.webView!! // 从 binding 中获取 WebView 实例
        // 设置 WebSettings
        val settings: WebSettings = webView.settings
        // These values are set first. configureWebSettings, called right after, sets several of
        // the same properties again (built-in zoom controls, wide viewport, cache mode,
        // JavaScript, storage, file access), so its values are the ones in effect.
        settings.apply {
            // 1. 允许文件访问
            allowFileAccess = true           // 允许通过 file:// 协议访问文件系统
            allowFileAccessFromFileURLs = false  // 禁止 file:// URL 访问其他 file:// URL
            allowUniversalAccessFromFileURLs = false  // 禁止跨域访问

            // 2. 禁用缩放控制
            builtInZoomControls = false  // 禁用内建缩放控制

            // 3. 加载设置
            cacheMode = WebSettings.LOAD_DEFAULT  // 设置为默认缓存模式
            databaseEnabled = true  // 启用 WebView 数据库支持

            // 4. 设置默认缩放
            defaultZoom = WebSettings.ZoomDensity.MEDIUM  // 默认缩放密度为 MEDIUM

            // 5. 禁用缩放显示控制
            displayZoomControls = false  // 禁用缩放控制显示

            // 6. 启用 DOM 存储
            domStorageEnabled = true  // 启用 DOM 存储支持

            // 7. 启用 JavaScript
            javaScriptEnabled = true  // 启用 JavaScript 支持

            // 8. 页面加载模式
            loadWithOverviewMode = true  // 页面加载适应屏幕大小
            useWideViewPort = true  // 启用宽视图（适配不同设备屏幕）
        }
        configureWebSettings(binding!!.webView, settings)
        // 9. 设置自定义 WebChromeClient 来监听标题变化
        binding?.webView?.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // 每当网页标题改变时，更新标题
                updateTitle(title)
            }
        }

        // 10. 设置自定义 WebViewClient 来拦截地址选择页的跳转
        binding?.webView?.webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(
                view: WebView,
                url: String
            ): WebResourceResponse? {
                // 可以在这里拦截请求并做处理
                return super.shouldInterceptRequest(view, url)
            }

            // A URL containing the APP_CHOOSE_ADDRESS_URL string is not followed. The WebView
            // instead reloads the URL it was opened with, so a link to that address plus query
            // parameters sends the user back to the intent's url. Returning true marks the
            // navigation as handled; false lets the WebView load every other link itself.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                val appChooseAddressUrl = AppUrl.APP_CHOOSE_ADDRESS_URL.url
                if (url.contains(appChooseAddressUrl)) {
                    // 重新加载初始传入的 URL
                    loadUrl(this@ChooseAddressActivity.url)
                    return true
                }
                // 如果页面内跳转仍然在WebView内进行，则返回false
                return false
            }
        }
    }

    /**
     * Updates the action bar title when the page title is received/changed
     *
     * @param title
     */
    protected fun updateTitle(title: String?) {
        // A title received once finish() has been called is dropped instead of touching the action
        // bar.
        if (!isFinishing) {
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.C(title)
            }
        }
    }

    protected fun configureWebSettings(webView: WebView, settings: WebSettings) {
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true

        // 夜间模式下为 WebView 应用暗色模式
        val config = this.resources.configuration
        applyDarkMode(config, settings)

        // 设置initialScale(屏幕适配)

        val densityDpi = this.resources.displayMetrics.densityDpi
        // The initial scale is a percentage picked by screen density. DENSITY_HIGH gets 94,
        // DENSITY_MEDIUM gets 68, and every other density, including xhdpi and above, gets 80.
        when (densityDpi) {
            DisplayMetrics.DENSITY_HIGH -> {
                //设置初始缩放比例
                webView.setInitialScale(94)
            }

            DisplayMetrics.DENSITY_MEDIUM -> {
                //设置初始缩放比例
                webView.setInitialScale(68)
            }

            else -> {
                //设置初始缩放比例
                webView.setInitialScale(80)
            }
        }
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.javaScriptEnabled = true

        // WebView 个性化标识（UA）
        val userAgentString = StringBuilder()
        // The builder yields, for example, "MzmApp/4.16.0 FlymePreApp/4.16.0 AppVersionCode/5500
        // MzChannel/flyme DeviceBrand/<brand> DeviceModel/<model>". The FlymePreApp pair appears
        // only when DeviceInfo.accountAppInstalled is true.
        userAgentString.append(appName).append(slash).append("4.16.0")
        if (DeviceInfo.accountAppInstalled) {
            userAgentString.append(space).append(flymeAppName).append(slash)
                .append("4.16.0")
        }

        val postfixUserAgent =
            userAgentString.append(space).append(versionCodeKey).append(slash)
                .append(5500).append(" MzChannel/")
                .append("flyme").append(space).append(deviceBrandKey)
                .append(slash).append(getDeviceBrand()).append(space).append(deviceModelKey)
                .append(slash).append(getDeviceModel())
        // The suffix is appended to the WebView's current agent with one space, so the default
        // browser tokens stay at the front.
        settings.userAgentString = settings.userAgentString + space + postfixUserAgent
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.saveFormData = false
        settings.allowFileAccess = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.displayZoomControls = false
        settings.textZoom = 100

        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false

        // Exposes a new AddressChooseBridge to page JavaScript as window.MzAddressChoose. Only
        // methods marked @JavascriptInterface can be called from the page.
        webView.addJavascriptInterface(AddressChooseBridge(), "MzAddressChoose")
    }

    private fun isNightMode(configuration: Configuration): Boolean {
        // uiMode packs several flags, so the night bits are masked out first.
        // UI_MODE_NIGHT_UNDEFINED and UI_MODE_NIGHT_NO both count as day.
        val currentNightMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Follows the system night setting only at setup time. API 33 and up toggles algorithmic
     * darkening, API 29 to 32 uses forceDark, and older versions are left unchanged.
     */
    private fun applyDarkMode(config: Configuration, settings: WebSettings) {
        val nightModeOn = isNightMode(config)
        if (nightModeOn) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                settings.setAlgorithmicDarkeningAllowed(true)
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                settings.forceDark = WebSettings.FORCE_DARK_ON
            }

            // Returning here keeps the night branch from falling through to the day settings
            // below.
            return
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            settings.setAlgorithmicDarkeningAllowed(false)
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            settings.forceDark = WebSettings.FORCE_DARK_OFF
        }
    }

    protected override fun isHomeUpEnabled(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // A page with WebView history goes back one entry. Only when there is no history, or no
        // binding, does the activity's own back handling run.
        if (binding?.webView != null && binding!!.webView.canGoBack()) {
            binding?.webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Called by the page through window.MzAddressChoose.chooseAddress(addressId, receiver,
     * telNumber, address). Each argument is stored under the extra key of the same name, the
     * result is RESULT_OK, and the activity finishes. Null arguments are put as null extras.
     */
    inner class AddressChooseBridge {
        @JavascriptInterface
        fun chooseAddress(addressId: String?, receiver: String?, telNumber: String?, address: String?) {
            val intent = Intent()
            intent.putExtra("addressId", addressId)
            intent.putExtra("receiver", receiver)
            intent.putExtra("telNumber", telNumber)
            intent.putExtra("address", address)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * 在 onDestroy 中移除 JS bridge
     */
    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy. The name must match the one given to addJavascriptInterface,
        // or the bridge stays registered.
        binding?.webView?.removeJavascriptInterface("MzAddressChoose")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's up button reuses onBackPressed, so it also walks the WebView history
        // before closing the screen.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
