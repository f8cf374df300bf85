/*
 * Binds AddressInfoState items to address_list_item rows. A full bind fills in the name, phone and
 * address and then the default mark; a bind with payloads redraws only the mark, and only when the
 * payload list holds "set_default".
 */
package com.meizu.store.address

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meizu.store.R

/**
 * Rows of the address list. The "set_default" payload redraws only the default mark of a row.
 */
class AddressListAdapter :
    BaseQuickAdapter<AddressInfoState, BaseViewHolder>(R.layout.address_list_item, null) {

    override fun convert(holder: BaseViewHolder, item: AddressInfoState) {
        holder.setText(R.id.tvAddressName, item.name)
            .setText(R.id.tvAddressPhone, item.phone)
            .setText(R.id.tvAddressDetail, item.address)
        convertDefault(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: AddressInfoState, payloads: List<Any>) {
        // Any other payload leaves the row unchanged, because no full bind runs from here.
        if (payloads.contains("set_default")) {
            convertDefault(holder, item)
        }
    }

    private fun convertDefault(holder: BaseViewHolder, item: AddressInfoState) {
        holder.getView<android.view.View>(R.id.indexDefault).isSelected = item.isDefault
        holder.getView<android.view.View>(R.id.tvCheckDefault).isSelected = item.isDefault
    }
}
