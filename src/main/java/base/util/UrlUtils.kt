package base.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Links of the store's own hosts (*.shop.example) are loaded over https; other links are left as
 * they are.
 */
object UrlUtils {

    private const val STORE_HOST = "shop.example"

    fun shouldRewrite(url: String?): Boolean {
        if (url == null || !url.startsWith("http://")) return false
        val host = Uri.parse(url).host ?: return false
        return host == STORE_HOST || host.endsWith(".$STORE_HOST")
    }

    fun rewrite(url: String): String = "https://" + url.substring("http://".length)

    fun normalize(url: String): String = if (shouldRewrite(url)) rewrite(url) else url

    /**
     * The page's url, https for the store's hosts; a link without scheme is taken as https.
     */
    fun buildUrl(url: String): String = if (url.startsWith("//")) "https:$url" else normalize(url)

    @JvmStatic
    fun convertUrl(url: String): String = normalize(url)

    /**
     * Opens a web link in the app's web page; an empty link opens nothing.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        val intent = Intent().setClassName(context, "com.meizu.store.activity.WebViewPluginActivity")
        context.startActivity(intent.putExtra("url", buildUrl(url)))
    }
}
