/*
 * A ViewPager that also reports single taps and long presses through optional callbacks. Every
 * non-null touch event goes to a GestureDetector first and then to normal paging, so swipes keep
 * working while taps are recognised.
 */
package com.meizu.store.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class GestureViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var singleTapCallback : (() -> Unit)? = null
    private var longPressCallback : (() -> Unit)? = null
    private val gestureDetector : GestureDetector = GestureDetector(context,object : GestureDetector.SimpleOnGestureListener(){

        override fun onLongPress(e: MotionEvent) {
            longPressCallback?.invoke()
        }

        // Runs only once the tap is known not to start a double tap; returning true marks it
        // consumed.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            singleTapCallback?.invoke()
            return true
        }
    })
    /**
     * Any exception thrown while dispatching is swallowed and the event is reported as unhandled.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            if (ev == null) {
                super.dispatchTouchEvent(ev)
            } else {
                gestureDetector.onTouchEvent(ev)
                super.dispatchTouchEvent(ev)
            }
        } catch (ex: Exception) {
            false
        }
    }

    fun setOnLongPressCallback(callback: (() -> Unit)) {
        longPressCallback = callback
    }

    fun setOnSingleTapCallback(callback: (() -> Unit)) {
        singleTapCallback = callback
    }
}
