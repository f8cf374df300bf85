/*
 * Draws product evaluation tags as filled rounded boxes with text, registering itself in init as
 * the LabelAdapter of its own LabelFlowView. The adapter methods supply each label's width, height
 * and margins, and drawLabel paints each LabelNode at its location. Head labels get warm colors
 * and a leading icon. That icon is drawn only if onLabelsChanged has already decoded its resource
 * into bitmapCache; otherwise the head keeps the icon's space but shows no icon.
 */
package com.meizu.store.widget.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.meizu.store.R
import com.meizu.store.widget.LabelFlowView
import com.meizu.store.widget.LabelFlowView.LabelAdapter
import com.meizu.store.widget.LabelFlowView.LabelNode

/**
 * Product Evaluate Tags, with a special head label which contains an image.
 */
class ProductEvaluateTagLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LabelFlowView(context, attrs), LabelAdapter {

    private val horizontalPadding = getDimensionOffset(R.dimen.dp_8)
    private val iconSize = getDimensionOffset(R.dimen.dp_16)
    private val iconPadding = getDimensionOffset(R.dimen.dp_4)
    private val cornerRadius = getDimensionOffset(R.dimen.dp_3).toFloat()

    private val headBackgroundColor = Color.parseColor("#FFF4DE")
    private val headTextColor = Color.parseColor("#F5A300")
    private val normalBackgroundColor = ContextCompat.getColor(context, R.color.colorGrayLine)
    private val normalTextColor = ContextCompat.getColor(context, R.color.colorGray9)

    /**
     * Decoded icons keyed by drawable resource id, so each resource is decoded once and shared by
     * all labels that use it.
     */
    private val bitmapCache = mutableMapOf<Int, Bitmap>()

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setLabelAdapter(this)
        fillPaint.style = Paint.Style.FILL
        textPaint.textSize = getDimensionOffset(R.dimen.text_sub).toFloat()
    }

    private fun getDimensionOffset(dimenId: Int): Int {
        return context.resources.getDimensionPixelOffset(dimenId)
    }

    /**
     * Checks that every item is LabelData, throwing otherwise, and decodes each image that is not
     * yet cached or has been recycled; a null list does nothing.
     */
    override fun onLabelsChanged(data: List<Any>?, parent: View) {
        data?.forEach { item ->
            if (item !is LabelData) throw IllegalArgumentException("You should use ProductEvaluateTagLayout.LabelData to wrap your data")
            item.image ?: return@forEach
            var cache = bitmapCache[item.image]
            if (cache == null || cache.isRecycled) {
                cache = BitmapFactory.decodeResource(resources, item.image)
                bitmapCache[item.image] = cache
            }
        }
    }

    private val iconSrcRect = Rect()
    private val iconDestRect = Rect()

    override fun drawLabel(labelNode: LabelNode, parent: View, canvas: Canvas) {
        val location = labelNode.location
        val data = labelNode.data as LabelData
        if (data.isHead) {
            fillPaint.color = headBackgroundColor
            textPaint.color = headTextColor
        } else {
            fillPaint.color = normalBackgroundColor
            textPaint.color = normalTextColor
        }
        canvas.drawRoundRect(
            location.left.toFloat(),
            location.top.toFloat(),
            location.right.toFloat(),
            location.bottom.toFloat(),
            cornerRadius,
            cornerRadius,
            fillPaint
        )
        // X offset of the text from the label's left edge. A head reserves padding, icon and gap
        // even when it has no bitmap, which matches measureLabelWidth.
        val paddingLeft = if (data.isHead) {
            val icon = bitmapCache[data.image]
            if (icon != null) {
                // The indexed set calls Rect.set(left, top, right, bottom). The source is the
                // whole bitmap, and the target is an iconSize square after the left padding,
                // centered vertically: with centerY 30 and iconSize 48 it spans 6 to 54.
                iconSrcRect[0, 0, icon.width] = icon.height
                iconDestRect[location.left + horizontalPadding, location.centerY() - iconSize / 2, location.left + horizontalPadding + iconSize] = location.centerY() - iconSize / 2 + iconSize
                canvas.drawBitmap(icon, iconSrcRect, iconDestRect, fillPaint)
            }
            horizontalPadding + iconPadding + iconSize
        } else {
            horizontalPadding
        }

        // Only over-wide labels are cut, with a trailing ellipsis, to the parent width minus the
        // left offset and the right padding.
        val text = if (labelNode.widthOversize)
            TextUtils.ellipsize(
                data.text,
                textPaint,
                (parent.width - paddingLeft - horizontalPadding).toFloat(),
                TextUtils.TruncateAt.END
            ).toString()
        else data.text
        val fontMetrics = textPaint.fontMetricsInt
        // Centers the text's line box on the label. With top -30, bottom 8 and leading 0,
        // heightHalf is 19 and the baseline lands at centerY + 11, so the box spans centerY - 19
        // to centerY + 19.
        val heightHalf = (fontMetrics.bottom - fontMetrics.top + fontMetrics.leading) / 2f
        canvas.drawText(
            text,
            (location.left + paddingLeft).toFloat(),
            location.centerY() + heightHalf - textPaint.fontMetrics.bottom,
            textPaint
        )
    }

    /**
     * The width must match drawLabel's layout: text plus padding on both sides, plus icon and gap
     * for a head, truncated to whole pixels. For example, 100.6 px of text with 24 px padding, a
     * 48 px icon and a 12 px gap gives 208.
     */
    override fun measureLabelWidth(data: Any, index: Int): Int {
        val labelData = data as LabelData
        val textWidth = textPaint.measureText(labelData.text)
        val paddingWidth = if (labelData.isHead) {
            iconPadding + horizontalPadding * 2 + iconSize
        } else {
            horizontalPadding * 2
        }
        return (textWidth + paddingWidth).toInt()
    }

    override fun getVerticalMargin(): Int {
        return getDimensionOffset(R.dimen.dp_8)
    }

    override fun getHorizonMargin(): Int {
        return getDimensionOffset(R.dimen.dp_8)
    }

    override fun getLabelHeight(): Int {
        return getDimensionOffset(R.dimen.dp_21)
    }

    /**
     * Any item with an image gets it decoded, but only head labels draw it.
     */
    class LabelData(val text: String, val isHead: Boolean, @DrawableRes val image: Int? = null)
}
