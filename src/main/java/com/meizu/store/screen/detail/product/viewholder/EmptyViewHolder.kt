package com.meizu.store.screen.detail.product.viewholder

import android.view.View

/**
 * The blank space after the last section, so that it can scroll up under the tabs.
 */
class EmptyViewHolder(itemView: View) : ProductVH(itemView)
