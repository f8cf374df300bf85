/*
 * A full-screen, transparent popup that shows one message and closes when its done button is
 * tapped. Because it is focusable and touchable outside, a touch outside or the back key also
 * dismisses it.
 */
package com.meizu.store.screen.detail.preferential

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.meizu.store.R
import app.cache.ClickGuard

class MessagePopup(
    activity: Activity,
    message: String?
) : PopupWindow(activity) {

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.prefer_layout_message_popup, null)
        view.findViewById<TextView>(R.id.prefer_message_popup_tv).text = message
        view.findViewById<TextView>(R.id.prefer_message_popup_done).setOnClickListener { onConfirmClick(it) }
        isFocusable = true
        isOutsideTouchable = true
        // Clipping is off so the window may extend past the screen bounds.
        isClippingEnabled = false
        update()
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.fade_animation_window_style
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun onConfirmClick(view: View) {
        // Returns early while ClickGuard.canClick() is false, so rapid repeat taps do nothing.
        if (!ClickGuard.canClick()) return
        this@MessagePopup.dismiss()
    }
}
