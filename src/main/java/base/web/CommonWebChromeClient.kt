package base.web

import android.net.Uri
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class CommonWebChromeClient internal constructor(internal val webView: CommonWebView) : WebChromeClient() {
    override fun onGeolocationPermissionsHidePrompt() {
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        callback.invoke(origin, true, false)
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        CommonWebView.getCustomViewInter(webView)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        val onWebChangeListener = CommonWebView.getOnWebChangeListener(webView)
        onWebChangeListener?.onProgress(newProgress)
        super.onProgressChanged(view, newProgress)
        if (newProgress > 95 && CommonWebView.getResizePending(webView)) {
            CommonWebView.setResizePending(webView, !CommonWebView.getResizePending(webView))
            if (newProgress == 100) {
                webView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)")
            }
        }
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        val onWebChangeListener = CommonWebView.getOnWebChangeListener(webView)
        onWebChangeListener?.onTitleChanged(title)
        super.onReceivedTitle(view, title)
    }

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        super.onShowCustomView(view, callback)
        CommonWebView.getCustomViewInter(webView)
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        val onWebChangeListener = CommonWebView.getOnWebChangeListener(this.webView)
        return onWebChangeListener?.onFileChooser(webView, filePathCallback, fileChooserParams) ?: super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }
}
