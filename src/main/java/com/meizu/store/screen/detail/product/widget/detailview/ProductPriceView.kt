/*
 * Shows a product's price block: a main price with leading "¥" signs removed, a decimal part, a
 * left label, a primary price that can be struck through, a secondary text and a bottom text. The
 * constructor inflates the layout and builds a line-shaped GradientDrawable. It then reads the XML
 * attributes once to set colors and any initial texts; each optional text becomes VISIBLE only
 * when an attribute or a setter gives it content. The strike line's color is fixed from the
 * textColor attribute at construction, and setPriceContent and setPriceText both reuse that
 * drawable. hideAll hides the four optional texts but leaves the main price, the decimal part and
 * the container as they are.
 */
package com.meizu.store.screen.detail.product.widget.detailview

import app.cache.DensityUtil
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.meizu.store.R

class ProductPriceView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private var leftText: TextView
    private var priceText: TextView
    private var secondaryText: TextView
    private var bottomText: TextView
    private var mainPriceText: TextView
    private var priceDecimalText: TextView
    private var priceContainer: LinearLayout
    /**
     * Shared by priceText whenever a strike line is requested. It is assigned in init before
     * applyAttributes runs, so the setStroke call there always reaches it.
     */
    private var strokeDrawable: GradientDrawable? = null

    init {
        inflate(context, R.layout.product_price, this)
        leftText = findViewById(R.id.product_price_earn_text)
        priceText = findViewById(R.id.product_price_tv)
        secondaryText = findViewById(R.id.product_price_secondary_left_tv)
        bottomText = findViewById(R.id.product_price_bottom_text)
        mainPriceText = findViewById(R.id.product_price_main_left_tv)
        priceDecimalText = findViewById(R.id.product_price_main_right_tv)
        priceContainer = findViewById(R.id.product_price_ll)
        // A LINE-shaped GradientDrawable draws a horizontal line through the middle of its bounds.
        // It draws nothing until a stroke is set, which applyAttributes does.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.LINE
        strokeDrawable = drawable
        // The array is recycled inside applyAttributes, so it must not be read after that call.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProductPriceView)
        applyAttributes(typedArray)
    }

    /**
     * Does nothing when given null. Otherwise it recycles the array as its last step.
     */
    private fun applyAttributes(typedArray: TypedArray?) {
        typedArray?.let {
            // The minimum width is applied only together with a custom background; without the
            // attribute the layout's own background and width stay.
            it.getDrawable(R.styleable.ProductPriceView_priceBackground)?.let {
                priceContainer.background = it
                priceContainer.minimumWidth = context.resources.getDimensionPixelOffset(R.dimen.w60dp)
            }
            // Every color attribute defaults to white. priceColor covers the main price, the
            // decimal part and the left label, the same three views that setPriceColor changes.
            val priceColor = it.getColor(R.styleable.ProductPriceView_priceColor, Color.WHITE)
            mainPriceText.setTextColor(priceColor)
            priceDecimalText.setTextColor(priceColor)
            leftText.setTextColor(priceColor)

            val earnPriceColor = it.getColor(R.styleable.ProductPriceView_earnPriceColor, Color.WHITE)
            bottomText.setTextColor(earnPriceColor)

            val textColor = it.getColor(R.styleable.ProductPriceView_textColor, Color.WHITE)
            priceText.setTextColor(textColor)
            secondaryText.setTextColor(textColor)
            // The 1dp stroke is converted to pixels and takes textColor, so the strike line
            // matches the price text it crosses.
            strokeDrawable?.setStroke(DensityUtil.dp2Px(context, 1.0), textColor)
            // The string value is tried first. If it is null, the resource id is tried; -1 is the
            // not-found sentinel and leaves the label hidden.
            it.getString(R.styleable.ProductPriceView_leftText)?.let { text ->
                leftText.text = text
                leftText.visibility = View.VISIBLE
            } ?: run {
                it.getResourceId(R.styleable.ProductPriceView_leftText, -1).takeIf { it != -1 }?.let { resId ->
                    leftText.setText(resId)
                    leftText.visibility = View.VISIBLE
                }
            }

            // Unlike leftText, the primary and bottom texts have no resource-id fallback.
            it.getString(R.styleable.ProductPriceView_primaryText)?.let { text ->
                priceText.text = text
                priceText.visibility = View.VISIBLE
            }
            it.getString(R.styleable.ProductPriceView_earnPriceText)?.let { text ->
                bottomText.text = text
                bottomText.visibility = View.VISIBLE
            }
            it.recycle()
        }
    }

    /**
     * Only the four optional texts are hidden; any later setter with non-null content makes its
     * view visible again.
     */
    fun hideAll() {
        leftText.visibility = View.GONE
        priceText.visibility = View.GONE
        secondaryText.visibility = View.GONE
        bottomText.visibility = View.GONE
    }


    /**
     * A null argument leaves its view untouched, text and visibility included, so this never hides
     * anything. With showDelLine the price gets the strike background, the sp13 size and a medium
     * font; otherwise it has no background, the sp11 size and the regular font.
     */
    fun setPriceContent(content1: String?, content2: String?, showDelLine: Boolean) {
        content1?.let {
            priceText.text = it
            priceText.visibility = View.VISIBLE
            if (showDelLine) {
                priceText.background = strokeDrawable
                priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp13))
                priceText.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            } else {
                priceText.background = null
                priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp11))
                priceText.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            }
        }
        content2?.let {
            secondaryText.text = it
            secondaryText.visibility = View.VISIBLE
        }

    }


    /**
     * Styles priceText the same way as setPriceContent, but hides secondaryText whenever content
     * is non-null. A null content changes nothing at all.
     */
    fun setPriceText(content: String?, showDelLine: Boolean = false) {
        content?.let {
            priceText.text = it
            priceText.visibility = View.VISIBLE
            secondaryText.visibility = View.GONE
            if (showDelLine) {
                priceText.background = strokeDrawable
                priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp13))
                priceText.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            } else {
                priceText.background = null
                priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp11))
                priceText.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            }
        }

    }

    /**
     * Both null and "" hide the bottom text; any other string shows it.
     */
    fun setBottomContent(content: String?) {
        content?.let {
            if (it.isNotEmpty()) {
                bottomText.text = it
                bottomText.visibility = View.VISIBLE
            } else {
                bottomText.visibility = View.GONE
            }
        } ?: let {
            bottomText.visibility = View.GONE
        }

    }

    /**
     * A null content leaves the label as it was, and "" still shows an empty label.
     */
    fun setLeftContent(content: String?) {
        content?.let {
            leftText.text = it
            leftText.visibility = View.VISIBLE
        }
    }

    /**
     * Only leading signs are removed: "¥¥12.5" breaks at index 2 and gives "12.5", while "1¥" is
     * left unchanged. A null price passes through and clears the text. priceDecimalText is never
     * set here.
     */
    fun setPrice(price: String?) {
        // Strip leading currency signs; a string of only signs becomes empty
        val priceNew = price?.let {
            // The start defaults to the length, so when every character is a sign, substring
            // returns "" instead of failing.
            var start = it.length
            for (i in it.indices) {
                if (it[i] != '¥') {
                    start = i
                    break
                }
            }
            return@let it.substring(start)
        }
        mainPriceText.text = priceNew
    }

    /**
     * Replaces only the background; the minimum width from the attribute path is not set here.
     */
    fun setPriceBackground(resId: Int) {
        priceContainer.setBackgroundResource(resId)
    }

    /**
     * Color.parseColor accepts forms such as "#FF5500" and throws for strings it cannot read, so
     * the catch leaves all three colors as they were.
     */
    fun setPriceColor(color: String)  {
        try {
            val intColor = Color.parseColor(color)
            mainPriceText.setTextColor(intColor)
            priceDecimalText.setTextColor(intColor)
            leftText.setTextColor(intColor)
        } catch (e: Exception) {
            // invalid color strings are ignored
        }

    }
}
