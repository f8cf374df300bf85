/*
 * Holds a horizontal, one-page-at-a-time image gallery on the product tab, plus an optional text
 * view for the page number. The constructor sets up the nested list's layout, accessibility
 * delegate and snapping, so callers only supply an adapter. Callers report the current page
 * through setPageIndicator.
 */
package com.meizu.store.screen.detail.product.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.meizu.store.R
import com.meizu.store.screen.detail.product.view.FixedAccessibilityDelegate
import app.product.detail.DetailTab2

class GalleryViewHolder(itemView: View) : TypeViewHolder(itemView, DetailTab2.PRODUCT) {

    val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)
    /**
     * Nullable because the inflated layout may lack index_text; setPageIndicator then does
     * nothing.
     */
    private val indexText: TextView? = itemView.findViewById(R.id.index_text)

    init {
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.setAccessibilityDelegateCompat(FixedAccessibilityDelegate(recyclerView))
        // Snap one page per fling
        recyclerView.onFlingListener = null
        // attachToRecyclerView throws IllegalStateException if the list already has a fling
        // listener, so it is cleared just before.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
    }

    /**
     * Passes both numbers to the page_index_format string, e.g. (2, 5) becomes its two format
     * arguments.
     */
    fun setPageIndicator(nowIndex: Int, amount: Int) {
        indexText?.apply {
            val resources = resources ?: return
            indexText?.text = resources.getString(
                R.string.page_index_format,
                nowIndex,
                amount
            )
        }
    }
}
