/*
 * Product-tab holder that only caches a pager, a title and a dot indicator, found once at
 * construction. It adds no behaviour, so whatever binds it must fill and link them.
 */
package com.meizu.store.screen.detail.product.viewholder

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.meizu.store.R
import com.meizu.store.newhome2.utils.widget.DotIndicator
import app.product.detail.DetailTab2

class MakeUpPurchaseHolder(itemView: View) : TypeViewHolder(itemView, DetailTab2.PRODUCT) {

    val viewPager: ViewPager =  itemView.findViewById(R.id.viewpager)
    val titleText: TextView =  itemView.findViewById(R.id.tv_title)
    val dotIndicator: DotIndicator = itemView.findViewById(R.id.dot_indicator)

}
