/*
 * Draws a fixed-size outlined badge in one color: a rounded stroke rectangle, the label text, and
 * a bitmap icon tinted to that color. The color comes from the discountButtonColor attribute,
 * defaulting to -65536 (opaque red). setColor updates both paints, rebuilds the tint filter and
 * requests a redraw. onMeasure ignores the parent's constraints and always reports the same
 * dimension resources.
 */
package com.meizu.store.screen.detail.product.widget.detailview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.meizu.store.R

class ProductDiscountButton(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {

    private val strokePaint: Paint
    private val cornerRadius: Float
    private val strokeWidth: Float

    private val textPaint: Paint
    private val discountText: String = "优惠"
    private val leftPadding: Float

    private val icon: Bitmap
    private var iconColorFilter: ColorFilter
    /**
     * The -1 starting value is replaced in init before any paint reads it.
     */
    private var color: Int = -1

    init {
        // The attribute is read first because both paints and the icon filter below copy this
        // color.
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.ProductDiscountButton)
        color = ta.getColor(R.styleable.ProductDiscountButton_discountButtonColor, -65536)
        ta.recycle()
        strokePaint = Paint().apply {
            color = this@ProductDiscountButton.color
        }
        cornerRadius = context.resources.getDimension(R.dimen.dimen_5_3)

        strokeWidth = context.resources.getDimension(R.dimen.dimen_0_5)
        textPaint = Paint().apply {
            textSize = context.resources.getDimension(R.dimen.dimen_8)
            typeface = Typeface.create(
                "sans-serif-medium",
                Typeface.NORMAL
            )
            color = this@ProductDiscountButton.color
        }
        leftPadding = context.resources.getDimension(R.dimen.dimen_4_kp)
        val options = BitmapFactory.Options()

        icon = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.product_discount, options
        )
        // SRC_IN keeps the bitmap's alpha and replaces its pixels with the color, so the icon
        // keeps its shape but takes the badge color.
        iconColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke paint also carries the icon's color filter. Style, width and filter are
        // therefore set again on every draw.
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth
        strokePaint.colorFilter = null
        // The rectangle is inset by the stroke width on every side, because a stroke is centered
        // on its path and would otherwise be clipped at the view edges.
        canvas.drawRoundRect(
            strokeWidth, strokeWidth,
            width - strokeWidth,
            height - strokeWidth,
            cornerRadius, cornerRadius, strokePaint
        )
        val metrics: Paint.FontMetrics = textPaint.fontMetrics

        // top is negative and bottom positive, so the offset centers the glyph box. With top -10,
        // bottom 3 and height 21, the result is 21/2 = 10 (integer division) plus 3.5, giving
        // 13.5.
        val baseLineY =
            height / 2 + Math.abs(metrics.top + metrics.bottom) / 2
        canvas.drawText(
            discountText,
            strokeWidth + leftPadding,
            baseLineY,
            textPaint
        )
        // The icon starts right where the measured label text ends.
        val startX = strokeWidth + leftPadding + textPaint.measureText(discountText)
        // The division is integer before the conversion. An icon taller than the view gives a
        // negative startY.
        val startY = ((height - icon.height) / 2).toFloat()
        strokePaint.colorFilter = iconColorFilter

        canvas.drawBitmap(icon, startX, startY, strokePaint)
    }

    /**
     * The measure specs are ignored. The measured size is always dimen_30 by dimen_14_5, truncated
     * to whole pixels.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = context.resources.getDimension(R.dimen.dimen_30)
        val height = context.resources.getDimension(R.dimen.dimen_14_5)
        setMeasuredDimension(width.toInt(), height.toInt())
    }

    fun setColor(color: Int) {
        this.color = color
        strokePaint.color = color
        textPaint.color = color
        iconColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        // postInvalidate schedules the redraw and may be called from any thread.
        postInvalidate()
    }
}
