/*
 * Holds one bank-card row's views, looked up once at construction, and fills them from a card
 * item; the card-number view is public so the adapter can attach its click handler.
 */
package com.meizu.store.screen.bank

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.meizu.store.R
import com.meizu.store.bean.detail.StoreBankCardItem

class BankCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val iconView: ImageView = itemView.findViewById(R.id.card_bank_icon)
    private val bankNameView: TextView = itemView.findViewById(R.id.card_bank_name)
    val cardNumberView: TextView = itemView.findViewById(R.id.card_number)

    @SuppressLint("SetTextI18n")
    fun bind(item: StoreBankCardItem) {
        // Bank name and masked account number share one text view, separated by three spaces.
        bankNameView.text = "${item.bankName}   ${item.maskedAccNo}"
        Glide.with(iconView).load(item.icon).transition(DrawableTransitionOptions.withCrossFade())
            .into(iconView)
    }
}
