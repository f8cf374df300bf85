/*
 * Styles TabLayout tabs as the selection changes, reading the owning TopGravityTabLayout's flags
 * on every event. When centerTabs is set, the selected tab's view scales to textScale over 200 ms
 * and scales back to 1 when unselected. When autoSize is set, the first TextView child of the
 * selected tab is made bold.
 */
package com.meizu.store.widget

import android.graphics.Typeface
import android.widget.TextView

import androidx.core.view.children

import com.google.android.material.tabs.TabLayout

class TabStyleListener internal constructor(private val tabLayout: TopGravityTabLayout) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tabLayout.centerTabs) {
            tab?.view?.animate()
                ?.scaleX(tabLayout.textScale)
                ?.scaleY(tabLayout.textScale)
                ?.setDuration(200L)
                ?.start()
        }
        tab?.view?.children?.firstOrNull { it is TextView }?.let {
            val textView = it as TextView
            if (tabLayout.autoSize) {
                textView.typeface = Typeface.DEFAULT_BOLD
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tabLayout.centerTabs) {
            tab?.view?.animate()
                ?.scaleX(1f)
                ?.scaleY(1f)
                ?.setDuration(200L)
                ?.start()
        }
        tab?.view?.children?.firstOrNull { it is TextView }?.let {
            val textView = it as TextView
            // On unselect, equalWidth takes priority over autoSize. If creating the medium family
            // throws, the try falls back to the default typeface.
            if (tabLayout.equalWidth) {
                textView.typeface = try {
                    Typeface.create("sans-serif-medium", Typeface.NORMAL)
                } catch (e: Exception) {
                    Typeface.DEFAULT
                }
            } else if (tabLayout.autoSize) {
                textView.typeface = Typeface.DEFAULT
            }
        }
    }
}
