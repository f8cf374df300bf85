package webview;

import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.List;

/**
 * Takes a web view apart before it is destroyed: its JS interfaces, its clients and its parent.
 */
public final class WebViewCleaner {
    private WebViewCleaner() {
    }

    public static void clean(WebView webView, List<String> jsInterfaceNames) {
        for (String name : jsInterfaceNames) {
            webView.removeJavascriptInterface(name);
        }
        webView.stopLoading();
        webView.setWebChromeClient(null);
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
    }
}
