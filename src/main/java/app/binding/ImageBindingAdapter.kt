/*
 * Binding entry points that pass an image URL and corner radius on to ImageLoader.loadRounded.
 */
package app.binding

import android.widget.ImageView
import app.cache.ImageLoader

/** 加载图片地址，圆角半径以像素计。 */
object ImageBindingAdapter {

    @JvmStatic
    fun setImage(view: ImageView, url: String?, radius: Float) {
        // toInt truncates, so 12.7 becomes 12 px.
        setImage(view, url, radius.toInt())
    }

    @JvmStatic
    fun setImage(view: ImageView, url: String?, radius: Int) {
        ImageLoader.loadRounded(url, view, radius)
    }
}
