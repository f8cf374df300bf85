package com.meizu.store.screen.detail.product.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the rows of the product detail list.
 */
open class ProductVH(itemView: View) : RecyclerView.ViewHolder(itemView)
