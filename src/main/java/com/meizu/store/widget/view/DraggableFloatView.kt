package com.meizu.store.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A view floating over a page. The subclass gives its content (getChildView, called while this is
 * constructed, with layoutParams already set), whether it may be dragged, and whether a dragged
 * view snaps back to the nearer side edge when let go (getAdsorbType). A tap goes to the float
 * click listener.
 */
abstract class DraggableFloatView(context: Context) : FrameLayout(context) {

    interface OnFloatClickListener {
        fun onClick(view: View)
    }

    private var clickListener: OnFloatClickListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    init {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        addView(getChildView())
    }

    abstract fun getAdsorbType(): Int

    abstract fun getChildView(): View

    abstract fun getIsCanDrag(): Boolean

    fun setOnFloatClickListener(listener: OnFloatClickListener?) {
        clickListener = listener
    }

    fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        (layoutParams as? MarginLayoutParams)?.let {
            it.setMargins(left, top, right, bottom)
            layoutParams = it
        }
    }

    /**
     * Drops the listener and any running movement; the view is done with.
     */
    fun release() {
        clickListener = null
        animate().cancel()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                downX = x
                downY = y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                if (!dragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                    dragging = getIsCanDrag()
                }
                if (dragging) {
                    x = downX + dx
                    y = downY + dy
                }
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    snapToEdge()
                } else {
                    clickListener?.onClick(this)
                }
            }
        }
        return true
    }

    private fun snapToEdge() {
        val parentWidth = (parent as? ViewGroup)?.width ?: return
        if (getAdsorbType() != ADSORB_SIDE) return
        val left = x + width / 2f < parentWidth / 2f
        animate().x(if (left) 0f else (parentWidth - width).toFloat()).setDuration(200L).start()
    }

    companion object {
        private const val ADSORB_SIDE = 1

        /**
         * Snap to the nearer side edge when let go.
         */
        fun adsorbMode(): Int = ADSORB_SIDE
    }
}
