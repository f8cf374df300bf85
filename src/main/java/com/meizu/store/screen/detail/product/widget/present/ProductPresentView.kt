/*
 * Shows a product's gift activities as a vertical stack of sections, each with a title and a
 * container of gift items that display an image, a price, a name and an attribute-and-quantity
 * line. setData clears the view and builds one section per activity through addActivitySection,
 * which fills that section's container through addPresentItems. A click on an item passes its item
 * number and sku id to the listener stored by setItemClickListener. All price labels share the one
 * stroke drawable built in init.
 */
package com.meizu.store.screen.detail.product.widget.present

import app.cache.DensityUtil
import adapter.BindingAdapters
import app.cache.StringUtils
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.meizu.store.R
import com.meizu.store.bean.present.PresentActivityBean
import com.meizu.store.bean.present.PresentBean
import com.meizu.store.bean.present.ProductPresentBean

class ProductPresentView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private var presentBean: ProductPresentBean? = null
    /**
     * Starts as a no-op, so clicks do nothing until a listener is set. Item click handlers read
     * this property when the click happens, so a listener set after setData still applies to items
     * already built.
     */
    private var itemClickListener: (String?, Int?) -> Unit = { _, _ -> }

    /**
     * One drawable instance is the background of every price label, so a change to its stroke or
     * shape shows on all of them at once.
     */
    private var borderDrawable: GradientDrawable? = null
    /**
     * Read once, in pixels, and passed to loadImage as the target size of every gift image.
     */
    private val imageSize: Float = context.resources.getDimension(R.dimen.default_present_size)

    init {
        orientation = VERTICAL
        borderDrawable = GradientDrawable()
        borderDrawable!!.shape = GradientDrawable.LINE
        borderDrawable!!.setStroke(
            DensityUtil.dp2px(context, 1.0),
            ContextCompat.getColor(context, R.color.color_transparent_10)
        )// first is width(px) second is color
    }

    private fun addActivitySection(index: Int, presentActivity: PresentActivityBean) {
        // Inflated without a parent, so the XML root's layout params are dropped, and addView then
        // supplies the vertical LinearLayout defaults of match-parent width and wrap-content
        // height.
        val activityView = LayoutInflater.from(context).inflate(R.layout.view_present_activity, null)

        val llContainer = activityView.findViewById<LinearLayout>(R.id.ll_product_present_container)
        val tvTitle = activityView.findViewById<TextView>(R.id.tv_product_present_title)

        tvTitle.text = presentActivity.activityTitle

        addPresentItems(llContainer, presentActivity.presentList)

        // Only sections after the first get a top margin of default_line_width, which spaces
        // sections apart. For example, with three activities, indexes 1 and 2 get the margin and
        // index 0 sits flush at the top.
        if (index > 0) {
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            params.setMargins(0, resources.getDimensionPixelOffset(R.dimen.default_line_width), 0, 0)
            activityView.layoutParams = params
        }

        addView(activityView)
    }

    private fun addPresentItems(llContainer: LinearLayout, presentList: List<PresentBean>) {
        for (data in presentList) {
            val itemView = LayoutInflater.from(context).inflate(R.layout.view_present_item, null)
            val imgPresentIcon = itemView.findViewById<ImageView>(R.id.img_product_present_icon)
            val tvPresentPrice = itemView.findViewById<TextView>(R.id.tv_product_present_price)
            // Every item receives the same shared drawable rather than a copy.
            tvPresentPrice.background = borderDrawable
            val tvPresentName = itemView.findViewById<TextView>(R.id.tv_product_present_name)
            val tvPresentSubTips = itemView.findViewById<TextView>(R.id.tv_product_present_sub_tips)

            BindingAdapters.loadImage(imgPresentIcon, data.skuImage, imageSize)
            tvPresentPrice.text = String.format("¥%s", StringUtils.formatPrice(data.price.toString()))
            tvPresentName.text = data.itemName
            tvPresentSubTips.text = "${data.skuAttribute} x${data.num}"

            // The listener is looked up at click time, not captured here, so replacing it later
            // also changes the behaviour of existing items.
            itemView.setOnClickListener {
                itemClickListener(data.itemNumber, data.skuId)
            }

            llContainer.addView(itemView)
        }
    }

    fun setData(productPresentBean: ProductPresentBean) {
        // Clears earlier sections so that a repeated call replaces the content instead of
        // appending to it.
        removeAllViews()
        presentBean = productPresentBean

        // An empty activity list leaves the view with no children.
        productPresentBean.presentActivityList.forEachIndexed { index, item ->
            addActivitySection(index, item)
        }
    }

    fun setItemClickListener(itemClick: (String?, Int?) -> Unit) {
        this.itemClickListener = itemClick
    }
}
