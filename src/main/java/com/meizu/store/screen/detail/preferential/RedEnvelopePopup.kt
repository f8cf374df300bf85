/*
 * A full-screen, transparent popup that shows one red envelope's formatted amount and its validity
 * period, closed by a close icon. Focusable and outside-touchable settings also let a touch
 * outside or the back key dismiss it.
 */
package com.meizu.store.screen.detail.preferential

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.meizu.store.R
import com.meizu.store.net.response.redenvelope.RedEnvelopeInfo
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import app.cache.ClickGuard
import app.cache.StringUtils

class RedEnvelopePopup(
    activity: Activity,
    redEnvelopeInfo: RedEnvelopeInfo
) : PopupWindow(activity) {

    init {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.prefer_layout_red_envelope_popup, null)
        view.findViewById<TextView>(R.id.prefer_red_envelope_item_amount).text =
            StringUtils.formatAmount(redEnvelopeInfo.amount)
        val dateTv = view.findViewById<TextView>(R.id.prefer_red_envelope_popup_date)
        // If either date is null, the date view keeps whatever visibility the layout gives it.
        if (redEnvelopeInfo.start_date != null && redEnvelopeInfo.end_date != null) {
            val startDate = DateTime(redEnvelopeInfo.start_date!!)
            val endDate = DateTime(redEnvelopeInfo.end_date!!)
            // The pattern yyyy.MM.dd HH:mm renders, for example, a start at nine in the morning as
            // 2024.05.01 09:00.
            val start = startDate.toString(DateTimeFormat.forPattern("yyyy.MM.dd HH:mm"))
            val end = endDate.toString(DateTimeFormat.forPattern("yyyy.MM.dd HH:mm"))
            var date: CharSequence? = null
            if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) {
                // The range is shown as start, the word 至, then the end on a new line.
                date = "$start 至\n$end"
            }
            if (date?.isNotEmpty() == true) {
                dateTv.visibility = View.VISIBLE
                dateTv.text = date
            } else {
                // INVISIBLE keeps the date line's space, so the popup layout does not shift.
                dateTv.visibility = View.INVISIBLE
            }
        }
        view.findViewById<ImageView>(R.id.prefer_red_envelope_popup_close_img)
            .setOnClickListener { onCloseClick(it) }
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        update()
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.fade_animation_window_style
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun onCloseClick(view: View) {
        // Returns early while ClickGuard.canClick() is false, so repeated taps on the close icon
        // do nothing.
        if (!ClickGuard.canClick()) return
        this@RedEnvelopePopup.dismiss()
    }

}
