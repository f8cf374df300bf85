/*
 * Extends a text view with a rounded background painted behind the text, either filled or
 * outlined, and with compound drawables on any of the four sides. Attributes read at construction
 * set the tint, icon size, radius, stroke and colour, and then the drawables are sized and
 * installed. Later, loadSideDrawable swaps one side for an image fetched by Glide. Each side keeps
 * at most one pending Glide target in sideTargets, cleared before a new request, and every change
 * ends with setCompoundDrawables over all four fields. The setters change the background fields
 * and invalidate, so onDraw repaints with the new values.
 */
package com.meizu.store.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.DrawableCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.meizu.store.R

class ExtendedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /**
     * Kept as a Lazy so the Paint is only built on the first draw or setter call; NONE skips
     * synchronisation of that first creation.
     */
    private val paintLazy = lazy(LazyThreadSafetyMode.NONE) { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val extBackgroundPaint by paintLazy
    private var tintColor = 0
    private var cornerRadius = 0F
    private var strokeWidth = 0F
    private var extBackgroundColor: Int = 0
    // 0 draws a filled background, any other value a stroked outline
    private var backgroundStyle: Int = 0

    private var leftDrawable: Drawable? = null
    private var topDrawable: Drawable? = null
    private var rightDrawable: Drawable? = null
    private var bottomDrawable: Drawable? = null

    /**
     * Holds the pending Glide target for each side, so a newer request or a null model can cancel
     * the older one.
     */
    private val sideTargets = HashMap<Side, CustomTarget<Drawable>>()

    enum class Side {
        LEFT,
        TOP,
        RIGHT,
        BOTTOM,
    }

    init {
        // Values are read by index into the ExtendedTextView styleable array. Every dimension and
        // colour defaults to 0, so an unset attribute disables whatever feature needs it.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ExtendedTextView)
        val iconWidth = ta.getDimensionPixelSize(11, 0)
        val iconHeight = ta.getDimensionPixelSize(5, 0)
        val iconTop = ta.getDimensionPixelSize(7, 0)
        tintColor = ta.getColor(9, 0)
        cornerRadius = ta.getDimension(1, 0f)
        strokeWidth = ta.getDimension(3, 0f)
        extBackgroundColor = ta.getColor(0, 0)
        backgroundStyle = ta.getInt(2, 0)

        leftDrawable = ta.getDrawable(6)
        topDrawable = ta.getDrawable(10)
        rightDrawable = ta.getDrawable(8)
        bottomDrawable = ta.getDrawable(4)
        // setCompoundDrawables draws each drawable at its existing bounds, so sizing has to happen
        // here first. Bounds are set only when both width and height are positive; for example,
        // iconTop 4 and iconHeight 20 give top 4 and bottom 24.
        val bounds: (Drawable?) -> Unit = {
            if (it != null) {
                if (tintColor != 0) {
                    DrawableCompat.setTint(it, tintColor)
                }
                if (iconWidth > 0 && iconHeight > 0) {
                    it.setBounds(0, iconTop, iconWidth, iconTop + iconHeight)
                }
            }
        }
        bounds(leftDrawable)
        bounds(topDrawable)
        bounds(rightDrawable)
        bounds(bottomDrawable)
        this.setCompoundDrawables(
            leftDrawable,
            topDrawable,
            rightDrawable,
            bottomDrawable
        )
        // Released only after every value has been read, since the array must not be used after
        // recycling.
        ta.recycle()
    }

    private var topDividerColor = 0
    private var topDividerWidth = 0

    /**
     * Applies tintColor to each non-null stored drawable; a tint of 0 counts as no tint and leaves
     * them untouched.
     */
    private fun applyTint() {
        val tc = tintColor
        val atomicApply: (Drawable?) -> Unit = {
            if (it != null && tc != 0) {
                DrawableCompat.setTint(it, tc)
            }
        }
        atomicApply(leftDrawable)
        atomicApply(topDrawable)
        atomicApply(rightDrawable)
        atomicApply(bottomDrawable)
    }

    /**
     * Replaces the drawable on one side. A null model removes it at once; otherwise Glide loads
     * the model and the result is installed at width by height when ready. If padding is given, it
     * becomes the gap between the drawables and the text.
     */
    fun loadSideDrawable(
        imageModel: Any?,
        width: Int,
        height: Int,
        side: Side,
        padding: Int?,
    ) {
        if (imageModel == null) {
            // Cancels any pending load on this side so a late result cannot put the drawable back.
            sideTargets.remove(side)?.let { Glide.with(this).clear(it) }
            applyTint()
            when (side) {
                Side.LEFT -> leftDrawable = null
                Side.TOP -> topDrawable = null
                Side.RIGHT -> rightDrawable = null
                Side.BOTTOM -> bottomDrawable = null
            }
            setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable)
            return
        }
        // Clearing the previous target for this side means only the newest request can deliver a
        // drawable.
        sideTargets[side]?.let { Glide.with(this).clear(it) }
        val target = object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    applyTint()
                    when (side) {
                        Side.LEFT -> leftDrawable = resource
                        Side.TOP -> topDrawable = resource
                        Side.RIGHT -> rightDrawable = resource
                        Side.BOTTOM -> bottomDrawable = resource
                    }
                    // Bounds start at 0,0, so the loaded image occupies exactly width by height
                    // pixels.
                    resource.setBounds(0, 0, width, height)
                    if (padding != null) {
                        compoundDrawablePadding = padding
                    }
                    setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable)
                }

                // A failed load leaves the side's current drawable as it was.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            }
        sideTargets[side] = target
        Glide.with(this).load(imageModel).transition(DrawableTransitionOptions.withCrossFade())
            .into(target)
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is painted unless a colour is set and the radius is positive.
        if (extBackgroundColor != 0 && cornerRadius > 0) {
            if (backgroundStyle == 0) {
                extBackgroundPaint.style = Paint.Style.FILL
            } else {
                extBackgroundPaint.style = Paint.Style.STROKE
            }
            extBackgroundPaint.color = extBackgroundColor
            if (strokeWidth != 0f) {
                extBackgroundPaint.strokeWidth = strokeWidth
            }
            // The rectangle is inset by half the stroke so the outline stays inside the view: with
            // strokeWidth 4 and width 100, the horizontal edges sit at 2 and 98.
            canvas.drawRoundRect(
                strokeWidth / 2,
                strokeWidth / 2,
                width - strokeWidth / 2,
                height - strokeWidth / 2,
                cornerRadius,
                cornerRadius,
                extBackgroundPaint
            )
        }
        if (topDividerColor != 0 && topDividerWidth > 0) {
            extBackgroundPaint.style = Paint.Style.FILL
            extBackgroundPaint.color = topDividerColor
            extBackgroundPaint.strokeWidth = topDividerWidth.toFloat()
            canvas.drawLine(
                0F,
                topDividerWidth / 2F,
                width.toFloat(),
                topDividerWidth / 2F,
                extBackgroundPaint
            )
        }
        // Called last, so the text and compound drawables are painted over the background.
        super.onDraw(canvas)
    }

    /**
     * Switches to the outlined style with this colour.
     */
    fun setExBackgroundColorStrock(color: Int) {
        extBackgroundColor = color
        extBackgroundPaint.color = color
        backgroundStyle = 1
        invalidate()
    }

    /**
     * Changes only the colour and keeps the current fill or outline style.
     */
    fun setExtBackgroundColor(color: Int) {
        extBackgroundColor = color
        extBackgroundPaint.color = color
        invalidate()
    }

    fun setExtBackgroundColorFill(color: Int) {
        extBackgroundColor = color
        extBackgroundPaint.color = color
        backgroundStyle = 0
        invalidate()
    }

    /**
     * Stores the divider colour; onDraw draws the divider only when topDividerWidth is also
     * positive.
     */
    fun setRenderTopDivider(color: Int) {
        topDividerColor = color
        invalidate()
    }

}
