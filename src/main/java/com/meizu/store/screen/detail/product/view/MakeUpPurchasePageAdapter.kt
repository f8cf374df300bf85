/*
 * Splits a list of SKUs into pages of at most two and builds one ViewPager page per group, each
 * page a vertical stack of item views showing name, price, original price, savings and image. The
 * grouping runs once in init, so getCount stays fixed for the adapter's life, and a null or empty
 * list yields zero pages. instantiateItem inflates the views for a page and reports clicks to
 * SkuClickListener with the item's index in the original list. Buy taps and item taps must both
 * pass ClickGuard before the listener is called.
 */
package com.meizu.store.screen.detail.product.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.cache.ClickGuard
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.meizu.store.R
import com.meizu.store.bean.detail.DetailSkuBO
import adapter.BindingAdapters
import java.math.RoundingMode
import java.text.DecimalFormat

class MakeUpPurchasePageAdapter(
    private val skus: List<DetailSkuBO>?,
    private val listener: SkuClickListener?,
) : PagerAdapter() {
    interface SkuClickListener {
        fun onItemClick(item: DetailSkuBO, position: Int)
        fun onBuyClick(item: DetailSkuBO, position: Int)
    }

    /**
     * Shows up to two decimals without trailing zeros; with FLOOR rounding 12.999 prints as 12.99
     * and 10.00 prints as 10.
     */
    private val priceFormat = DecimalFormat("0.##")
    private val pages: ArrayList<List<DetailSkuBO>> = arrayListOf()
    /**
     * instantiateItem adds the page layout once per item on that page, and destroyItem drops every
     * reference to that layout.
     */
    private val pageViews: ArrayList<View> = arrayListOf()

    init {
        priceFormat.roundingMode = RoundingMode.FLOOR
        var itemCache: ArrayList<DetailSkuBO> = arrayListOf()
        // A single SKU forms one page; the loop below would build the same page, since index 0 is
        // also the last index.
        if (skus != null && skus.size == 1) {
            pages.add(skus)
        } else if (skus != null) {
            // group the items into pages of two
            skus.forEachIndexed { index, item ->
                itemCache.add(item)
                // Odd indexes close a page. With five SKUs, indexes 1 and 3 close [0,1] and [2,3],
                // and index 4 is even but last, so it closes [4], giving three pages. Copies are
                // stored so later additions to itemCache cannot reach a stored page.
                if (index != 0 && index % 2 > 0) {
                    pages.add(itemCache.toMutableList())
                    itemCache = arrayListOf()
                } else if (index == skus.size - 1) {
                    pages.add(itemCache.toMutableList())
                }
            }
        }
    }

    private fun loadImage(imageView: ImageView, imageUrl: String?, corner: Float) {
        // With a null URL the ImageView keeps whatever its layout gives it.
        if (imageUrl == null) return
        val options = RequestOptions.bitmapTransform(
            BindingAdapters.RoundedCornersTransformation(
                corner.toInt()
            )
        )
        Glide.with(imageView)
            .load(imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(options)
            .into(imageView)
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page layout itself as the key, so a match is plain equality
        // with the view.
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val list = pages[position]
        list.forEachIndexed { index: Int, item: DetailSkuBO ->
            val view = LayoutInflater.from(container.context)
                .inflate(R.layout.item_detail_makeup_purchase, null)
            val image = view.findViewById<ImageView>(R.id.iv_image)
            val buyButton = view.findViewById<TextView>(R.id.tv_buy)
            val nameText = view.findViewById<TextView>(R.id.tv_name)
            val priceText = view.findViewById<TextView>(R.id.tv_price)
            val srcPriceText = view.findViewById<TextView>(R.id.tv_src_price)
            val discountLayout = view.findViewById<LinearLayout>(R.id.discount_layout)
            val discountText = view.findViewById<TextView>(R.id.tv_discount)

            nameText.text = item.itemName
            // A price that does not parse as a decimal leaves its text as inflated.
            item.minPrice.toBigDecimalOrNull()?.let {
                priceText.text = priceFormat.format(it)
            }
            item.originalPrice.toBigDecimalOrNull()?.let {
                srcPriceText.text = "¥" + priceFormat.format(it)
            }

            // Savings show only when both prices parse and the original is higher. For example, an
            // original of 99 and a min of 79.5 show 19.5; an equal or lower original leaves
            // discountLayout untouched.
            if (item.minPrice.toBigDecimalOrNull() != null && item.originalPrice.toBigDecimalOrNull() != null) {
                val discount = item.originalPrice.toBigDecimal() - item.minPrice.toBigDecimal()
                if (discount.signum() > 0) {
                    discountLayout.visibility = View.VISIBLE
                    discountText.text = "立省 " + priceFormat.format(discount) + "元"
                }
            }

            buyButton.setOnClickListener {
                if (!ClickGuard.isClickAllowed()) return@setOnClickListener
                // position * 2 + index gives the index in skus, because every page except the last
                // holds exactly two items: page 2, item 1 maps to SKU 5.
                listener?.onBuyClick(item, position * 2 + index)
            }
            view.setOnClickListener {
                if (!ClickGuard.isClickAllowed()) return@setOnClickListener
                listener?.onItemClick(item, position * 2 + index)
            }
            // The pixel dimension is truncated to an int corner radius by loadImage.
            loadImage(image, item.image, context.resources.getDimension(R.dimen.base_6))
            layout.addView(view)
            pageViews.add(layout)
        }

        container.addView(layout)
        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        pageViews.removeAll { it === `object` }
    }
}
