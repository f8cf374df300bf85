/*
 * Product-tab holder around a nested recommendation list. Its init installs
 * FixedAccessibilityDelegate on that list once, so every bind reuses the same delegate instead of
 * setting it again.
 */
package com.meizu.store.screen.detail.product.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meizu.store.R
import com.meizu.store.screen.detail.product.view.FixedAccessibilityDelegate
import app.product.detail.DetailTab2

class RecommendHolder(itemView: View) : TypeViewHolder(itemView, DetailTab2.PRODUCT) {
    val recyclerView: RecyclerView = itemView.findViewById(R.id.recommend_list)
    init {
        recyclerView.setAccessibilityDelegateCompat(FixedAccessibilityDelegate(recyclerView))
    }
}
