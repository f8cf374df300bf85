// Stands in for core-ktx's Drawable.toBitmapOrNull, which the served core-ktx (1.6.0) lacks: it
// hands on to toBitmap, and answers null where toBitmap cannot draw (a bitmap drawable without a
// bitmap, or a drawable with no size).
package androidx.core.graphics.drawable

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmapOrNull(
    width: Int = intrinsicWidth,
    height: Int = intrinsicHeight,
    config: Bitmap.Config? = null
): Bitmap? {
    if (this is BitmapDrawable && bitmap == null) return null
    if (width <= 0 || height <= 0) return null
    return toBitmap(width, height, config)
}
