/*
 * Builds the horizontal action bar at the bottom of a product detail page by inflating four
 * tappable views plus a title and subtitle into this layout. Each tap is forwarded to the single
 * OnClickListener given to setClickListener, and taps made before one is set are dropped. The four
 * visibility setters all go through updateVisibility, which restyles the visible children
 * according to how many remain. setButtonsEnabled touches only the buy-now area and its texts, and
 * can keep them looking enabled while blocking the buy-now callback.
 */
package com.meizu.store.screen.detail.product.widget.button

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.meizu.store.R

class ProductDetailButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Readable from outside so callers can reach the view, but only init assigns it.
     */
    lateinit var addCartView: TextView
        private set
    lateinit var buyNowView: LinearLayout
        private set
    private lateinit var oneYuanView: TextView
    private lateinit var saleReminderView: TextView

    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    private var clickListener: OnClickListener? = null

    /**
     * [clickEnabled]
     *
     * 该属性只影响[buyNowView]点击事件
     */
    private var clickEnabled: Boolean = true

    init {
        //bottomView style
        orientation = HORIZONTAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.bgWhite))

        val padVer = context.resources.getDimensionPixelOffset(R.dimen.padding_normal)
        val padHorizontal = context.resources.getDimensionPixelOffset(R.dimen.padding_extra_large)
        setPadding(padHorizontal, padVer, padHorizontal, padVer)

        View.inflate(context, R.layout.detail_view_product_bottom, this)
        buyNowView = findViewById(R.id.buy_now)
        addCartView = findViewById(R.id.add_cart_view)
        oneYuanView = findViewById(R.id.one_yuan_view)
        saleReminderView = findViewById(R.id.sale_reminder_view)

        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        buyNowView.setOnClickListener(::onBuyNowClick)
        addCartView.setOnClickListener(::onAddCartClick)
        oneYuanView.setOnClickListener(::onOneYuanClick)
        saleReminderView.setOnClickListener(::onSaleReminderClick)
    }

    /**
     * Only this handler checks clickEnabled; the other three forward taps whatever
     * setButtonsEnabled was given.
     */
    private fun onBuyNowClick(view: View) {
        if (clickEnabled) clickListener?.onBuyNow()
    }

    private fun onAddCartClick(view: View) {
        clickListener?.onAddCart()
    }

    private fun onOneYuanClick(view: View) {
        clickListener?.onOneYuan()
    }

    private fun onSaleReminderClick(view: View) {
        clickListener?.onSaleReminder()
    }

    /**
     * [setButtonsEnabled]
     *
     * @param userPinkStyle 为 true 且 enable 为 false 时，按钮保持可用外观，但不响应立即购买点击
     */
    fun setButtonsEnabled(enable: Boolean, userPinkStyle: Boolean = false) {
        // Otherwise the views take the given state and clickEnabled returns to true. For example,
        // setButtonsEnabled(false) disables all three views and leaves blocking to their disabled
        // state.
        if (userPinkStyle && !enable) {
            buyNowView.isEnabled = true
            titleView.isEnabled = true
            subtitleView.isEnabled = true
            clickEnabled = false
        } else {
            buyNowView.isEnabled = enable
            titleView.isEnabled = enable
            subtitleView.isEnabled = enable
            clickEnabled = true
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateVisibility(target: View, visible: Boolean) {
        // The new visibility is applied before counting, so the count below already includes this
        // change.
        target.visibility = if (visible) View.VISIBLE else View.GONE
        val visibleButtons = children.asSequence()
            .filter(VisibilityFilter)
            .toMutableList()
        // Backgrounds are chosen by how many direct children are visible, in layout order. With
        // one, the drawable depends on whether it is addCartView; with two, the first and second
        // get different drawables. With zero, or three or more, earlier backgrounds are left as
        // they were.
        when (visibleButtons.size) {
            1 -> {
                if (visibleButtons[0] == addCartView) {
                    visibleButtons[0].background = target.context.getDrawable(2131230988)
                } else {
                    visibleButtons[0].background = target.context.getDrawable(2131230987)
                }
            }
            2 -> {
                visibleButtons[0].background = target.context.getDrawable(2131230989)
                visibleButtons[1].background = target.context.getDrawable(2131230990)
            }
            //其他数量不改变背景
        }
    }

    fun setAddCartVisible(visible: Boolean) {
        updateVisibility(addCartView, visible)
    }

    fun setBuyNowVisible(visible: Boolean) {
        updateVisibility(buyNowView, visible)
    }

    fun setOneYuanVisible(visible: Boolean) {
        updateVisibility(oneYuanView, visible)
    }

    fun setSaleReminderVisible(visible: Boolean) {
        updateVisibility(saleReminderView, visible)
    }

    fun setClickListener(clickListener: OnClickListener) {
        this.clickListener = clickListener
    }

    fun setTitleRes(@StringRes titleRes: Int, subtitle: String? = null) {
        titleView.setText(titleRes)
        // A null or empty subtitle hides the subtitle view, so a subtitle from an earlier call is
        // not left showing.
        subtitle.takeIf { !it.isNullOrEmpty() }?.let {
            subtitleView.text = subtitle
            subtitleView.visibility = View.VISIBLE
        } ?: run {
            subtitleView.visibility = View.GONE
        }
    }

    fun setTitle(title: String?, subtitle: String? = null) {
        // A null title clears the title text; the subtitle is handled the same way as in
        // setTitleRes.
        titleView.text = title
        subtitle.takeIf { !it.isNullOrEmpty() }?.let {
            subtitleView.text = subtitle
            subtitleView.visibility = View.VISIBLE
        } ?: run {
            subtitleView.visibility = View.GONE
        }
    }

    /**
     * One callback per action view, separate from View.OnClickListener, which init wires up
     * internally through the method references.
     */
    interface OnClickListener {
        fun onBuyNow()
        fun onAddCart()
        fun onSaleReminder()
        fun onOneYuan()
    }
}
