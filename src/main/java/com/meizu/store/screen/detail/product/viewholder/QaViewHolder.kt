/*
 * Detail-tab question-and-answer row. It reuses the name_view and value_view ids that
 * ParamViewHolder uses, mapping them to question and answer, so both layouts must declare those
 * ids.
 */
package com.meizu.store.screen.detail.product.viewholder

import android.view.View
import android.widget.TextView
import com.meizu.store.R
import app.product.detail.DetailTab2

class QaViewHolder(itemView: View) : TypeViewHolder(itemView, DetailTab2.DETAIL) {
    val questionView: TextView = itemView.findViewById(R.id.name_view)
    val answerView: TextView = itemView.findViewById(R.id.value_view)
    private val divider: View = itemView.findViewById(R.id.divider)
}
