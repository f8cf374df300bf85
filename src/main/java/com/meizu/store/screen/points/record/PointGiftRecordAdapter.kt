/*
 * Binds each gift-redemption record to one list row: it fills the order, recipient, gift and time
 * fields, then shows or hides the shipping, address, consult-button and QR-code views. Visibility
 * depends first on the order status and then on the gift item type, and the later type block can
 * override what the status block set. LoadMoreModule adds paging to the list. Click handlers open
 * the record's button URL, copy the express number to the clipboard, or show a coupon QR-code
 * dialog through the held activity's fragment manager.
 */
package com.meizu.store.screen.points.record

import com.chad.library.adapter.base.module.LoadMoreModule
import android.content.ClipData
import android.content.ClipboardManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import base.util.UrlUtils
import binding.bindUrl16To9
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meizu.store.R
import com.meizu.store.net.response.points.GiftRecordBean
import flyme.support.v7.app.AppCompatActivity

class PointGiftRecordAdapter(private val activity: AppCompatActivity) :
    BaseQuickAdapter<GiftRecordBean, BaseViewHolder>(R.layout.rv_gift_record_list_item), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: GiftRecordBean) {
        helper.setText(R.id.tvOrderNumber, item.orderNo)
        helper.setText(R.id.tvAddressName, item.name)
        helper.setText(R.id.tvAddressPhone, item.telephone)
        helper.setText(R.id.tvAddressInfo, item.address)
        helper.getView<ImageView>(R.id.ivGiftImage).bindUrl16To9(item.giftImg, context.resources.getDimension(R.dimen.product_continued_banner_radius))
        helper.setText(R.id.tvGiftName, item.giftName)
        // The price and quantity are wrapped in fixed text, so a price of 100 shows as "100煤球" and
        // a quantity of 2 shows as "x2".
        helper.setText(R.id.tvGiftPoints, String.format("%s煤球", item.price))
        helper.setText(R.id.tvGiftNumber, String.format("x%s", item.quantity))
        helper.setText(R.id.tvOrderTime, item.orderTime)
        // A status other than these two changes none of these views, so a recycled row keeps the
        // express visibility and status text from its previous binding.
        when (item.orderStatus) {
            "NOT_SHIPPED" -> {
                helper.setGone(R.id.tvExpressKey, true)
                helper.setGone(R.id.tvNumberText, true)
                helper.setGone(R.id.tvExpressNumberCopy, true)
                helper.setText(R.id.tvExpressStatus, "待发货")
            }
            "SHIPPED" -> {
                helper.setGone(R.id.tvExpressKey, false)
                helper.setGone(R.id.tvNumberText, false)
                helper.setGone(R.id.tvExpressNumberCopy, false)
                // The express name gets a full-width colon, so an express value "X" displays as
                // "X：".
                helper.setText(R.id.tvExpressKey, String.format("%s：", item.express))
                helper.setText(R.id.tvNumberText, item.expressNumber)
                helper.setText(R.id.tvExpressStatus, "已发货")
            }
        }
        // This block runs after the status block. For virtual and card-coupon items it hides the
        // express views even when the status is SHIPPED, and for other types their visibility
        // follows whether expressNumber is empty.
        when (item.giftItemType) {
            "FICTITIOUS", "SINGIN_COMPLEMENT_CARD" -> { // 虚拟物品
                helper.setGone(R.id.tvAddress, true)
                helper.setGone(R.id.vAddressLine, true)
                helper.setGone(R.id.tvExpressKey, true)
                helper.setGone(R.id.tvNumberText, true)
                helper.setGone(R.id.tvExpressNumberCopy, true)
                // The consult button appears only when both the click URL and the button name are
                // non-empty.
                helper.setGone(R.id.tvConsult, item.orderViewButtonClickUrl.isNullOrEmpty() || item.orderViewButtonName.isNullOrEmpty())
                helper.setGone(R.id.ivGiftQrCode, true)
                helper.setText(R.id.tvConsult, item.orderViewButtonName)
            }
            "CARD_COUPON" -> {
                helper.setGone(R.id.tvAddress, true)
                helper.setGone(R.id.vAddressLine, true)
                helper.setGone(R.id.tvExpressKey, true)
                helper.setGone(R.id.tvNumberText, true)
                helper.setGone(R.id.tvExpressNumberCopy, true)
                helper.setGone(R.id.tvConsult, true)
                if (item.cardCoupon?.qrCodeInfo != null) {
                    // This uses setVisible instead of setGone, so a hidden QR view here keeps its
                    // layout space, while other types remove it.
                    helper.setVisible(R.id.ivGiftQrCode, true)
                } else {
                    helper.setVisible(R.id.ivGiftQrCode, false)
                }
            }
            else -> {
                helper.setGone(R.id.tvAddress, item.address.isNullOrEmpty())
                helper.setGone(R.id.vAddressLine, item.address.isNullOrEmpty())
                helper.setGone(R.id.tvExpressKey, item.expressNumber.isNullOrEmpty())
                helper.setGone(R.id.tvNumberText, item.expressNumber.isNullOrEmpty())
                helper.setGone(R.id.tvExpressNumberCopy, item.expressNumber.isNullOrEmpty())
                helper.setGone(R.id.tvConsult, item.orderViewButtonClickUrl.isNullOrEmpty() || item.orderViewButtonName.isNullOrEmpty())
                helper.setGone(R.id.ivGiftQrCode, true)
                helper.setText(R.id.tvConsult, item.orderViewButtonName)
            }
        }

        // Listeners are reassigned on every bind, so each one captures the current item and
        // replaces whatever a recycled row held before.
        helper.getView<TextView>(R.id.tvConsult).setOnClickListener {
            UrlUtils.openUrl(context, item.orderViewButtonClickUrl)
        }
        helper.getView<TextView>(R.id.tvExpressNumberCopy).setOnClickListener {
            (context.getSystemService(AppCompatActivity.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(
                    ClipData.newPlainText("快递号", item.expressNumber)
                )
            Toast.makeText(context, "快递号已复制到粘贴板", Toast.LENGTH_SHORT).show()
        }
        helper.getView<ImageView>(R.id.ivGiftQrCode).setOnClickListener {
            // The QR view is only made visible for card coupons whose qrCodeInfo is present.
            GiftCouponQrCodeDialog.newInstance(item.cardCoupon).showDialog(activity.supportFragmentManager)
        }
    }
}
