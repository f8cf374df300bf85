/*
 * Splits its height into one equal band per letter: onDraw centres each letter in its band, and
 * onTouchEvent maps the touch's y onto the same bands.
 */
package com.meizu.store.address

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Vertical letter index of the region picker. Touching a letter reports its position and letter;
 * lifting the finger reports -1 and null.
 */
class LetterIndexView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textAlign = Paint.Align.CENTER
        // 11 sp converted to pixels, so the text follows the user's font scale.
        textSize = 11 * resources.displayMetrics.scaledDensity
    }
    private var letters: List<String> = emptyList()
    private var callback: ((Int, String?) -> Unit)? = null

    fun setLetterList(list: List<String>?) {
        letters = list ?: emptyList()
        invalidate()
    }

    fun setCallback(callback: (Int, String?) -> Unit) {
        this.callback = callback
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (letters.isEmpty()) return
        // For example, 260 px and 26 letters give 10 px bands, and letter 3 draws at 35 px plus a
        // third of the text size; that lowers the baseline so the glyph sits near the middle of
        // its band.
        val cell = height.toFloat() / letters.size
        letters.forEachIndexed { index, letter ->
            canvas.drawText(letter, width / 2f, cell * index + cell / 2 + paint.textSize / 3, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (letters.isEmpty()) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Uses the same bands as onDraw: y 125 of 260 with 26 letters gives 12.5, so index
                // 12. A finger dragged above or below the view is held to the first or last
                // letter.
                val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
                callback?.invoke(index, letters[index])
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> callback?.invoke(-1, null)
        }
        // Consuming every event while letters exist keeps the move and up events coming.
        return true
    }
}
