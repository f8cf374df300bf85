package base.web

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Hands url loading and page errors of a CommonWebView to its WebChangeListener.
 */
class CommonWebViewClient internal constructor(internal val webView: CommonWebView) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val listener = CommonWebView.getOnWebChangeListener(webView)
        return listener?.shouldOverrideUrl(request.url.toString()) ?: super.shouldOverrideUrlLoading(view, request)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        CommonWebView.getOnWebChangeListener(webView)?.onPageError(request, error)
    }
}
