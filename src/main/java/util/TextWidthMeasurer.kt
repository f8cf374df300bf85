package util

import android.text.StaticLayout
import android.widget.TextView

/**
 * Number of lines a text view's text takes at the given width.
 */
object TextWidthMeasurer {
    @JvmStatic
    fun measure(view: TextView, width: Int): Int {
        if (width <= 0) return 1
        val text = view.text ?: return 1
        return StaticLayout.Builder.obtain(text, 0, text.length, view.paint, width).build().lineCount
    }
}
