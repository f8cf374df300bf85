/*
 * Sets up a WebView subclass once at construction. JavaScript and DOM storage are turned on, zoom
 * and scrollbars are turned off, and dark mode follows the current configuration. The user agent
 * is extended with the app version, channel and device details. The chrome and view clients are
 * built with this view, and the chrome client reaches its private listener and resize flag through
 * the companion's static accessors. A host-set WebChangeListener receives progress, title, file
 * chooser and image long press events.
 */
package base.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.store.AppConfig
import app.store.DeviceInfo
import app.cache.DarkModeHelper
import java.lang.ref.WeakReference

/**
 * A null context throws NullPointerException at the !! before the WebView is built.
 */
class CommonWebView(context: Context?, attrs: AttributeSet?) : WebView(context!!, attrs) {

    private var activityRef: WeakReference<Activity>? = null
    private val appName = "MzmApp"
    private val deviceBrandKey = "DeviceBrand"
    private val deviceModelKey = "DeviceModel"
    private var settings: WebSettings? = null
    private val longPressRunnable = Runnable { handleLongPress(this) }
    /**
     * Both clients are created here and installed at the end of initWebView; assigning these vars
     * later does not reinstall them.
     */
    var mWebChromeClient: WebChromeClient = CommonWebChromeClient(this)
    var mWebViewClient: WebViewClient = CommonWebViewClient(this)
    private var onWebChangeListener: WebChangeListener? = null
    /**
     * Starts true so the first load reaching 100 percent triggers one height measurement in
     * CommonWebChromeClient.
     */
    private var resizePending = true
    private val preAppName = "FlymePreApp"
    private val separator = " "
    private val slash = "/"
    private val versionCodeKey = "AppVersionCode"

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this block must stay below
     * the fields above; if it ran earlier, initWebView would read the key strings and both clients
     * as null.
     */
    init {
        initWebView()
    }

    @SuppressLint("ObsoleteSdkInt", "SetJavaScriptEnabled")
    private fun initWebView() {
        this.settings = getSettings()
        val s = this.settings!!
        s.setSupportZoom(false)
        s.setBuiltInZoomControls(false)
        s.setDefaultTextEncodingName("utf-8")
        s.setJavaScriptEnabled(true)
        s.setDefaultFontSize(16)
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        DarkModeHelper.applyWebDarkMode(resources.configuration, s)
        val builder = StringBuilder()
        builder.append(appName).append("/").append(AppConfig.versionName)
        // When ScreenUtil's check is true, an extra preAppName/versionName token follows the first
        // one.
        if (util.ScreenUtil.isFlymePreApp()) {
            builder.append(separator).append(preAppName).append("/").append(AppConfig.versionName)
        }
        // The appended text reads appName/versionName AppVersionCode/versionCode MzChannel/channel
        // DeviceBrand/Build.BRAND DeviceModel/Build.MODEL, joined by single spaces. It is added
        // after a space to the WebView's default agent.
        val userAgentBuilder = builder.append(separator).append(versionCodeKey).append("/").append(AppConfig.versionCode).append(" MzChannel/").append(AppConfig.channel).append(separator).append(deviceBrandKey).append(slash).append(deviceBrand).append(separator).append(deviceModelKey).append(slash).append(deviceModel)
        s.setUserAgentString(s.getUserAgentString() + separator + userAgentBuilder)
        s.setJavaScriptCanOpenWindowsAutomatically(true)
        s.setSaveFormData(false)
        // Pages loaded from file URLs are allowed, but their scripts cannot read other file URLs
        // or other origins.
        s.setAllowFileAccess(true)
        s.setAllowFileAccessFromFileURLs(false)
        s.setAllowUniversalAccessFromFileURLs(false)
        setVerticalScrollBarEnabled(false)
        setVerticalScrollbarOverlay(false)
        setHorizontalScrollBarEnabled(false)
        setHorizontalScrollbarOverlay(false)
        setOverScrollMode(OVER_SCROLL_NEVER)
        setFocusable(true)
        requestFocus()
        @Suppress("DEPRECATION")
        setHorizontalScrollBarEnabled(false)
        isDrawingCacheEnabled = true
        s.setMixedContentMode(s.getMixedContentMode())
        s.setLoadsImagesAutomatically(true)
        s.setDomStorageEnabled(true)
        setWebViewClient(this.mWebViewClient)
        setWebChromeClient(this.mWebChromeClient)
    }

    private val deviceBrand: String
        get() = Build.BRAND

    private val deviceModel: String
        get() = Build.MODEL

    /**
     * Reapplies dark mode to the stored settings so that a night mode switch takes effect on the
     * shown page; it is skipped while settings has not been stored yet.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (newConfig != null) {
            val s = settings
            if (s != null) {
                DarkModeHelper.applyWebDarkMode(newConfig, s)
            }
        }
    }

    fun setCustomViewInter(showCustomViewInter: CustomViewInter?) {}

    fun setOnWebChangeListener(listener: WebChangeListener?) {
        onWebChangeListener = listener
    }

    companion object {

        // Accessors used by the web clients
        @JvmStatic
        fun getActivityRef(view: CommonWebView): WeakReference<Activity>? = view.activityRef

        @JvmStatic
        fun getOnWebChangeListener(view: CommonWebView): WebChangeListener? = view.onWebChangeListener

        @JvmStatic
        fun getWebSettings(view: CommonWebView): WebSettings? = view.settings

        @JvmStatic
        fun getCustomViewInter(view: CommonWebView): CustomViewInter? = null

        @JvmStatic
        fun getResizePending(view: CommonWebView): Boolean = view.resizePending

        @JvmStatic
        fun setResizePending(view: CommonWebView, resizePending: Boolean) {
            view.resizePending = resizePending
        }

        // Hit types 5 and 8 are images and linked images
        private fun handleLongPress(view: CommonWebView) {
            // Only image hits notify the listener, which receives the hit result's extra string as
            // the image path; other long presses do nothing.
            if (view.getHitTestResult().type == WebView.HitTestResult.IMAGE_TYPE || view.getHitTestResult().type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                val listener = view.onWebChangeListener
                listener?.onImageLongPress(view.getHitTestResult().extra)
            }
        }
    }

    /**
     * Implemented by the host to receive page events. onFileChooser's result becomes
     * onShowFileChooser's return value, where true means the listener will answer filePathCallback
     * itself.
     */
    interface WebChangeListener {
        fun onFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean
        fun onImageLongPress(imagePath: String?): Boolean
        fun onPageError(request: WebResourceRequest?, error: WebResourceError?)
        fun onProgress(progress: Int)
        fun onTitleChanged(title: String?)
        fun shouldOverrideUrl(url: String?): Boolean
    }

    interface CustomViewInter
}
