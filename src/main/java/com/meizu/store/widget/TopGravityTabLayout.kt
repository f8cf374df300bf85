/*
 * Extends Material's TabLayout: it reads three boolean flags from XML, adds a TabStyleListener
 * when built and centres each added tab's view horizontally.
 */
package com.meizu.store.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.google.android.material.tabs.TabLayout
import com.meizu.store.R

class TopGravityTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {

    internal var autoSize = false
    internal var equalWidth = false
    internal var centerTabs = false
    /**
     * Starts at 1.125f; nothing in init changes it.
     */
    internal var textScale = 1.125f

    init {
        addOnTabSelectedListener(TabStyleListener(this))
        context.theme.obtainStyledAttributes(attrs, R.styleable.TopGravityTabLayout, 0, 0).apply {
            try {
                autoSize = getBoolean(1, autoSize)
                equalWidth = getBoolean(2, equalWidth)
                centerTabs = getBoolean(0, centerTabs)
            } finally {
                recycle()
            }
        }
    }

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        super.addTab(tab, position, setSelected)
        // Set after super.addTab, on every tab as it is added.
        tab.view.gravity = Gravity.CENTER_HORIZONTAL
    }
}
