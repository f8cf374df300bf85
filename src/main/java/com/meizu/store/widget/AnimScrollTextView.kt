/*
 * Stacks two TextViews in a FrameLayout and swaps them with a vertical slide. The lower text
 * starts shifted down by the action bar height. animateScroll moves both views together by that
 * height over 130 ms, pushing one out at the top while the other slides into place, or the
 * reverse.
 */
package com.meizu.store.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import app.cache.DensityUtil
import com.meizu.store.R

class AnimScrollTextView(context: Context, attrs: AttributeSet) : FrameLayout(context,attrs) {
    private val actionBarHeight by lazy { DensityUtil.getActionBarHeight(context, false) }
    private val upperText = TextView(context)
    private val lowerText = TextView(context)
    init {
        upperText.gravity = Gravity.CENTER_VERTICAL
        // Styleable entries are read by index: 0 colour (default white), 4 size in pixels, 2 font
        // family name, 1 upper text, 3 lower text.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimScrollTextView)
        val textColor = typedArray.getColor(0,Color.parseColor("#FFFFFF"))
        upperText.setTextColor(textColor)
        lowerText.setTextColor(textColor)
        val textSize = typedArray.getDimension(4,context.resources.getDimension(R.dimen.meizu_sub_title_text_size_14))
        upperText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
        lowerText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
        typedArray.getString(2)?.let {
            upperText.setTypeface(Typeface.create(it, Typeface.NORMAL))
            lowerText.setTypeface(Typeface.create(it, Typeface.NORMAL))
        }
        typedArray.getString(1)?.let { upperText.text = it }
        typedArray.getString(3)?.let { lowerText.text = it }
        upperText.gravity = Gravity.CENTER_VERTICAL
        lowerText.gravity = Gravity.CENTER_VERTICAL
        // One params instance is shared: width wraps the text, and height fills the frame so
        // vertical centring works.
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT
        )
        upperText.layoutParams = layoutParams
        lowerText.layoutParams = layoutParams
        removeAllViews()
        addView(upperText)
        addView(lowerText)
        // With a 144 px action bar height, the lower text starts 144 px below the upper one.
        lowerText.translationY = actionBarHeight

    }
    fun animateScroll(showDownStr: Boolean) {
        if (showDownStr) {
            // When true, upper moves to -144 px and lower to 0 in the example above; when false,
            // both return to their start positions.
            upperText.animate().translationY(-actionBarHeight).setDuration(130).start()
            lowerText.animate().translationY(0F).setDuration(130).start()
        } else {
            upperText.animate().translationY(0F).setDuration(130).start()
            lowerText.animate().translationY(actionBarHeight).setDuration(130).start()
        }
    }

    fun setTextColor(@ColorRes resId: Int) {
        upperText.setTextColor(context.resources.getColor(resId))
        lowerText.setTextColor(context.resources.getColor(resId))
    }

    fun setTextColor(color: ColorStateList?) {
        if (color == null){
            return
        }
        upperText.setTextColor(color)
        lowerText.setTextColor(color)
    }
}
