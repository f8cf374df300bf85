/*
 * Shows a discount row: a one-row flow of coupon chips built from "type:desc" strings, a discount
 * button, and a highlight text with an icon. In init, XML attributes set the content and icon
 * tint, the button color and a layout mode. updateDiscount is the entry point. It hides the whole
 * view when both inputs are empty; otherwise it fills the coupon flow and the highlight text. Each
 * coupon's type selects one TextView out of a freshly inflated item layout, and layout mode 2
 * selects the medium variants.
 */
package com.meizu.store.screen.detail.product.widget.detailview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.meizu.store.R
import com.meizu.store.widget.FlowLayout

class ProductDiscountView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    val discountContent: TextView
    private val discountIcon: ImageView
    val discountButton: ProductDiscountButton
    val discountFlow: FlowLayout
    /**
     * Only the value 2 changes which chip views are chosen. Any other value behaves like 1.
     */
    private var layoutMode = 1

    init {
        View.inflate(context, R.layout.product_discount_view,this)
        discountContent = findViewById(R.id.discount_content)
        discountIcon = findViewById(R.id.discount_icon)
        discountButton = findViewById(R.id.discount_tips_button)
        discountFlow = findViewById(R.id.discount_flow)
        discountFlow.maxRows = 1
        // apply returns the TypedArray, so it is recycled only after all reads are done.
        context.obtainStyledAttributes(attrs, R.styleable.ProductDiscountView).apply {
            // -1 is opaque white, used when the attribute is absent.
            val contentColor = getColor(R.styleable.ProductDiscountView_discountViewContentColor, -1)
            discountContent.setTextColor(contentColor)
            discountIcon.imageTintList = ColorStateList.valueOf(contentColor)
            // This overrides whatever color the button read from its own attributes.
            discountButton.setColor(getColor(R.styleable.ProductDiscountView_discountViewButtonColor, -1))
            layoutMode = getInt(R.styleable.ProductDiscountView_discountViewLayoutMode, 1)
        }.recycle()


    }

    /**
     * Examples: "1:￥50" gives (1, "￥50"); "abc" gives (0, "abc"); "x:y" gives (0, "y"). The limit
     * of 2 keeps later colons, so "4:a:b" gives (4, "a:b").
     */
    private fun parseCouponItem(data: String): Pair<Int, String> {
        val parts = data.split(":", limit = 2) //按：拆分，获取coupon类型   desc内容
        if (parts.size < 2) {
            return Pair(0, data)
        }
        parts[0].toIntOrNull()?.let { type ->
            return Pair(type, parts[1])
        } //分割成功的情况，返回coupon的类型值
        return Pair(0, parts[1])
    }

    private fun setCouponList(descList: List<String>?) {
        // An empty or null list hides the discount button together with the flow.
        if (descList.isNullOrEmpty()) {
            discountFlow.visibility = View.GONE
            discountButton.visibility = View.GONE
        } else {
            discountFlow.visibility = VISIBLE
            discountButton.visibility = VISIBLE
            // Clearing first keeps repeated calls from stacking old chips.
            discountFlow.removeAllViews()
            descList.forEach { couponItem ->
                val pair = parseCouponItem(couponItem) //按：拆分，获取coupon类型   desc内容
                // Types above 8 are skipped. 0, negative types and types without a branch below
                // fall to the generic chip.
                if (pair.first > 8) {
                    return@forEach
                }
                var desc = pair.second
                val itemView = LayoutInflater.from(context).inflate(
                    R.layout.product_coupon_item_view, null,
                    false
                )
                val descView = when (pair.first) {
                    1 -> {
                        // Types 1 and 7 drop the full-width yen sign and trim, so "￥50 " becomes
                        // "50". Type 4 and the generic chip keep the text unchanged.
                        desc = pair.second.replace("￥", "").trim()
                        if (layoutMode == 2) {
                            itemView.findViewById<TextView>(R.id.coupon_direct_medium)
                        } else {
                            itemView.findViewById<TextView>(R.id.coupon_direct)
                        }
                    }
                    4 -> {
                        if (layoutMode == 2) {
                            itemView.findViewById<TextView>(R.id.coupon_full_medium)
                        } else {
                            itemView.findViewById<TextView>(R.id.coupon_full)
                        }
                    }
                    7 -> {
                        desc = pair.second.replace("￥", "").trim()
                        if (layoutMode == 2) {
                            itemView.findViewById<TextView>(R.id.coupon_deduction_medium)
                        } else {
                            itemView.findViewById<TextView>(R.id.coupon_deduction)
                        }
                    }
                    else -> {
                        if (layoutMode == 2) {
                            itemView.findViewById<TextView>(R.id.coupon_medium)
                        } else {
                            itemView.findViewById<TextView>(R.id.coupon)
                        }
                    }
                }
                // A view that still has a parent cannot be added to another ViewGroup, so the chip
                // is detached from its inflated item layout first.
                val parent = descView.parent
                (parent as? ViewGroup)?.removeView(descView)
                descView.visibility = VISIBLE
                descView.text = desc
                discountFlow.addView(descView)
            }
        }
    }

    /**
     * When only one input is present, the setter for the other one hides its own part.
     */
    fun updateDiscount(activityDescList: List<String>?, importantSaleContent: String?) {
        if (activityDescList.isNullOrEmpty() && importantSaleContent.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = VISIBLE
            setCouponList(activityDescList)
            setDiscountContent(importantSaleContent)
        }
    }


    fun setDiscountContent(content: String?) {
        if (content.isNullOrEmpty()) {
            discountContent.visibility = View.GONE
            discountIcon.visibility = View.GONE
        } else {
            discountContent.visibility = VISIBLE
            discountIcon.visibility = VISIBLE
            discountContent.text = content

        }
    }
}
