/*
 * Shows a package in a RecyclerView. Position 0 holds the package's title, formatted price and
 * image, and each later position holds one PackageItemBean whose clicks report an item id to the
 * supplied listener. The beans are copied into the adapter's own list at construction, so later
 * changes to the caller's list are not seen.
 */
package com.meizu.store.screen.detail

import app.cache.PriceFormatter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.product.bundle.PackageItemView

import com.meizu.store.R
import com.meizu.store.bean.product.PackageItemBean

import java.math.BigDecimal

class PackageChildrenAdapter(private val title:String, private val price:BigDecimal, private val imageUrl:String, packageItemBeans: List<PackageItemBean>?,packageClickListener: (itemId:Long) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<PackageItemBean> = ArrayList()
    private val clickListener: ((itemId:Long) -> Unit)
    init {
        // 使用Kotlin的run函数来简化空值检查
        packageItemBeans?.run {
            items.addAll(this)
        }
        clickListener = packageClickListener
    }
    override fun getItemCount(): Int {
        // The extra row is the header, so a null or empty bean list still gives a count of 1.
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Using the position as the view type means a holder is only reused for the same position,
        // yet every type builds the same PackageItemView.
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        val vh = (holder as VH)
        if (position == 0) { // 标题
            vh.packageChildrenView.bindTitlePriceImage(title, context.getString(R.string.product_detail_package_price, PriceFormatter.format(price)), imageUrl)
        } else {
            // Shifts past the header row, so position 3 binds items[2].
            vh.packageChildrenView.bind(items[position - 1], clickListener)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = PackageItemView(parent.context, null)
        return VH(view)
    }
    inner class VH(val packageChildrenView: PackageItemView) : RecyclerView.ViewHolder(packageChildrenView)
}
