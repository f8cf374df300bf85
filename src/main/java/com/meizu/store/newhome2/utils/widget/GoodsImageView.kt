/*
 * An image view that, whenever a non-null drawable is set, takes a bitmap from it and reports
 * through a callback whether the picture is bright on average. setImageDrawable starts a Flowable
 * on the SchedulerProvider scheduler; extractBitmap picks the bitmap, emitBitmap emits it, and
 * reportBrightness averages the pixels and calls colorCallback. Register the callback before
 * setting the drawable, or the result for that image is lost.
 */
package com.meizu.store.newhome2.utils.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleObserver
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import schedulers.SchedulerProvider

class GoodsImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs), LifecycleObserver {
    private var colorCallback: ((Boolean) -> Unit)? = null

    /**
     * TransitionDrawable layer 1 is the image being faded to. Any drawable type not handled here
     * gives null, and then nothing is reported.
     */
    private fun extractBitmap(drawable: Drawable?): Bitmap? {
        return when (drawable) {
            null -> {
                null
            }
            is BitmapDrawable -> {
                drawable.bitmap
            }
            is TransitionDrawable -> {
                if (drawable.numberOfLayers < 2) {
                    null
                } else {
                    val exact = drawable.getDrawable(1) as? BitmapDrawable
                    exact?.bitmap
                }
            }
            else -> {
                null
            }
        }
    }

    fun reportBrightness(bmp: Bitmap?) {
        if (bmp == null) {
            return
        }
        // The sums are Long because each pixel can add up to 255 per channel, and on large images
        // the totals can pass the Int range.
        var rs = 0L
        var gs = 0L
        var bs = 0L

        val width: Int = bmp.width
        val height: Int = bmp.height

        // 逐行读取像素值，累加所有像素的RGB
        for (j in 0 until height) {
            for (i in 0 until width) {
                val color: Int = bmp.getPixel(i, j)
                rs += Color.red(color)
                gs += Color.green(color)
                bs += Color.blue(color)
            }
        }
        val count: Long = width.toLong() * height
        // 根据公式Y = 0.299R+0.587G+0.114B可以得出亮度
        val brightness: Int = ((rs * 0.299 + gs * 0.587 + bs * 0.114) / count).toInt()
        colorCallback?.invoke(brightness > 192)
    }

    fun setColorCallback(callback: (Boolean) -> Unit) {
        colorCallback = callback
    }

    @SuppressLint("CheckResult")
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        drawable ?: return

        // With no observeOn, reportBrightness and the callback run on the SchedulerProvider
        // thread, not the main thread. Errors go to the empty handler and are dropped.
        Flowable.create<Bitmap>({
            emitBitmap(drawable, it)
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(SchedulerProvider.scheduler())
            .subscribe({
                it?.apply {
                    reportBrightness(this)
                }
            }, {
            })
    }

    private fun emitBitmap(drawable: Drawable?, emitter: FlowableEmitter<Bitmap>) {
        extractBitmap(drawable)?.apply { emitter.onNext(this) }
    }
}
