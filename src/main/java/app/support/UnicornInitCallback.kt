package app.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qiyukf.unicorn.api.UnicornImageLoader

/**
 * Image loader handed to the chat SDK when it is configured: loads through Glide, at the size the
 * SDK asks for when it gives one.
 */
class UnicornInitCallback(context: Context) : UnicornImageLoader {
    private val appContext = context.applicationContext

    override fun loadImage(uri: String?, width: Int, height: Int, listener: UnicornImageLoader.ImageLoaderListener?) {
        val w = if (width > 0) width else com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
        val h = if (height > 0) height else com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
        Glide.with(appContext).asBitmap().load(uri).into(object : CustomTarget<Bitmap>(w, h) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                listener?.onLoadComplete(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                listener?.onLoadFailed(null)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
