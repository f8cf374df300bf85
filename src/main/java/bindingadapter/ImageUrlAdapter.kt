package bindingadapter

import android.widget.ImageView
import app.cache.ImageLoader

/** 加载图片地址，圆角为 radius。 */
fun ImageView.setImageUrl(url: String?, radius: Int) {
    ImageLoader.loadRounded(url, this, radius)
}
