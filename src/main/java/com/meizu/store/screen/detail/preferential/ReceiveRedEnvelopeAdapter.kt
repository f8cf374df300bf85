/*
 * Red envelope list adapter that fills each row of its layout with the envelope's title and its
 * amount formatted by StringUtils.formatAmount.
 */
package com.meizu.store.screen.detail.preferential

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meizu.store.R
import com.meizu.store.net.response.redenvelope.RedEnvelopeInfo
import app.cache.StringUtils

class ReceiveRedEnvelopeAdapter : BaseQuickAdapter<RedEnvelopeInfo, BaseViewHolder>(
    R.layout.prefer_layout_red_envelope_redeem_item
) {

    override fun convert(holder: BaseViewHolder, item: RedEnvelopeInfo) {
        holder.setText(R.id.prefer_red_envelope_item_title, item.title)
        holder.setText(R.id.prefer_red_envelope_item_amount, StringUtils.formatAmount(item.amount))
    }
}
