/*
 * Builds and drives a popup that lists a product's offers (an app-only discount, point deduction
 * and gift, coupons, red envelopes, installment-provider activities, full-deduction rules, other
 * offers, buy-more items, gifts and a state subsidy) inside one inflated layout. The owner
 * registers a PreferentialListener and then calls setData. setData first hides every direct child
 * of the content container, then shows and fills each section whose input is present. Coupon and
 * red-envelope taps go to a CouponPresenter that is built with this window as its CouponView. The
 * CouponView overrides turn outcomes into a marked adapter row, toasts or listener calls.
 */
package com.meizu.store.screen.detail.preferential

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.reflect.TypeToken
import com.meizu.store.R
import com.meizu.store.bean.detail.DetailPreferential
import com.meizu.store.bean.detail.DetailSkuBO
import com.meizu.store.bean.detail.FullDeductionDescription
import com.meizu.store.bean.detail.InstallmentProviderBean
import com.meizu.store.bean.present.ProductPresentBean
import com.meizu.store.net.response.coupon.CouponInfo
import com.meizu.store.net.response.redenvelope.RedEnvelopeInfo
import com.meizu.store.screen.detail.product.widget.present.ProductPresentView
import com.meizu.store.widget.ToastHelper

import app.cache.ClickGuard
import app.cache.ImageLoader
import app.cache.StringUtils
import app.cache.hide
import app.cache.show
import promotion.ActivityDescriptor
import json.JsonConverter
import com.meizu.store.ui.widget.BasePopupWindow
import util.ScreenUtil

import java.math.BigDecimal

/**
 * mWidth is used only to size buy-more items, each at a third of it, so it should be the width the
 * popup is shown at.
 */
class PreferentialPopupWindow(activity: Activity, private val mWidth: Int) : BasePopupWindow(activity),
        CouponView, ReceiveCouponAdapter.CouponItemListener {
    private val activity: Activity = activity
    /**
     * Lazy, so the converter is only created the first time setData parses red-envelope data.
     */
    private val gson: JsonConverter by lazy { JsonConverter() }

    /**
     * Extends the base popup callback with this window's events; setPreferentialListener gives the
     * same object to both the base class and this class.
     */
    interface PreferentialListener : BasePopupWindow.BasePopupCallback {
        /**
         * Fired from the buy-more section's click listener, which setData attaches only when it
         * has buy-more items to show.
         */
        fun onBuyMoreClicked()

        /**
         * Fired after dismissWithResult(false), so the popup has already been asked to close when
         * this runs.
         */
        fun onCancelled()

        /** Called with the result of receiving a red envelope */
        fun onRedEnvelopeResult(success: Boolean, redEnvelopeInfo: RedEnvelopeInfo?, errorMsg: String?)

        /** Called when user taps a coupon */
        fun onCouponItemClicked(position: Int)

        /** Called when user taps a ProductPresent banner item */
        fun onProductPresentClicked(itemNumber: String?, skuId: Int?)
        /** called when user taps "详细规则" in a full deduction description */
        fun onDetailsLinkClicked(link: String)
        /**
         * Receives the state subsidy descriptor's "url" value, and only when that value could be
         * read as a string.
         */
        fun onStateSubsidyUrlClicked(url: String)
    }

    /**
     * Typed copy of the listener, used for the PreferentialListener methods that the base callback
     * type does not have; null until setPreferentialListener is called.
     */
    private var callback: PreferentialListener? = null
    /**
     * Set once from init through setPresenter; coupon and red-envelope taps are forwarded here.
     */
    private var presenter: CouponActionListener? = null

    private val context = activity
    private val contentContainer: LinearLayout
    private val buyMoreSection: LinearLayout
    private val buyMoreContainer: LinearLayout
    private val buyMoreTitle: TextView
    private val providerSection: TextView
    private val providerText: TextView
    private val preferentialLabel: TextView
    private val preferentialText: TextView
    private val fullDeductionTitle: TextView
    private val fullDeductionContainer: LinearLayout
    private val productPresentTitle: TextView
    private val productPresentView: ProductPresentView
    private val appDiscountLabel: TextView
    private val appDiscountText: TextView
    private val pointDeductionLabel: TextView
    private val pointDeductionText: TextView
    private val pointGiftLabel: TextView
    private val pointGiftText: TextView
    private val stateSubsidyLabel: TextView
    private val stateSubsidyText: TextView
    private val stateSubsidyButton: View

    private val couponTitle: TextView
    private val couponList: RecyclerView
    private val redEnvelopeTitle: TextView
    private val redEnvelopeList: RecyclerView

    /**
     * Both adapters are replaced on every setData call that has items for them, so positions given
     * to showCouponReceived refer to the latest list.
     */
    private var couponAdapter: ReceiveCouponAdapter? = null
    private var redEnvelopeAdapter: ReceiveRedEnvelopeAdapter? = null

    init {
        // Height is fixed at 70% of the screen height, for example 2400 px tall gives 1680 px,
        // while the width matches the parent.
        val h = ScreenUtil.getScreenHeight()
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight((h * 0.7).toInt())

        // Inflate content once (without forcing parent width)
        val content = LayoutInflater.from(activity)
                .inflate(R.layout.popup_view_preferential, null)
        setContentView(content)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyleRes(R.style.UserPopupWindow)
        setAnimationStyle(styleRes)
        setFocusable(true)
        setOutsideTouchable(true)
        contentContainer = content.findViewById(R.id.content_container)
        buyMoreSection = content.findViewById(R.id.buy_more_section)
        buyMoreContainer = content.findViewById(R.id.buy_more_container)
        buyMoreTitle = content.findViewById(R.id.buy_more_title)
        providerSection = content.findViewById(R.id.provider_section)
        providerText = content.findViewById(R.id.provider_text)
        preferentialLabel = content.findViewById(R.id.preferential_label)
        preferentialText = content.findViewById(R.id.preferential_text)
        fullDeductionTitle = content.findViewById(R.id.full_deduction_title)
        fullDeductionContainer = content.findViewById(R.id.full_deduction_container)
        productPresentTitle = content.findViewById(R.id.product_present_title)
        productPresentView = content.findViewById(R.id.product_present_view)
        appDiscountLabel = content.findViewById(R.id.app_discount_label)
        appDiscountText = content.findViewById(R.id.app_discount_text)
        pointDeductionLabel = content.findViewById(R.id.point_deduction_label)
        pointDeductionText = content.findViewById(R.id.point_deduction_text)
        pointGiftLabel = content.findViewById(R.id.point_gift_label)
        pointGiftText = content.findViewById(R.id.point_gift_text)
        stateSubsidyLabel = content.findViewById(R.id.TVStateSubsidyTitle)
        stateSubsidyText = content.findViewById(R.id.TVStateSubsidySubtitle)
        stateSubsidyButton = content.findViewById(R.id.BtnStateSubsidy)
        couponTitle = content.findViewById(R.id.coupon_title)
        couponList = content.findViewById(R.id.coupon_list)
        // Coupons scroll vertically, while red envelopes (below) scroll horizontally, which is why
        // their item decoration only adds right-hand gaps.
        couponList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        redEnvelopeTitle = content.findViewById(R.id.red_envelope_title)
        redEnvelopeList = content.findViewById(R.id.redenvelope_list)
        redEnvelopeList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        // Cancel / Confirm buttons
        content.findViewById<View>(R.id.btn_cancel).setOnClickListener { v: View -> this.onCancelClick(v) }
        content.findViewById<View>(R.id.btn_confirm).setOnClickListener { v: View -> this.onConfirmClick(v) }
        // The window passes itself as the presenter's view; setPresenter stores the result in
        // presenter.
        setPresenter(CouponPresenter(this))
    }

    /**
     * When ClickGuard.isAllowed() returns false the tap is dropped, as in every other click
     * handler here.
     */
    private fun onCancelClick(v: View) {
        if (!ClickGuard.isAllowed()) return
        // Dismisses before notifying, so onCancelled sees an already-dismissed popup; confirm
        // dismisses with true and sends no extra event.
        dismissWithResult(false)
        if (callback != null) {
            callback!!.onCancelled()
        }
    }

    private fun onConfirmClick(v: View) {
        if (!ClickGuard.isAllowed()) return
        dismissWithResult(true)
    }

    /**
     * Item taps carry the list captured when setData built the adapter, so a position is read from
     * that same list.
     */
    private fun onRedEnvelopeItemClick(
            redEnvelopeInfoList: List<RedEnvelopeInfo>, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!ClickGuard.isAllowed()) return
        // Ignores positions past the end of the list, for example position 3 when only 3 envelopes
        // (0 to 2) exist.
        if (position > redEnvelopeInfoList.size - 1) return
        if (this.presenter != null) {
            this.presenter!!.onRedEnvelopeReceived(redEnvelopeInfoList[position], position)
        }
    }

    /**
     * Attached only after a listener is expected to be set; the tap goes straight to
     * onBuyMoreClicked.
     */
    private fun onBuyMoreClick(v: View) {
        if (ClickGuard.isAllowed()) {
            callback!!.onBuyMoreClicked()
        }
    }

    /**
     * Any failure reading "url" as a string is caught and becomes null, and a null url sends no
     * event at all.
     */
    private fun onStateSubsidyClick(stateSubsidyData: ActivityDescriptor, v: View?) {
        val url = try {
            stateSubsidyData.get("url").asString
        } catch (_: Throwable) {
            null
        }
        url?.let { callback?.onStateSubsidyUrlClicked(it) }
    }

    /**
     * Renders one TextView per full-deduction entry; entries with non-empty details get an icon
     * and a tappable link after their description.
     */
    private fun renderFullDeductions(
            container: LinearLayout, fullDeductionList: List<FullDeductionDescription>) {
        // Clearing first keeps repeated setData calls from stacking old rows under new ones.
        container.removeAllViews()
        for ((index, desc) in fullDeductionList.withIndex()) {
            val tv = TextView(container.context)
            val builder = SpannableStringBuilder()
            builder.append(desc.description)
            // If details exist, add an inline icon and a clickable "详细规则" link.
            val details = desc.details
            if (!TextUtils.isEmpty(details)) {

                // Two spaces then a placeholder character; the ImageSpan set on the last character
                // draws the bg_coupon drawable in place of that character.
                builder.append("  #")
                builder.setSpan(
                        ImageSpan(container.context, R.drawable.bg_coupon, ImageSpan.ALIGN_BOTTOM),
                        builder.length - 1,
                        builder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append("详细规则")
                // The last 4 characters are exactly the appended "详细规则", so only the link text is
                // colored.
                builder.setSpan(ForegroundColorSpan(Color.parseColor("#496AD6")), builder.length - 4, builder.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                // This span starts 5 characters from the end, so it covers the icon placeholder
                // plus the 4 link characters, and tapping the icon also opens the link.
                builder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // details is checked again at tap time, so a value that has since become
                        // empty sends no event.
                        if (!desc.details.isNullOrEmpty()) {
                            callback?.onDetailsLinkClicked(desc.details!!)
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }

                }, builder.length - 5, builder.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,container.context.resources.getDimension(R.dimen.s12))
            tv.setTextColor(Color.parseColor("#1A1A1A"))
            tv.gravity=Gravity.CENTER_VERTICAL
            tv.text = builder
            tv.movementMethod = LinkMovementMethod.getInstance()
            val llp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Every row but the last gets a bottom margin; with 3 entries, rows 0 and 1 get dim_8
            // and row 2 gets none.
            if (index < fullDeductionList.size - 1) {
                llp.bottomMargin = container.context.resources.getDimensionPixelOffset(R.dimen.dim_8)
            }
            container.addView(tv, llp)
        }
    }

    override fun getActivity(): Activity? {
        return activity
    }

    override fun showMessage(msg: String?) {
        ToastHelper.showCompactToastByText(msg)
    }

    override fun showCouponReceived(couponInfo: CouponInfo?, position: Int) {
        couponAdapter?.markRedeemed(position)
        ToastHelper.showCompactToastById(R.string.coupon_received)
    }

    /**
     * A message of at least one character is shown as is; null or an empty string falls back to
     * coupon_receive_failed.
     */
    override fun showReceiveError(coupon: CouponInfo?, position: Int, errorMsg: String?) {
        ToastHelper.showCompactToastByText(
                if (1 <= errorMsg?.length ?: 0) errorMsg
                else activity.getString(R.string.coupon_receive_failed))
    }

    /**
     * The presenter is asked to receive the coupon and the listener is told of the tap in the same
     * click, whatever the result of receiving turns out to be.
     */
    override fun onCouponClick(view: CouponItemView?, couponInfo: CouponInfo?, position: Int) {
        if (!ClickGuard.isAllowed()) return
        presenter?.onCouponReceived(view, couponInfo, position)
        callback?.onCouponItemClicked(position)
    }

    override fun setPresenter(presenter: CouponActionListener?) {
        this.presenter = presenter
    }

    /**
     * The view counts as active only while its activity is neither finishing nor destroyed.
     */
    override fun isActive(): Boolean {
        return !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * The base class and this class each keep the listener, so it must be set through this method
     * rather than through setCallback alone.
     */
    fun setPreferentialListener(callback: PreferentialListener?) {
        super.setCallback(callback)
        this.callback = callback
    }

    /**
     * Every argument may be null, and a null or empty argument leaves its section hidden. Calling
     * this again rebuilds the sections from the new data.
     */
    fun setData(appParticular: BigDecimal?,
                providerBeans: List<InstallmentProviderBean>?,
                fullDeductions: List<FullDeductionDescription>?,
                preferentialList: List<DetailPreferential>?,
                buyMoreList: List<DetailSkuBO>?,
                coupons: List<CouponInfo>?,
                redEnvelopes: ActivityDescriptor?,
                pointDeduction: ActivityDescriptor?,
                pointGift: ActivityDescriptor?,
                productPresent: ProductPresentBean?,
                stateSubsidies: ActivityDescriptor?) {
        // Resets the popup: all direct children of contentContainer start GONE, and sections that
        // no branch below shows stay hidden.
        val count = contentContainer.childCount
        for (i in 0 until count) {
            contentContainer.getChildAt(i).visibility = View.GONE
        }

        if (appParticular != null && appParticular > BigDecimal.ZERO) {
            appDiscountLabel.visibility = View.VISIBLE
            appDiscountText.visibility = View.VISIBLE
            // Formats to two decimals, so 12.5 becomes "12.50".
            val price = String.format("%.2f", appParticular.toFloat())
            val text = "此商品在App中下单享额外减免 ¥$price"
            val content: Spannable = SpannableString(text)
            val color = Color.parseColor("#FF4132")
            // Offset 16 is the "¥" in the fixed prefix, so the red span covers "¥12.50" for the
            // value above.
            content.setSpan(ForegroundColorSpan(color), 16, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            appDiscountText.text = content
        }
        // Point deduction is shown only when both "text" and "price" are present and not JSON
        // null; otherwise the section stays hidden from the reset.
        if (pointDeduction != null) {
            if (pointDeduction.get("text") == null || pointDeduction.get("text").isJsonNull
                    || pointDeduction.get("price") == null || pointDeduction.get("price").isJsonNull) {
            } else {
                pointDeductionLabel.visibility = View.VISIBLE
                pointDeductionText.visibility = View.VISIBLE
                val text = pointDeduction.get("text").asString
                val price = pointDeduction.get("price").asString
                // text is used as a format string with price as its argument, and the first place
                // price appears in the result is colored; for a text of "%s off" and a price of
                // "5", characters 0 to 1 turn red.
                val start = String.format(text, price).indexOf(price)
                val end = start + price.length
                val content: Spannable = SpannableString(String.format(text, price))
                val color = Color.parseColor("#FF4132")
                content.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                pointDeductionText.text = content
            }
        }
        if (pointGift != null) {
            if (pointGift.get("text") == null || pointGift.get("text").isJsonNull
                    || pointGift.get("price") == null || pointGift.get("price").isJsonNull) {
            } else {
                pointGiftLabel.visibility = View.VISIBLE
                pointGiftText.visibility = View.VISIBLE
                val text = pointGift.get("text").asString
                // Unlike point deduction, the gift price is read as a number and then turned into
                // a string before it is formatted and searched for.
                val price = pointGift.get("price").asNumber.toString()
                val start = String.format(text, price).indexOf(price)
                val end = start + price.length
                val content: Spannable = SpannableString(String.format(text, price))
                val color = Color.parseColor("#FF4132")
                content.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                pointGiftText.text = content
            }
        }
        // A new adapter is built on each call, and the window listens to it for coupon taps
        // through onCouponClick.
        if (!coupons.isNullOrEmpty()) {
            this.couponTitle.visibility = View.VISIBLE
            this.couponList.visibility = View.VISIBLE
            couponAdapter = ReceiveCouponAdapter(coupons)
            couponAdapter!!.setListener(this)
            this.couponList.adapter = couponAdapter
        } else {
            this.couponTitle.visibility = View.GONE
            this.couponList.visibility = View.GONE
        }

        // A JSON-null "red_envelope_data" hides the section directly; anything else goes through
        // the converter, and a null or empty result also hides it.
        if (redEnvelopes?.get("red_envelope_data")?.isJsonNull == true) {
            this.redEnvelopeTitle.visibility = View.GONE
            this.redEnvelopeList.visibility = View.GONE
        } else {
            val redEnvelopeDatas: List<RedEnvelopeInfo>? = gson.fromJson(
                    redEnvelopes?.get("red_envelope_data"),
                    object : TypeToken<List<RedEnvelopeInfo>>() {}.type
            )
            if (redEnvelopeDatas.isNullOrEmpty()) {
                this.redEnvelopeTitle.visibility = View.GONE
                this.redEnvelopeList.visibility = View.GONE
            } else {
                this.redEnvelopeTitle.visibility = View.VISIBLE
                this.redEnvelopeList.visibility = View.VISIBLE
                redEnvelopeAdapter = ReceiveRedEnvelopeAdapter()
                this.redEnvelopeList.adapter = redEnvelopeAdapter
                // The decoration is added only once, so repeated setData calls do not stack gaps
                // between envelopes.
                if (this.redEnvelopeList.itemDecorationCount < 1) {
                    this.redEnvelopeList.addItemDecoration(RedEvenlopeItemDecoration())
                }
                redEnvelopeAdapter?.setList(redEnvelopeDatas.toMutableList())
                // The click listener closes over redEnvelopeDatas, the list that was just handed
                // to the adapter.
                redEnvelopeAdapter?.setOnItemClickListener { adapter, view, position ->
                    this.onRedEnvelopeItemClick(redEnvelopeDatas, adapter, view, position)
                }
            }
        }

        // Installment provider activities, without duplicates
        if (providerBeans != null) {
            // Keeps the first occurrence of each non-empty activity string; providers with
            // activities "A", "A" and "B" give the text "A\nB".
            val previousKeys = HashSet<String>()
            val content = StringBuilder()
            for (i in providerBeans.indices) {
                val provider = providerBeans[i]
                if (!TextUtils.isEmpty(provider.activity) && !previousKeys.contains(provider.activity)) {
                    content.append(provider.activity).append("\n")
                    previousKeys.add(provider.activity)
                }
            }
            // Removes the trailing line break left by the last appended activity.
            if (content.isNotEmpty() && content[content.length - 1] == '\n') {
                content.deleteCharAt(content.length - 1)
            }
            if (content.isNotEmpty()) {
                providerSection.visibility = View.VISIBLE
                providerText.visibility = View.VISIBLE
                providerText.text = content
            } else {
                providerSection.visibility = View.GONE
                providerText.visibility = View.GONE
            }
        }

        // Full deduction
        if (!fullDeductions.isNullOrEmpty()) {
            fullDeductionTitle.visibility = View.VISIBLE
            fullDeductionContainer.visibility = View.VISIBLE
            renderFullDeductions(fullDeductionContainer, fullDeductions)
        } else {
            fullDeductionTitle.visibility = View.GONE
            fullDeductionContainer.visibility = View.GONE
        }

        // Preferential entries of type 1
        if (preferentialList != null) {
            // Every entry of type 1 overwrites the text, so the last one in the list is what is
            // shown.
            for (detailPreferential in preferentialList) {
                if (detailPreferential.type == 1) {
                    preferentialLabel.visibility = View.VISIBLE
                    preferentialText.visibility = View.VISIBLE
                    preferentialText.text = detailPreferential.desc
                }
            }
        }

        // Buy more (title from type=3)
        if (buyMoreList == null || buyMoreList.size == 0) {

        } else {
            // The buy-more title is the desc of the last type-3 entry in preferentialList; with
            // none, the title keeps the text it had before.
            if (preferentialList != null) {

                for (i in preferentialList.indices) {
                    if (preferentialList[i].type == 3) {
                        buyMoreTitle.text = preferentialList[i].desc
                    }
                }
            }

            buyMoreSection.visibility = View.VISIBLE
            buyMoreContainer.removeAllViews()
            // Old item views are removed first, then one inflated row is added per buy-more item,
            // in list order.
            for (i in buyMoreList.indices) {
                val view = LayoutInflater.from(context).inflate(
                        R.layout.item_buy_more_view, buyMoreContainer, false)
                val itemName = view.findViewById<TextView>(R.id.buy_more_item_name)
                val minPrice = view.findViewById<TextView>(R.id.tv_min_price)
                val originalPrice = view.findViewById<TextView>(R.id.tv_original_price)
                val image = view.findViewById<ImageView>(R.id.buy_more_image)

                itemName.text = buyMoreList[i].itemName
                minPrice.text = context.getString(R.string.price, StringUtils.formatPrice(buyMoreList[i].minPrice))
                originalPrice.text = context.getString(R.string.price, StringUtils.formatPrice(buyMoreList[i].originalPrice))
                ImageLoader.loadWithFixedPlaceholder(buyMoreList[i].image, image)

                // Each item is a third of mWidth wide, for example 1080 px gives 360 px items.
                val maxWidth = mWidth / 3
                buyMoreContainer.addView(view, LinearLayout.LayoutParams(maxWidth,ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            // The listener is on the whole section, so any tap on it, items included, raises
            // onBuyMoreClicked.
            buyMoreSection.setOnClickListener { v: View -> this.onBuyMoreClick(v) }
        }

        // ProductPresent
        if (productPresent != null && true == productPresent.presentActivityList?.isNotEmpty()) {
            // Reached only when presentActivityList is non-null and non-empty; the click listener
            // is set before the data.
            productPresentTitle.visibility = View.VISIBLE
            productPresentView.visibility = View.VISIBLE
            productPresentView.setItemClickListener { itemNumber, skuId ->
                callback?.onProductPresentClicked(itemNumber, skuId)
            }
            productPresentView.setData(productPresent)
        }

        // The label and button follow whether a descriptor is present. The subtitle view is not
        // shown or hidden here, so its visibility comes from the reset.
        if (stateSubsidies != null) {
            stateSubsidyLabel.show()
            stateSubsidyButton.show()
            // A subtitle that cannot be read as a string is caught and becomes null, which clears
            // the text.
            stateSubsidyText.text = try {
                stateSubsidies.get("subtitle").asString
            } catch (e: Exception) {
                null
            }
            stateSubsidyButton.setOnClickListener { onStateSubsidyClick(stateSubsidies, it) }
        } else {
            stateSubsidyLabel.hide()
            stateSubsidyButton.hide()
        }
    }

    /**
     * A received red envelope is reported to the listener with success true and no error message.
     */
    override fun showRedEnvelopeReceived(redEnvelopeInfo: RedEnvelopeInfo?, position: Int) {
        callback?.onRedEnvelopeResult(true, redEnvelopeInfo, null)
    }

    /**
     * With openDialog false the error becomes a toast, using the same fallback rule as
     * showReceiveError; with true the listener gets success false and the raw message.
     */
    override fun showRedEnvelopeError(redEnvelopeInfo: RedEnvelopeInfo?, position: Int, message: String?, openDialog: Boolean) {
        if (!openDialog) ToastHelper.showCompactToastByText(
                if (1 <= message?.length ?: 0) message
                else activity.getString(R.string.coupon_receive_failed))
        else callback?.onRedEnvelopeResult(false, redEnvelopeInfo, message)
    }

    /**
     * Adds a dim_4 gap on the right of every envelope except the last; with 3 envelopes, positions
     * 0 and 1 get the gap.
     */
    inner class RedEvenlopeItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val itemPosition = parent.getChildAdapterPosition(view)
            val totalCount = parent.adapter?.itemCount ?: 0
            if (itemPosition < totalCount - 1) {
                outRect.right = context.resources.getDimensionPixelOffset(R.dimen.dim_4)
            }
        }
    }
}
