/*
 * Bundles the image list, start index, placeholder drawable, source rectangle, display flags and
 * decoded source size for one preview.
 */
package app.imageloader

import android.graphics.Rect
import android.graphics.drawable.Drawable

class PreviewParams(
    val index: Int,
    val imageList: List<String>,
    val drawable: Drawable?,
    val srcRect: Rect?,
    val centerCrop: Boolean = true,
    private val sourceWidth: Int = 0,
    private val sourceHeight: Int = 0,
    val disableCollapseAnimation: Boolean = false
)
