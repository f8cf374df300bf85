/*
 * Loads the chat's images into the given ImageView through Glide, decoded as animated GIF;
 * imageName is not used.
 */
package app.support

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.qiyukf.unicorn.api.UnicornGifImageLoader

/**
 * Loads the chat's GIF images through Glide.
 */
class GifImageLoader(context: Context) : UnicornGifImageLoader {
    /**
     * Only the application context is kept, so the loader holds no Activity, and Glide ties the
     * requests to the application's lifetime.
     */
    private val appContext = context.applicationContext

    override fun loadGifImage(url: String?, imageView: ImageView, imageName: String?) {
        Glide.with(appContext).asGif().load(url).into(imageView)
    }
}
