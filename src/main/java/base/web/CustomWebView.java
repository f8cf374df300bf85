/*
 * A WebView subclass that records the names of JavaScript interfaces added or removed through it
 * and forwards each scroll change to one optional listener. It releases itself by handing a copy
 * of those names to WebViewCleaner before calling destroy.
 */
package base.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import webview.WebViewCleaner;

public class CustomWebView extends WebView {

    /**
     * Kept in step with add and remove so releaseWebView knows what to clean. A name added twice
     * is stored twice, and each remove drops one copy.
     */
    private final List<String> jsInterfaceNames = new ArrayList<>();
    /**
     * True only while cleaning runs, so a nested releaseWebView call made in that time returns at
     * once.
     */
    private boolean destroying = false;
    private ScrollChangeListener scrollChangeListener;

    public CustomWebView(Context context) {
        super(context);
    }

    public void releaseWebView() {
        if (this.destroying) {
            return;
        }

        this.destroying = true;
        // A copy is passed so that later changes to the list do not alter what the cleaner
        // receives.
        WebViewCleaner.clean(this, new ArrayList<String>(jsInterfaceNames));
        this.destroying = false;
        this.destroy();
    }

    @SuppressLint({"JavascriptInterface"})
    @Override
    public void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        this.jsInterfaceNames.add(name);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.scrollChangeListener == null) {
            return;
        }

        this.scrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
    }

    @Override
    public void removeJavascriptInterface(@NonNull String interfaceName) {
        super.removeJavascriptInterface(interfaceName);
        this.jsInterfaceNames.remove(interfaceName);
    }

    public void setScrollChangeListener(ScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    public interface ScrollChangeListener {
        void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
