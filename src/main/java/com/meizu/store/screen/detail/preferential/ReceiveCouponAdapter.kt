/*
 * Binds a fixed list of CouponInfo to CouponItemView rows and forwards button taps to a
 * CouponItemListener. Claimed rows are tracked locally by position: markRedeemed flips a flag and
 * rebinds that row. The row then shows a disabled "received" state. Coupons that have not started
 * yet get a disabled button and a countdown label.
 */
package com.meizu.store.screen.detail.preferential

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meizu.store.R
import com.meizu.store.net.response.coupon.CouponInfo
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Seconds
import app.cache.PriceFormatter

class ReceiveCouponAdapter(
    private val coupons: List<CouponInfo>?
) : RecyclerView.Adapter<ViewHolder>() {

    interface CouponItemListener {
        fun onCouponClick(view: CouponItemView?, couponInfo: CouponInfo?, position: Int)
    }

    /**
     * Sized once from the list given at construction, so indexes match adapter positions only
     * while that list keeps its size.
     */
    private val redeemed: BooleanArray = BooleanArray(coupons?.size ?: 0)
    private var listener: CouponItemListener? = null

    /**
     * Positions outside the list are ignored rather than throwing.
     */
    fun markRedeemed(position: Int) {
        if (position >= 0 && position < redeemed.size) {
            redeemed[position] = true
            notifyItemChanged(position)
        }
    }

    fun setListener(listener: CouponItemListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = coupons?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.rootView.context
        // The list can only be null when the item count is zero, in which case bind is never
        // called.
        val couponInfo = coupons!![position]
        holder.titleText.text = PriceFormatter.format(couponInfo.reduction)
        holder.priceText.text = couponInfo.name
        holder.marketPriceText.text = String.format(
            context.getString(R.string.coupon_common_price),
            PriceFormatter.format(couponInfo.consumption)
        )
        holder.salesText.text = couponInfo.periodString
        holder.tagText.text = String.format(
            context.getString(R.string.coupon_common_tag),
            couponInfo.desc
        )
        holder.descText.setOnClickListener { handleClick(holder, couponInfo, it) }
        // Any exception here, such as an out-of-range position, is swallowed and leaves the rest
        // of the row state unchanged.
        try {
            val pos = holder.adapterPosition
            val isRedeemed = redeemed[pos]
            holder.descText.isEnabled = !isRedeemed
            holder.descText.setText(if (isRedeemed) R.string.received else R.string.receive)
            // The label is hidden first so that a recycled row does not keep a countdown from
            // another coupon.
            holder.labelText.visibility = View.GONE
            if (!isRedeemed) {
                val today = DateTime()
                val startDate = DateTime(couponInfo.start)
                // Counts whole days only, so anything under 24 hours gives 0 and the day part is
                // dropped from the label.
                val days = Days.daysBetween(today, startDate).days
                if (today < startDate) {
                    holder.descText.text = "未开始"
                    holder.descText.isEnabled = false
                    val secondsToStart = Seconds.secondsBetween(today, startDate).seconds
                    // Example: 97500 seconds to start gives hour 97500/3600 = 27, and 27 % 24 = 3.
                    // Minute is 1625 % 60 = 5, and days is 1. The label becomes "1天03时05分后可领".
                    val hour = "%02d".format(secondsToStart / 60 / 60 % 24)
                    val minute = "%02d".format(secondsToStart / 60 % 60)
                    var desc = ""
                    desc = if (days == 0) "${hour}时${minute}分后可领"
                    else "${days}天${hour}时${minute}分后可领"
                    if (desc.isNotEmpty()) {
                        holder.labelText.text = desc
                        holder.labelText.visibility = View.VISIBLE
                    } else {
                        holder.labelText.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun handleClick(holder: ViewHolder, couponInfo: CouponInfo, view: View) {
        // Reads the holder's current position at tap time rather than the bind-time position, so
        // the index stays right after rows move.
        listener?.onCouponClick(holder.rootView, couponInfo, holder.adapterPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val itemView = CouponItemView(context)
        return ViewHolder(itemView)
    }

}
