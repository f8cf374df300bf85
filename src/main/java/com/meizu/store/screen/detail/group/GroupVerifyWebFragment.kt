/*
 * Shows the verification page in a web fragment and exposes a JavaScript object named
 * "MzGroupVerify" to it. The page's script calls notifyComplete. A true result is handed to the
 * listener on the UI thread.
 */
package com.meizu.store.screen.detail.group

import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import com.meizu.store.fragment.WebViewPluginFragment

class GroupVerifyWebFragment : WebViewPluginFragment() {

    /**
     * Set by the host activity before the fragment is committed. When null, completion is silently
     * ignored.
     */
    private var completion: (() -> Unit)? = null

    companion object {
        fun newInstance(): GroupVerifyWebFragment {
            val frag = GroupVerifyWebFragment()
            val args = Bundle()
            args.putString("url", "https://www.shop.example/attestation")
            frag.arguments = args
            return frag
        }
    }

    fun setOnCompleteListener(callback: () -> Unit) {
        completion = callback
    }

    override fun configureWebView(webView: WebView, ws: WebSettings) {
        super.configureWebView(webView, ws)
        // The page script reaches JsBridge through this name, so it must match the one removed in
        // onDestroyView.
        webView.addJavascriptInterface(JsBridge(), "MzGroupVerify")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the bridge together with the view, so a later page can no longer call back into
        // this fragment.
        webView?.removeJavascriptInterface("MzGroupVerify")
    }

    inner class JsBridge {
        // Called by the verification page's script when it is done
        @JavascriptInterface
        fun notifyComplete(result: Boolean) {
            // A false result is dropped, so the activity stays open until back is pressed.
            if (!result) return
            // JavascriptInterface methods run on a WebView background thread. Posting moves the
            // callback to the UI thread. If the view is already gone, the callback is skipped.
            view?.post { completion?.invoke() }
        }
    }
}
