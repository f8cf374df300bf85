/*
 * Shows a vertical, right-aligned countdown block with an optional title icon, a title, the
 * countdown text and a placeholder view. The constructor reads the XML attributes once: the icon
 * and the title are made visible only when their attributes are given, and the countdown
 * background is built from a color state list. setCountDownStr then switches between the countdown
 * text and the placeholder, so after each call exactly one of the two is visible.
 */
package com.meizu.store.screen.detail.product.widget.detailview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.meizu.store.R

class ProductTimeCountView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var titleIcon: ImageView
    private var titleText: TextView
    private var countDownText: TextView
    private var placeholderView: View

    init {
        inflate(context, R.layout.fragment_product_countdown, this)
        orientation = VERTICAL
        gravity = Gravity.RIGHT
        titleIcon = findViewById(R.id.product_countdown_use_img_iv)
        countDownText = findViewById(R.id.product_time_count_tv)
        placeholderView = findViewById(R.id.product_time_count_placeholder_view)
        titleText = findViewById(R.id.product_time_count_title)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProductTimeCountView)
        // The -1 sentinel means the attribute is absent; the icon is made visible only when a
        // resource is named.
        typedArray.getResourceId(R.styleable.ProductTimeCountView_useImg, -1).takeIf { it != -1 }?.let {
            titleIcon.visibility = View.VISIBLE
            titleIcon.setImageResource(it)
        }
        typedArray.getString(R.styleable.ProductTimeCountView_titleContent)?.let {
            titleText.text = it
            titleText.visibility = View.VISIBLE
        }
        typedArray.getColorStateList(R.styleable.ProductTimeCountView_countDownBg)?.let {
            val radius = context.resources.getDimension(R.dimen.w10dp)
            val bg = GradientDrawable().apply {
                // The radii come in pairs for the top-left, top-right, bottom-right and
                // bottom-left corners, so only the top-right and bottom-left corners are rounded.
                cornerRadii = floatArrayOf(0f, 0f, radius, radius, 0f, 0f, radius, radius)
                color = it
            }
            countDownText.background = bg
        }
        typedArray.getColorStateList(R.styleable.ProductTimeCountView_countDownTextColor)?.let {
            countDownText.setTextColor(it)
        }
        typedArray.recycle()
    }

    fun setTitleVisible(isShow:Boolean){
        titleText.visibility = if(isShow) View.VISIBLE else View.GONE
    }

    /**
     * A null or empty string hides the countdown and shows the placeholder, so the block keeps its
     * place in the layout.
     */
    fun setCountDownStr(countDownStr: String?) {
        countDownStr?.let {
            if (it.isNotEmpty()) {
                countDownText.visibility = View.VISIBLE
                countDownText.text = it
                placeholderView.visibility = View.GONE
            } else {
                countDownText.visibility = View.GONE
                placeholderView.visibility = View.VISIBLE
            }
        } ?: let {
            countDownText.visibility = View.GONE
            placeholderView.visibility = View.VISIBLE
        }
    }

    /**
     * The title's visibility does not change here; a title that is still hidden needs
     * setTitleVisible(true).
     */
    fun setTitle(str: String) {
        titleText.text = str
    }

    /**
     * The icon's visibility does not change either, so an icon the XML left hidden stays hidden.
     */
    fun setTitleImg(resId: Int) {
        titleIcon.setImageResource(resId)
    }
}
