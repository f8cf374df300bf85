/*
 * A WebView subclass that adds a one-call settings setup and a fuller teardown. The constructors
 * leave settings at platform defaults, so callers must invoke initSettings themselves. It enables
 * JavaScript, DOM storage and a wide viewport, allows mixed content in compatibility mode on
 * Lollipop and later, and blocks universal access from file URLs. release clears the listeners and
 * clients, then calls destroy.
 */
package com.meizu.open.pay.hybrid;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class BaseWebView extends WebView {

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initSettings() {
        WebSettings settings = getSettings();
        // setMixedContentMode only exists from API 21, so older devices skip it and keep their
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);//support JavaScript.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setUseWideViewPort(true);

        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setDomStorageEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    public void release() {
        setOnLongClickListener(null);
        setWebViewClient(null);
        setWebChromeClient(null);
        setDownloadListener(null);

        destroy();
    }

    @Override
    public void destroy() {
        // Detach from the parent view before destroying
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        removeAllViews();
        onPause();
        stopLoading();
        super.destroy();
    }
}
