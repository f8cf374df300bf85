/*
 * Draws a flow of text labels as rounded rectangles with text inside, acting as its own
 * LabelFlowView.LabelAdapter. Styling is read once from XML attributes in init and kept in fields.
 * LabelFlowView asks this class for label widths, the label height and the margins to lay labels
 * out, then calls drawLabel for each node with its computed location. Label data is read through a
 * safe cast to String.
 */
package com.meizu.store.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.meizu.store.R

class SimpleTextLabelLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LabelFlowView(context, attrs), LabelFlowView.LabelAdapter {

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val shapePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var horizonMargin = 0
    private var verticalMargin = 0
    private var labelHeight = 0
    private var cornerRadius = 0f
    private var paddingStart = 0
    private var paddingEnd = 0
    private var textSize = 0f
    private var shapeColor = 0
    private var textColor = 0
    /**
     * 0 gives filled shapes; any other value draws outlines of width strokeWidth.
     */
    private var style = 0
    private var strokeWidth = 0f

    init {
        setLabelAdapter(this)
        // Attributes are read by fixed styleable index, each defaulting to zero, and the array is
        // recycled once read.
        context.obtainStyledAttributes(attrs, R.styleable.SimpleTextLabelLayout).apply {
            horizonMargin = getDimensionPixelOffset(3, 0)
            verticalMargin = getDimensionPixelOffset(10, 0)
            labelHeight = getDimensionPixelOffset(2, 0)
            cornerRadius = getDimension(6, 0f)
            paddingStart = getDimensionPixelOffset(4, 0)
            paddingEnd = getDimensionPixelOffset(5, 0)
            textSize = getDimension(9, 0f)
            shapeColor = getColor(0, 0)
            textColor = getColor(8, 0)
            style = getInt(1, 0)
            strokeWidth = getDimension(7, 0f)
            recycle()
        }

        shapePaint.style = if (style == 0) {
            Paint.Style.FILL
        } else {
            // The stroke width is set only in the outline case; fills leave the paint's default.
            shapePaint.strokeWidth = strokeWidth
            Paint.Style.STROKE
        }
        shapePaint.color = shapeColor
        textPaint.color = textColor
        textPaint.textSize = textSize
    }

    /**
     * Left empty, since measuring and drawing read each node's data directly.
     */
    override fun onLabelsChanged(data: List<Any>?, parent: View) {
    }

    override fun drawLabel(labelNode: LabelFlowView.LabelNode, parent: View, canvas: Canvas) {
        val location = labelNode.location
        // Strokes are centred on the path, so the rect is inset by half the stroke width to keep
        // the stroke inside the label bounds; a strokeWidth of 2 insets each side by 1px.
        if (shapePaint.style == Paint.Style.STROKE) {
            canvas.drawRoundRect(
                location.left.toFloat() + strokeWidth / 2,
                location.top + strokeWidth / 2,
                location.right - strokeWidth / 2,
                location.bottom - strokeWidth / 2,
                cornerRadius,
                cornerRadius,
                shapePaint
            )
        } else {
            canvas.drawRoundRect(
                location.left.toFloat(),
                location.top.toFloat(),
                location.right.toFloat(),
                location.bottom.toFloat(),
                cornerRadius,
                cornerRadius,
                shapePaint
            )
        }

        var text = labelNode.data as? String
        // Labels wider than the parent are shortened with an ending ellipsis to the parent width
        // minus both paddings.
        if (labelNode.widthOversize) {
            text = TextUtils.ellipsize(
                text,
                textPaint,
                parent.width.toFloat() - paddingStart - paddingEnd,
                TextUtils.TruncateAt.END
            ).toString()
        }
        val fontMetricsInt = textPaint.fontMetricsInt
        // Baseline = centerY + textHeight/2 - bottom, which centres the text vertically; with top
        // -30, bottom 8 and leading 0, textHeight is 38 and the baseline sits at centerY + 11.
        val textHeight = fontMetricsInt.bottom - fontMetricsInt.top + fontMetricsInt.leading
        canvas.drawText(
            text.orEmpty(),
            location.left.toFloat() + paddingStart,
            location.centerY() + textHeight / 2f - textPaint.fontMetrics.bottom,
            textPaint
        )
    }

    /**
     * Width is the measured text plus both paddings, cut to Int; 100.7px of text with 12px on each
     * side gives 124.
     */
    override fun measureLabelWidth(data: Any, index: Int): Int {
        val text = data as? String
        return (textPaint.measureText(text) + paddingStart + paddingEnd).toInt()
    }

    override fun getHorizonMargin(): Int {
        return horizonMargin
    }

    override fun getLabelHeight(): Int {
        return labelHeight
    }

    override fun getVerticalMargin(): Int {
        return verticalMargin
    }
}
