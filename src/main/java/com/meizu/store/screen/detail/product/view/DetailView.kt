/*
 * Hosts the product detail page as a vertical RecyclerView inflated from a layout, with a
 * background decoration drawn behind its items and a TabLayout kept in step with scrolling.
 * setupAdapter must run first: it builds the ProductViewAdapter that every later setter forwards
 * to and that the scroll handler dereferences. updateData then binds the TabLayout and the content
 * and returns to the top. On every scroll the adapter is asked which tab lies under the
 * status-plus-navigation-bar offset, and the TabLayout indicator and selection follow it.
 */
package com.meizu.store.screen.detail.product.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.annotation.AttrRes
import androidx.recyclerview.widget.RecyclerView
import app.cache.DarkModeHelper
import app.cache.DensityUtil
import app.cache.RuntimeInitializer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.material.tabs.TabLayout
import com.meizu.store.R
import com.meizu.store.bean.detail.DetailRecommend
import com.meizu.store.bean.detail.DetailSkuBO
import com.meizu.store.bean.evaluate.ProductEvaluateDetail
import com.meizu.store.bean.product.ProductPostBean
import com.meizu.store.net.response.product.ProductDetailParams
import com.meizu.store.net.response.product.ProductDetailQA
import com.meizu.store.net.response.product.ProductTemplateData
import com.meizu.store.screen.detail.product.DetailRecommendAdapter
import com.meizu.store.screen.detail.product.ProductLayoutManager
import com.meizu.store.screen.detail.product.adapter.ProductViewAdapter
import com.meizu.store.screen.detail.product.widget.ProductBackgroundDecoration
import com.meizu.store.screen.detail.product.widget.button.ProductPropertyButton
import app.product.detail.DetailTabData
import gallery.GalleryItem
import app.product.image.ProductImageListener
import videoplayer.PlayerConfig
import post.PolicyStore

class DetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    interface TabFinishListener {
        fun onFinish()
    }

    /**
     * Stored by setupAdapter and read by updateData's pre-draw listener, which dereferences it
     * with !!.
     */
    private var evaluateCard: HorizontalEvaluateCard? = null
    var recyclerView: RecyclerView? = null
        private set
    internal var adapter: ProductViewAdapter? = null
    private var backgroundDecoration: ProductBackgroundDecoration? = null
    private var tabLayout: TabLayout? = null
    /**
     * Set to true by syncTabToPosition just before a scroll-driven select(); nothing in this class
     * sets it back to false.
     */
    internal var isTabSwitching = false
    internal var tabs: List<DetailTabData>? = null
    internal var tabFinishListener: TabFinishListener? = null
    private var tabCallback: DetailTab.TabSelectable<Any>? = null
    private var productPostView: PolicyStore? = null

    /**
     * Screen Y of the evaluate card, sampled once on the first pre-draw pass after each updateData
     * call.
     */
    private var screenY = 0

    init {
        initView(context, attrs, defStyleAttr)
    }

    // 计算 Header 偏移量 (导航栏 + 状态栏)
    internal val headerOffset: Int get() = computeHeaderOffset()

    /**
     * Recomputed on every call rather than cached, so each scroll reads the current bar heights;
     * e.g. a 24 px status bar plus a 48 px navigation bar gives 72.
     */
    private fun computeHeaderOffset(): Int {
        val statusHeight = RuntimeInitializer.getStatusBarHeight(context)
        val navHeight = DensityUtil.getNavigationBarHeight(context, false).toInt()
        return statusHeight + navHeight
    }

    /**
     * Runs from init, so recyclerView and the decoration exist before any public method is called;
     * the adapter does not exist until setupAdapter runs.
     */
    private fun initView(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) {
        View.inflate(context, R.layout.view_detail, this)
        recyclerView = findViewById(R.id.recycler)
        backgroundDecoration = ProductBackgroundDecoration(context)
        recyclerView?.also {
            // The guard keeps the background decoration from being registered twice on the same
            // RecyclerView.
            if (it.itemDecorationCount == 0) {
                it.addItemDecoration(backgroundDecoration!!)
            }
        }
        attrs?.let {
            val ta =
                context.obtainStyledAttributes(attrs, R.styleable.DetailView, defStyleAttr, 0)
            ta.recycle()
        }
        recyclerView?.layoutManager = ProductLayoutManager(context, RecyclerView.VERTICAL, false)
        // Registered here, so it runs ahead of any listener added later through addScrollListener;
        // every scroll event, however small, re-syncs the tab strip.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                syncTabToPosition()
            }
        })
        // Installs the delegate whose item callbacks catch and log exceptions instead of letting
        // them propagate.
        recyclerView?.setAccessibilityDelegateCompat(
            FixedAccessibilityDelegate(
                recyclerView!!
            )
        )
    }

    // 统一的 Tab 同步逻辑
    private fun syncTabToPosition() {
        // The adapter!! means a scroll before setupAdapter throws. When no tab matches the offset,
        // the tab strip is left as it is. Example: if the match has index 2 while tab 1 is
        // selected, the indicator moves to 2 and select() runs; if tab 2 is already selected, only
        // the indicator is repositioned.
        val topOffset = computeHeaderOffset()
        // 调用 Adapter 里的工具方法找 Tab
        val targetItem = adapter!!.findTabForOffset(topOffset) ?: return
        val newIndex = targetItem.index
        tabLayout?.setScrollPosition(newIndex, 0f, true)
        // 只有索引变了才触发
        if (tabLayout?.selectedTabPosition != newIndex) {
            // Raised before select() because TabLayout calls its tab-selected listeners
            // synchronously inside select().
            isTabSwitching = true
            tabLayout?.getTabAt(newIndex)?.select()
        }
    }

    /**
     * Must run before updateData and the setters, which do nothing while adapter is null.
     * recommendListener and makeUpListener are required despite their nullable types: passing null
     * throws. The header offset is captured once here and handed to the adapter.
     */
    fun setupAdapter(
        headerView: View,
        propertyButton: ProductPropertyButton?,
        evaluateCard: HorizontalEvaluateCard?,
        productPostView: PolicyStore?,
        galleryListener: ProductImageListener?,
        recommendListener: DetailRecommendAdapter.OnRecommendClickListener?,
        makeUpListener: MakeUpPurchasePageAdapter.SkuClickListener?
    ) {
        this.evaluateCard = evaluateCard
        this.productPostView = productPostView
        adapter = ProductViewAdapter(
            recyclerView!!,
            headerView,
            propertyButton,
            this.evaluateCard,
            this.productPostView,
            computeHeaderOffset(),
            galleryListener,
            recommendListener!!,
            makeUpListener!!
        )
        recyclerView!!.adapter = adapter
        recyclerView!!.isFocusable = false
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(
        topImages: List<ProductTemplateData.ProductDetailImage>?,
        params: List<ProductDetailParams>?,
        qaList: List<ProductDetailQA>?,
        tabs: MutableList<DetailTabData>?,
        evaluateCardData: ProductEvaluateDetail?,
        tabLayout: TabLayout?
    ) {
        // The shared listener is removed from the previously bound TabLayout before the swap, so
        // repeated calls leave it attached only to the current layout, and only once.
        this.tabLayout?.removeOnTabSelectedListener(tabSelectedListener)
        this.tabLayout = tabLayout
        this.tabs = tabs
        // One-shot pre-draw listener; setupAdapter must already have supplied evaluateCard, or
        // this line throws.
        evaluateCard!!.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removes itself on the first pass so the location is sampled once per call;
                // returning true lets that frame draw.
                if (evaluateCard!!.viewTreeObserver.isAlive) {
                    evaluateCard!!.viewTreeObserver.removeOnPreDrawListener(this)
                }
                val participantLocation = IntArray(2)
                evaluateCard!!.getLocationOnScreen(participantLocation)
                screenY = participantLocation[1]
                return true
            }
        })
        this.tabLayout?.addOnTabSelectedListener(tabSelectedListener)
        adapter?.updateData(tabs, topImages, params, evaluateCardData, qaList)
        // Reassigning the same adapter and then calling notifyDataSetChanged rebinds every row
        // with the new data; scrolling to position 0 shows the page from its top.
        recyclerView?.adapter = adapter
        adapter?.notifyDataSetChanged()
        recyclerView?.scrollToPosition(0)
    }

    /**
     * Initialised after init has run, which works because initView never uses it; reusing one
     * instance is what lets updateData detach it from the old TabLayout.
     */
    private val tabSelectedListener = TabScrollListener(this)

    fun addScrollListener(listener: RecyclerView.OnScrollListener) {
        recyclerView?.addOnScrollListener(listener)
    }

    fun setGallery(
        mediaPlayer: SimpleExoPlayer?,
        config: PlayerConfig?,
        images: List<GalleryItem>?,
        positionChangedListener: GoodsGalleryAdapter.OnPositionChangedListener?
    ) {
        adapter?.setGalleryData(mediaPlayer, config, images, positionChangedListener)
    }

    fun setSkuData(provides: List<DetailSkuBO>?, welfare: String?) {
        adapter?.setMakeUpPurchase(provides, welfare)
    }

    fun setGoodsRecommend(recommendList: List<DetailRecommend>?) {
        adapter?.setRecommends(recommendList)
    }

    /**
     * Example: in light mode, " #FF0000 " is trimmed to "#FF0000" and gives a gradient from red at
     * the top to #F2F2F2 at the bottom. A null or empty color falls back to the default and gives
     * a flat fill. A blank "  " still shows the property button, because visibility is tested on
     * the untrimmed value.
     */
    fun setHeaderBackgroudColor(color: String?) {
        val defaultColor = if (DarkModeHelper.isDarkMode(context)) "#000000" else "#F2F2F2"
        // color有背景色的情况下显示PropertyButton，没有的化不显示
        adapter?.setPropertyButtonVisible(!color.isNullOrEmpty())
        val wrappedColor =
            if (color?.trim().isNullOrEmpty()) defaultColor else color?.trim()
        if (wrappedColor != null) {
            // Color.parseColor throws IllegalArgumentException on input it cannot parse. The empty
            // catch then leaves the decoration and gallery backgrounds as they were, while the
            // button visibility set above still applies.
            try {
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                        Color.parseColor(wrappedColor), Color.parseColor(
                            defaultColor
                        )
                    )
                )
                backgroundDecoration?.setBackground(gradientDrawable)
                adapter?.setGalleryBackground(wrappedColor)
            } catch (e: Exception) {
            }
        }
    }

    fun setPostData(activityPosts: MutableList<ProductPostBean>) {
        adapter?.setProductPosts(activityPosts)
    }

    fun setTabCallback(callback: DetailTab.TabSelectable<Any>?) {
        this.tabCallback = callback
    }

    fun setTabFinishListener(tabFinishListener: TabFinishListener?) {
        this.tabFinishListener = tabFinishListener
    }
}
