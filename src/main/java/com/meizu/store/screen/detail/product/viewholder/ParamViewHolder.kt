/*
 * Detail-tab row that caches a name and a value text view for binding, looked up once per holder.
 */
package com.meizu.store.screen.detail.product.viewholder

import android.view.View
import android.widget.TextView
import com.meizu.store.R
import app.product.detail.DetailTab2

class ParamViewHolder(itemView: View) : TypeViewHolder(itemView, DetailTab2.DETAIL) {
    val nameView: TextView = itemView.findViewById(R.id.name_view)
    val valueView: TextView = itemView.findViewById(R.id.value_view)
}
