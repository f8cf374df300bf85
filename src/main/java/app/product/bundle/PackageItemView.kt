/*
 * Shows one bundle item as a vertical stack of image, name and price, and adds a row of selectable
 * version circles under it when the item has more than one version. bind fills the views from a
 * PackageItemBean, and each circle's click writes the picked version back into that bean. The
 * click then redraws the image and price through showVersion and passes the callback a price
 * difference measured against the version selected at bind time. bindTitlePriceImage instead sets
 * the same three views directly from ready-made strings.
 */
package app.product.bundle

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.get
import app.binding.ImageBindingAdapter
import app.cache.PriceFormatter
import com.meizu.store.R
import com.meizu.store.bean.product.PackageItemBean
import com.meizu.store.bean.product.PackageItemVersion

class PackageItemView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {
    private var image: ImageView
    private var nameView: TextView
    private var priceView: TextView
    /**
     * Set only in bind, so every click's difference is measured against the version selected at
     * bind time, not the previously clicked one.
     */
    private var selectedPrice = 0L

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        // Inflating with this as root attaches the layout to this view, so the lookups below
        // search this view's own children.
        val itemLayout = View.inflate(context, R.layout.item_package_layout, this)

        image = itemLayout.findViewById(R.id.iv_contract)
        nameView = itemLayout.findViewById(R.id.tv_content_text2)
        priceView = itemLayout.findViewById(R.id.tv_contract_price)

    }

    fun bind(data: PackageItemBean, onPackageChildClick: ((diffPrice: Long) -> Unit)) {
        nameView.text = data.name
        showVersion(data.selectedVersion)

        selectedPrice = data.selectedVersion.originPriceCent.toLong()

        data.versionList?.let {
            // A single version gets no selector row.
            if (it.size > 1) {
                // 版本选择列表
                val llSpec = LinearLayout(context)
                llSpec.orientation = HORIZONTAL
                llSpec.gravity = Gravity.CENTER_HORIZONTAL

                // Stays -1 when no version's skuId matches the bound selection; the first click
                // then has no circle to deselect.
                var selectedPos = -1
                data.versionList?.forEachIndexed { index, item ->
                    val imageView = LayoutInflater.from(context).inflate(R.layout.view_configuration_circle, null) as ImageView

                    ImageBindingAdapter.setImage(imageView, item.imageColor, context.resources.getDimension(R.dimen.product_spec_image_corner_radius))

                    val params = LayoutParams(
                        resources.getDimensionPixelOffset(R.dimen.product_version_item_width),
                        resources.getDimensionPixelOffset(R.dimen.product_version_item_width)
                    )
                    // The last circle gets no end margin, so spacing appears only between circles.
                    if (index != data.versionList.size - 1) {
                        params.marginEnd = resources.getDimensionPixelOffset(R.dimen.product_version_item_margin_end)
                    }
                    llSpec.addView(imageView, params)

                    if (data.selectedVersion.skuId == item.skuId) {
                        selectedPos = index
                        // The circle was just added at position index, so llSpec[index] is that
                        // circle.
                        llSpec[index].isSelected = true
                    } else {
                        llSpec[index].isSelected = false
                    }
                }
                // Clicking the already selected circle still re-applies the version and redraws,
                // but does not call the callback.
                llSpec.children.forEachIndexed { index, view ->
                    view.setOnClickListener {
                        data.selectedVersion = data.versionList.get(index)
                        showVersion(data.selectedVersion)

                        if (selectedPos != index) {
                            // Example: bound price 19900 and clicked version 25900 give -6000; the
                            // value is positive when the new version costs less.
                            onPackageChildClick.invoke(selectedPrice - data.versionList.get(index).originPriceCent.toLong())
                            if (selectedPos >= 0) llSpec[selectedPos].isSelected = false
                            llSpec[index].isSelected = true
                            selectedPos = index
                        }

                    }
                }
                // 版本列表的上边距
                val overallParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                overallParams.topMargin =  resources.getDimensionPixelOffset(R.dimen.product_version_list_margin_top)
                addView(llSpec, overallParams)
            }
        }
    }

    private fun showVersion(defaultVersion: PackageItemVersion) {
        ImageBindingAdapter.setImage(image, defaultVersion.images, context.resources.getDimensionPixelOffset(R.dimen.product_image_corner_radius))
        // Uses originPriceCent formatted as cents when it is present. Otherwise it falls back to
        // price plus profits, and only when both exist. If neither applies, the price is "0".
        val price: String = defaultVersion.originPriceCent?.let{ PriceFormatter.formatCents((defaultVersion.originPriceCent).toLong())!! } ?: defaultVersion.price?.let { defaultVersion.profits?.let { PriceFormatter.formatPrice(defaultVersion.price.add(it))!! } } ?: "0"
        priceView.text = context.getString(R.string.rmb_price, price)
    }

    /**
     * Sets the image, name and price directly; the price string is shown as given, without
     * formatting.
     */
    fun bindTitlePriceImage(title: String, price: String, image: String) {
        ImageBindingAdapter.setImage(this.image, image, context.resources.getDimensionPixelOffset(R.dimen.product_image_corner_radius))
        nameView.text = title
        priceView.text = price
    }
}
