package binding

import android.widget.ImageView
import app.cache.ImageLoader

/** 按 16:9 的宽高比展示图片，圆角为 radius。 */
fun ImageView.bindUrl16To9(url: String?, radius: Float) {
    post {
        layoutParams = layoutParams.apply { height = width * 9 / 16 }
    }
    ImageLoader.loadRounded(url, this, radius.toInt())
}
