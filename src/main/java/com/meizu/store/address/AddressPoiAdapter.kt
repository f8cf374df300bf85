/*
 * Binds AMap POI search results to list rows, showing each POI's title and a joined address line,
 * and supports load-more through the adapter library. When the adapter is built with
 * firstItemShowLocation, the row at position 0 gets the current-location icon instead of the POI
 * icon.
 */
package com.meizu.store.address

import com.chad.library.adapter.base.module.LoadMoreModule
import android.view.View
import com.amap.api.services.core.PoiItemV2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meizu.store.R

class AddressPoiAdapter(private val firstItemShowLocation: Boolean) :
    BaseQuickAdapter<PoiItemV2, BaseViewHolder>(R.layout.address_poi_result_item, null), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: PoiItemV2) {
        helper.getView<View>(R.id.icon_location)
            .apply {
                // adapterPosition is read at bind time, so the special icon goes to whichever item
                // currently sits at index 0.
                if (helper.adapterPosition == 0 && firstItemShowLocation) {
                    setBackgroundResource(R.drawable.address_current)
                } else {
                    setBackgroundResource(R.drawable.address_poi)
                }
            }

        // Joined with no separator. Unlike the text sent in loadAddressFromPoi, the title is left
        // out because poi_title already shows it.
        val addressDetail = item.provinceName + item.cityName + item.adName + item.snippet
        helper.setText(R.id.poi_title, item.title)
            .setText(R.id.poi_address_detail, addressDetail)
    }
}
