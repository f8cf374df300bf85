/*
 * A bottom sheet holding one WebView with JavaScript on, three fifths of the screen high, that
 * loads the URL passed through its arguments. Java callers create it and get its tag through the
 * static factory.
 */
package com.meizu.store.live.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A web page from the live room, shown in a bottom sheet over the room.
 */
class LiveWebviewBottomDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        // A display 2400 px high gives 2400 * 3 / 5 = 1440 px; integer maths drops any fraction.
        webView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.displayMetrics.heightPixels * 3 / 5
        )
        // A null url loads nothing, and the sheet stays blank.
        arguments?.getString(KEY_URL)?.let { webView.loadUrl(it) }
        return webView
    }

    class Factory {
        fun createDialog(url: String?): LiveWebviewBottomDialog =
            LiveWebviewBottomDialog().apply { arguments = bundleOf(KEY_URL to url) }

        fun dialogTag(): String = TAG
    }

    companion object {
        private const val KEY_URL = "url"
        private const val TAG = "LiveWebviewBottomDialog"

        @JvmField
        val factory = Factory()
    }
}
