package com.meizu.store.screen.detail.product.viewholder

import android.view.View

/**
 * A row of a type the list does not know; it shows nothing.
 */
class UnknownViewHolder(itemView: View) : ProductVH(itemView)
