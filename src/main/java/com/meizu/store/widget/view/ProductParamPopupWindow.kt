/*
 * Shows a bottom popup listing product parameters grouped by section. Each map key becomes a tab
 * and a title row in the RecyclerView, followed by one row per parameter, and items and titles
 * both keep the map's iteration order. Tabs and list stay in step both ways. Selecting a tab turns
 * tabSyncEnabled off and smooth-scrolls its title row to the top. A touch on the list turns it
 * back on, so scrolling moves the tab indicator to the section whose title row is first visible.
 */
package com.meizu.store.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.meizu.store.R
import com.meizu.store.net.response.product.ProductDetailParams
import com.meizu.store.ui.widget.BasePopupWindow
import com.chad.library.adapter.base.provider.BaseItemProvider
import util.ScreenUtil

class ProductParamPopupWindow(
    private val context: Context,
    dataMap: Map<String, List<ProductDetailParams>>
) : BasePopupWindow(context) {

    /**
     * Flat rows handed to the adapter. The listeners index this list by adapter position, so its
     * order must match the adapter's data.
     */
    private val items = arrayListOf<ParamItem>()
    /**
     * Section names in tab order, so an index here is a tab index.
     */
    private val titles = arrayListOf<String>()

    private val contentView: View =
        LayoutInflater.from(context).inflate(R.layout.layout_product_popup_window, null, false)

    private val tabLayout: TabLayout = contentView.findViewById(R.id.tab_layout_product_popup_title)
    private val closeButton: ImageView = contentView.findViewById(R.id.iv_product_popup_close)
    private val recyclerView: RecyclerView = contentView.findViewById(R.id.rv_product_pop_up)

    /**
     * False while a tab-driven scroll runs, so onScrolled does not move the indicator mid-scroll.
     */
    private var tabSyncEnabled = true

    private val smoothScroller by lazy { SmoothScroller(context) }
    private val adapter by lazy { ProductParamAdapter() }

    init {
        setContentView(contentView)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // Takes 0.88 of ScreenUtil's screen height: a 2000 px screen gives 1760 px.
        height = (ScreenUtil.getScreenHeight() * 0.88).toInt()
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        setStyleRes(R.style.PopupBottom)
        animationStyle = getStyleRes()
        tabLayout.setTabRippleColor(null)
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0x00000000))
        dataMap.forEach { (key, value) ->
            titles += key
            tabLayout.newTab().also {
                it.text = key
                tabLayout.addTab(it)
            }
            items += ParamItem(key)
            value.forEach { items += ParamItem(it) }
        }
        setupListeners()
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(SpacingItemDecoration())
        }
        recyclerView.adapter = adapter
        adapter.setList(items)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        closeButton.setOnClickListener {
            dismissWithCallbacks(true)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tabSyncEnabled = false
                // Finds the first title row whose name equals the tab text.
                val position = items.indexOfFirst { it.itemType == TYPE_TITLE && it.attrName == tab?.text }
                smoothScroller.targetPosition = position
                recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Tapping the current tab scrolls back to its section as well.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                onTabSelected(tab)
            }
        })
        // Returns false so the RecyclerView still handles the touch; only a user press or drag
        // re-enables tab sync.
        recyclerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                tabSyncEnabled = true
            }
            return@setOnTouchListener false
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!tabSyncEnabled) return
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                // When no row is visible this yields -1, and nothing changes.
                val currentShowPosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
                if (currentShowPosition < 0) return
                // Only a title row at the top switches the tab; while attribute rows lead, the tab
                // stays on the last section reached.
                if (items[currentShowPosition].itemType == TYPE_TITLE) {
                    // setScrollPosition moves the indicator without selecting the tab.
                    // onTabSelected is therefore not fired, and no scroll back starts.
                    tabLayout.setScrollPosition(
                        titles.indexOf(items[currentShowPosition].attrName),
                        0f,
                        true
                    )
                }
            }
        })
    }

    /**
     * Picks TitleItemProvider or AttrItemProvider for each row by matching the row's itemType to
     * their itemViewType.
     */
    inner class ProductParamAdapter : BaseProviderMultiAdapter<ParamItem>() {
        override fun getItemType(data: List<ParamItem>, position: Int): Int {
            return data[position].itemType
        }

        init {
            addItemProvider(TitleItemProvider())
            addItemProvider(AttrItemProvider())
        }
    }

    inner class AttrItemProvider : BaseItemProvider<ParamItem>() {
        override val itemViewType: Int
            get() = TYPE_ATTR

        override val layoutId: Int
            get() = R.layout.item_product_param_attr

        override fun convert(helper: BaseViewHolder, item: ParamItem) {
            helper.getView<TextView>(R.id.tv_item_product_pop_title).text = item.attrName
            helper.getView<TextView>(R.id.tv_item_product_pop_content).text = item.attrValue
        }
    }

    inner class TitleItemProvider : BaseItemProvider<ParamItem>() {
        override val itemViewType: Int
            get() = TYPE_TITLE

        override val layoutId: Int
            get() = R.layout.item_product_param_title

        override fun convert(helper: BaseViewHolder, item: ParamItem) {
            helper.getView<TextView>(R.id.tv_item_product_pop_title).text = item.attrName
        }
    }

    /**
     * One list row. Built from a parameter, it is an attribute row; built from a section name, it
     * is a title row with no value.
     */
    inner class ParamItem : ProductDetailParams {
        var itemType: Int = TYPE_ATTR
            private set

        constructor(productDetailParams: ProductDetailParams?) {
            this.attrName = productDetailParams?.attrName
            // Turns each @^^@ marker in the value into a line break, so the parts of a value show
            // on separate lines.
            this.attrValue = productDetailParams?.attrValue?.replace("@^^@", "\n")
        }

        constructor(title: String?) {
            this.attrName = title
            this.itemType = TYPE_TITLE
        }
    }

    /**
     * Gives the first row 20dp above it, the last row of each section 44dp below, and every other
     * row 3dp below.
     */
    private class SpacingItemDecoration: RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val viewPosition = parent.getChildAdapterPosition(view)
            val itemType = parent.adapter?.getItemViewType(viewPosition)
            if (viewPosition == 0) {
                outRect.top = view.context.resources.getDimensionPixelOffset(R.dimen.dp_20)
            }
            // True when the next row is a title or this is the final row. For rows T0, A1, A2, T3,
            // A4, rows A2 and A4 get 44dp, and T0, A1 and T3 get 3dp.
            val isLastInLastType = if ((viewPosition + 1 < (parent.adapter?.itemCount ?: 0)
                        && parent.adapter?.getItemViewType(viewPosition + 1) == TYPE_TITLE)
                || viewPosition + 1 == parent.adapter?.itemCount) {
                true
            } else false
            if (isLastInLastType) {
                outRect.bottom = view.context.resources.getDimensionPixelOffset(R.dimen.dp_44)
            } else {
                outRect.bottom = view.context.resources.getDimensionPixelOffset(R.dimen.dp_3)
            }
        }
    }

    private class SmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            // Aligns the target with the list's top, so a selected section's title row becomes the
            // first visible row.
            return SNAP_TO_START
        }
    }

    companion object {
        /**
         * Row types shared by ParamItem, the item providers and the spacing decoration.
         */
        private const val TYPE_TITLE = 0
        private const val TYPE_ATTR = 1
    }
}
