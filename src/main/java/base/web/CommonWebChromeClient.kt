/*
 * Forwards page events from one CommonWebView to the WebChangeListener stored on it. The listener
 * is looked up through CommonWebView's companion accessors on every event, so a listener set after
 * construction is still used. Progress and title go to the listener before the default handling. A
 * file chooser request is decided by the listener when one is set. Geolocation requests are
 * answered through a dialog.
 */
package base.web

import android.app.AlertDialog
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
        // The page gets the location only when the user allows it, and only this once.
        AlertDialog.Builder(webView.context)
            .setMessage("$origin 想要获取您的位置")
            .setNegativeButton("拒绝") { _, _ -> callback.invoke(origin, false, false) }
            .setPositiveButton("允许") { _, _ -> callback.invoke(origin, true, false) }
            .show()
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        CommonWebView.getCustomViewInter(webView)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        val onWebChangeListener = CommonWebView.getOnWebChangeListener(webView)
        onWebChangeListener?.onProgress(newProgress)
        super.onProgressChanged(view, newProgress)
        // The resize script runs once per pending flag. With the flag true, progress 96 to 99 does
        // nothing, and 100 flips it to false and calls App.resize with the body height. Later
        // events, including those of later loads, skip it until setResizePending sets it true
        // again.
        if (newProgress > 95 && CommonWebView.getResizePending(webView)) {
            if (newProgress == 100) {
                CommonWebView.setResizePending(webView, !CommonWebView.getResizePending(webView))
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
        // Without a listener the default implementation decides. The webView parameter shadows the
        // property, hence this.webView for the lookup.
        return onWebChangeListener?.onFileChooser(webView, filePathCallback, fileChooserParams) ?: super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }
}
