/*
 * Binds a mutable list of bank cards into RecyclerView rows and reports taps on a row's
 * card-number view to the caller's callback, passing the row's current adapter position and its
 * item. The list is exposed so the owner can remove entries itself and then send the matching
 * notify call.
 */
package com.meizu.store.screen.bank

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meizu.store.R
import com.meizu.store.bean.detail.StoreBankCardItem

class BankCardItemAdapter(
    val items: MutableList<StoreBankCardItem>?,
    private val clickDelete: (position: Int, item: StoreBankCardItem) -> Unit,
) : RecyclerView.Adapter<BankCardViewHolder>() {

    override fun onBindViewHolder(holder: BankCardViewHolder, position: Int) {
        // getItemCount reports 0 for a null list, so binding only runs once the list exists.
        val item = items!![position]
        holder.bind(item)
        holder.cardNumberView.setOnClickListener {
            // The bound position goes stale once earlier items are removed, so read the current one
            val currentPosition = holder.bindingAdapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                clickDelete.invoke(currentPosition, item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankCardViewHolder {
        return BankCardViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_bank_card, parent, false)
        )
    }

    override fun getItemCount() = items?.size ?: 0
}
