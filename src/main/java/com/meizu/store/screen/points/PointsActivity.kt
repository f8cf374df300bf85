/*
 * Drives the points screen: a header with the user's total, check-in state and a seven-day reward
 * row, and below it a tabbed pager of gift categories. initPresenter builds the presenter, but the
 * presenter field is filled only through setPresenter; a flag makes sure start runs once, from
 * onResume or from the login callback. Data then arrives through the view-contract methods
 * showCheckInData, showGiftClassify, showExpiredTips and onSignedIn. showCheckInData measures the
 * header to set collapseRange, which the app bar offset listener uses to fade in the toolbar,
 * switch status bar styling and collapse the titles. showGiftClassify sets hasGiftData, which
 * AppBarDragCallback reads to decide whether dragging is allowed.
 */
package com.meizu.store.screen.points

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import app.cache.ImageLoader
import app.cache.RuntimeInitializer
import app.cache.TextSizeUtil
import app.cache.ClickGuard
import app.cache.hide
import app.cache.show
import app.cache.DensityUtil
import app.points.PointsPresenter
import app.points.PointsPresenterContract
import app.points.PointsViewContract
import page.PageId

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.meizu.store.R
import com.meizu.store.activity.BaseActivity
import com.meizu.store.application.MApplication
import com.meizu.store.databinding.ActivityPointsListBinding
import com.meizu.store.log.trackv2.TrackReporter
import com.meizu.store.login.LoginHelper
import com.meizu.store.net.response.points.GiftClassifyBean
import com.meizu.store.net.response.points.PointsAdapterData
import com.meizu.store.net.response.points.PointsCheckInDate
import com.meizu.store.screen.points.detail.PointsDetailActivity
import com.meizu.store.widget.LoadingView
import com.meizu.store.widget.TabPagerLinker

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 积分中心页，展示用户积分、签到信息与积分商品分类列表。
 */
class PointsActivity : BaseActivity(), PointsViewContract {

    /**
     * Null until setPresenter runs and again after onDestroy, so every use goes through ?. and is
     * skipped while there is no presenter.
     */
    private var presenter: PointsPresenterContract? = null

    /**
     * Makes presenter.start run at most once, whichever of onResume and the login callback reaches
     * it first with a presenter set.
     */
    private var started = false

    /**
     * Kept so onSignedIn can update the total and signed state in place and bind them again.
     */
    private var checkInData: PointsCheckInDate? = null
    /**
     * Private copy of the last list given to bindCheckInDays; onSignedIn binds from it again and
     * onDestroy clears it.
     */
    private var adapterData: ArrayList<PointsAdapterData>? = null

    // 礼品列表的展示类型，传给 PointGiftPageAdapter
    private var showType = 2

    // 标记当前是否存在礼品分类数据，决定 AppBar 是否允许拖拽
    internal var hasGiftData = false

    /** 用于适配签到日期与积分文字大小。 */
    private val columnCount by lazy(ColumnCountProvider)

    /**
     * Point-label views for the seven check-in days; index i pairs with dateViewIds[i] and with
     * rules[i].
     */
    private val pointsViewIds = intArrayOf(
        R.id.points_t1, R.id.points_t2, R.id.points_t3, R.id.points_t4,
        R.id.points_t5, R.id.points_t6, R.id.points_t7
    )

    private val dateViewIds = intArrayOf(
        R.id.points_d1, R.id.points_d2, R.id.points_d3, R.id.points_d4,
        R.id.points_d5, R.id.points_d6, R.id.points_d7
    )

    /**
     * Holds the linker from the last showGiftClassify call; each call replaces it rather than
     * reusing it.
     */
    private var tabMediator: TabPagerLinker? = null

    // 工具栏背景色（不含透明度）
    private var toolbarColor = 0

    /** 浅色模式标记，避免重复切换图标与文字颜色。 */
    private var lightMode = false

    /**
     * Last colour given to the toolbar, so the offset listener repaints only when the computed
     * colour actually changes.
     */
    private var currentBarColor: Int = 0

    /**
     * Scroll distance in pixels from expanded to collapsed header; while it is 0 or less the
     * offset listener does nothing.
     */
    private var collapseRange: Int = 0

    /**
     * True once the app bar is fully collapsed; it drives the title animation and decides what a
     * title click does.
     */
    private var pointsCollapse: Boolean = false

    private lateinit var binding: ActivityPointsListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPointsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        binding.toolbar.setPadding(0, DensityUtil.getStatusBarHeight(this), 0, 0)
        if (toolbarColor == 0) {
            // The alpha byte is masked off so the offset listener can OR in its own alpha, e.g.
            // alpha 63 over these RGB bits for a quarter-collapsed bar.
            toolbarColor = resources.getColor(R.color.recycler_item_bg) and 0xFFFFFF
        }
        // Colour 0 is fully transparent, matching the expanded header before any scroll.
        setToolbarBackground(0)
        // lightMode starts false, so this call gets past the guard in setLightStatusBar and
        // applies the expanded styling once.
        setLightStatusBar(true)
        binding.tabLayout.setTabRippleColor(null)
        TrackReporter.sendPageLoad(PageId.SIGN.pageName)

        if (LoginHelper.isLoggedIn()) {
            // A logged-in user is checked again before any presenter exists; a failed check closes
            // the screen without loading data.
            LoginHelper.loginWithSimpleCallback(this, true) { success, reason ->
                if (!success) {
                    finish()
                } else {
                    initPresenter()
                    // The check answers after the first onResume, so the presenter starts here.
                    if (!started && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        started = true
                        presenter?.start()
                    }
                }
            }
        } else {
            // Logged out: the presenter is built now and started in the first onResume.
            initPresenter()
        }
        // Listeners are wired whatever the login state; their presenter calls do nothing until a
        // presenter is set.
        setListener()
        applyWindowInsets(window.decorView, false, false, false)
    }

    /**
     * Always true; the status bar icon colour is set by setLightStatusBar instead.
     */
    override fun shouldSkipStatusBarSetup(): Boolean {
        return true
    }

    /**
     * Read only when showGiftClassify builds the page adapter, so it must arrive before that call
     * to take effect.
     */
    override fun setShowType(type: Int) {
        showType = type
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released before the reference is dropped; later clicks then find no presenter and skip
        // their presenter calls.
        presenter?.release()
        presenter = null
        checkInData = null
        adapterData?.clear()
        adapterData = null
    }

    override fun onResume() {
        super.onResume()
        presenter?.let {
            // A presenter that arrives after the first onResume (login callback) starts there.
            if (!started) {
                started = true
                it.start()
            }
        }
    }

    override fun setPresenter(presenter: PointsPresenterContract?) {
        this.presenter = presenter
    }

    override fun showCheckInData(checkInData: PointsCheckInDate?, adapterData: List<PointsAdapterData>?) {
        // Header height below the top inset, minus the part that stays visible when collapsed;
        // e.g. header 900, inset 80 and emptyContainer 120 give a range of 700. If this runs
        // before layout the heights are 0, the range is not positive and the offset listener stays
        // inactive.
        val headerHeight = binding.headerLayout.root.height - RuntimeInitializer.getTopInset(this)
        collapseRange = headerHeight - (binding.emptyContainer?.height ?: 0)
        this.checkInData = checkInData
        bindCheckInState(checkInData)
        bindCheckInDays(adapterData)
        showGiftImage(adapterData)
        // The check-in area is revealed only after its contents are bound.
        binding.headerLayout.checkInContainer.visibility = android.view.View.VISIBLE
    }

    override fun onSignedIn(totalPoints: Long, continuous: Int) {
        // Does nothing unless check-in data with a state block has already been shown.
        val data = checkInData ?: return
        data.total = totalPoints
        val state = data.stateData ?: return
        state.isTodaySigned = true
        state.continuous = continuous
        bindCheckInState(checkInData)
        // The days row reads its state from the PointsCheckInDate inside adapterData, not from
        // checkInData, so true is passed to force the signed badge.
        bindCheckInDays(adapterData, true)
        // The new total and streak go back to the caller as the activity result, under the keys
        // totalPoints and continuous.
        val intent = Intent().apply {
            putExtra("totalPoints", totalPoints)
            putExtra("continuous", continuous)
        }
        setResult(android.app.Activity.RESULT_OK, intent)
    }

    override fun getActivity(): Activity {
        return this
    }

    /** 设置工具栏背景色，用于随 AppBar 折叠程度调整透明度。 */
    fun setToolbarBackground(color: Int) {
        binding.toolbar.setBackgroundColor(color)
    }

    override fun showGiftClassify(classifyBeans: List<GiftClassifyBean>?) {
        // A null list shows the empty state; an empty list counts as data and only hides the tabs.
        if (classifyBeans == null) {
            hasGiftData = false
            binding.vpContainer.visibility = android.view.View.GONE
            binding.loadingView.visibility = android.view.View.VISIBLE
            // 无分类数据时展示空状态
            binding.loadingView.showState(LoadingView.LoadingState.LOADING_EMPTY, R.string.no_data, null)
        } else {
            hasGiftData = true
            binding.vpContainer.visibility = android.view.View.VISIBLE
            binding.loadingView.visibility = android.view.View.GONE
        }
        // The callback reads hasGiftData on every drag attempt, so later changes to the flag also
        // apply.
        postDragCallback()
        classifyBeans?.let {
            // With one category or none the tab strip is hidden and a divider is shown; two or
            // more show the tabs.
            if (it.size <= 1) {
                binding.divider.visibility = android.view.View.VISIBLE
                binding.contentContainer.visibility = android.view.View.GONE
            } else {
                binding.divider.visibility = android.view.View.GONE
                binding.contentContainer.visibility = android.view.View.VISIBLE
            }
            // The adapter and the linker are built from the same list, so TabConfigurator titles
            // match the page at each position.
            binding.vpContainer.adapter = PointGiftPageAdapter(showType, it, supportFragmentManager, lifecycle)
            tabMediator = TabPagerLinker(binding.tabLayout, binding.vpContainer, TabConfigurator(it))
            tabMediator?.attach()
        }
    }

    private fun postDragCallback() {
        // 等 AppBarLayout 布局完成后再设置拖拽回调。
        binding.appBarLayout.post {
            // Posting defers the lookup until the pending layout pass; the casts throw if the app
            // bar's params are not CoordinatorLayout params or its behavior is null or not an
            // AppBarLayout.Behavior.
            val layoutParams = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = layoutParams.behavior as AppBarLayout.Behavior
            behavior.setDragCallback(AppBarDragCallback(this))
        }
    }

    /**
     * Formats a string resource with args through the view's resources and returns an empty string
     * when the view is null.
     */
    private fun getFormattedString(targetView: android.view.View?, id: Int, vararg args: Any): String {
        targetView ?: return ""
        val resources = targetView.resources ?: return ""
        return resources.getString(id, *args)
    }

    private fun setLightStatusBar(light: Boolean) {
        // Skips repeat calls with the same mode, since the offset listener calls this on every
        // scroll step.
        if (lightMode == light) return
        lightMode = light
        // Light mode means the header is mostly expanded (see setListener), and each mode has its
        // own back image.
        binding.backgroundImage.setImageResource(if (light) R.drawable.ic_points_back_2 else R.drawable.ic_points_back_1)
        // In dark mode the dark-icon flag passed is false in both modes; otherwise it is true only
        // when not light, i.e. mostly collapsed.
        if (isDarkMode()) {
            binding.scrollSubtitleView.setTextColor(R.color.common_orange)
            RuntimeInitializer.setStatusBarDarkIcon(getActivity(), false, true)
        } else {
            binding.scrollSubtitleView.setTextColor(
                if (light) R.color.common_orange else R.color.main_color_FF6252
            )
            RuntimeInitializer.setStatusBarDarkIcon(getActivity(), !light, true)
        }
        binding.scrollTitleView.setTextColor(
            if (light) R.color.common_orange else R.color.text_color_title
        )
    }

    override fun showExpiredTips(tips: String?) {
        // Null or empty tips hide the banner; any other text shows it.
        if (tips.isNullOrEmpty()) {
            binding.headerLayout.pointsInfoLayout.clPointsExpiredTips.hide()
        } else {
            binding.headerLayout.pointsInfoLayout.clPointsExpiredTips.show()
            binding.headerLayout.pointsInfoLayout.tvExpiredTips.text = tips
        }
    }

    private fun showGiftImage(adapterData: List<PointsAdapterData>?) {
        // The first entry whose data is a non-empty String is taken as the banner image source;
        // all other entries are ignored here.
        val giftData = adapterData?.firstOrNull { it.data is String && (it.data as String).isNotEmpty() }?.data as? String
        if (giftData != null) {
            ImageLoader.loadRounded(
                giftData, binding.headerLayout.bannerLayout.ivBanner,
                binding.headerLayout.bannerLayout.ivBanner.resources.getDimensionPixelSize(R.dimen.sixteenth)
            )
        } else {
            // With no such entry the banner is hidden.
            binding.headerLayout.bannerLayout.ivBanner.visibility = android.view.View.GONE
        }
    }

    private fun bindCheckInDays(adapterData: List<PointsAdapterData>?, isTodaySign: Boolean = false) {
        // Only PointsCheckInDate entries are bound, and each needs at least seven rules and a
        // state block or it is skipped.
        adapterData?.forEach { data ->
            val dataBean = data.data
            if (dataBean is PointsCheckInDate) {
                if (dataBean.rules != null && dataBean.rules!!.size >= pointsViewIds.size && dataBean.rules!!.size >= dateViewIds.size) {
                    val stateData = dataBean.stateData ?: return@forEach
                    for (index in pointsViewIds.indices) {
                        if (index >= dateViewIds.size) break
                        // A null rule leaves that day's views as they were.
                        val rule = dataBean.rules!![index] ?: continue

                        val dView = binding.headerLayout.signDaysLayout.root.findViewById<TextView>(dateViewIds[index])
                        // Text sizes are scaled by the column count from fixed pixel bases: 33 for
                        // dates and 39 for points.
                        dView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            TextSizeUtil.adaptiveTextSize(33f, columnCount)
                        )
                        dView.text = rule.dateText
                        val tView = binding.headerLayout.signDaysLayout.root.findViewById<TextView>(pointsViewIds[index])
                        tView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            TextSizeUtil.adaptiveTextSize(39f, columnCount)
                        )
                        // Only the second slot can show the signed badge once today is signed; its
                        // text is cleared and a red-tinted background replaces it.
                        if (R.id.points_t2 == pointsViewIds[index] && (isTodaySign || stateData.isTodaySigned)) {
                            tView.text = ""
                            val drawable = ContextCompat.getDrawable(this, R.drawable.shape_signed_points_bg)
                            tView.backgroundTintList =
                                ColorStateList.valueOf(ContextCompat.getColor(MApplication.getApp(), R.color.common_red_text))
                            tView.background = drawable
                        } else if (rule.points > 0) {
                            tView.text = getFormattedString(binding.headerLayout.signDaysLayout.root, R.string.points_num, rule.points)
                        } else {
                            tView.text = rule.points.toString()
                        }
                    }
                }
            }
        }
        // A copy is kept, so clearing it in onDestroy leaves the caller's list untouched; null
        // input keeps the previous copy.
        if (adapterData != null) {
            this.adapterData = ArrayList(adapterData)
        }
    }

    private fun bindCheckInState(checkInData: PointsCheckInDate?) {
        // INVISIBLE rather than GONE keeps the space of the sign-in area in the header when there
        // is no data.
        if (checkInData == null) {
            binding.headerLayout.pointsInfoLayout.signInfoLayout.visibility = android.view.View.INVISIBLE
            return
        }
        binding.headerLayout.pointsInfoLayout.signInfoLayout.visibility = android.view.View.VISIBLE
        checkInData.stateData?.let { stateData ->
            binding.headerLayout.pointsInfoLayout.tvSignIn.visibility = if (stateData.isTodaySigned) android.view.View.INVISIBLE else View.VISIBLE
            binding.headerLayout.pointsInfoLayout.tvContinuousDays.visibility = if (stateData.isTodaySigned) android.view.View.VISIBLE else android.view.View.INVISIBLE
            if (stateData.isTodaySigned) {
                binding.headerLayout.pointsInfoLayout.tvContinuousDays.text = Html.fromHtml(
                    "<font>已连续签到 <b><big>${stateData.continuous}</big></b> 天</font>"
                )
            }
            if (!stateData.isTodaySigned) {
                binding.headerLayout.pointsInfoLayout.tvSignIn.text = getFormattedString(
                    binding.headerLayout.pointsInfoLayout.tvSignIn,
                    R.string.sign_day_per_points,
                    stateData.points
                )
            }
        }
        // The total is shown even without a state block, with the points unit appended.
        binding.headerLayout.pointsInfoLayout.tvTotalPoints.text = checkInData.total.toString() + resources.getString(R.string.points)
    }

    private fun setListener() {
        // AppBar 折叠程度 → 工具栏背景透明度、状态栏样式与标题折叠状态。
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            if (collapseRange > 0) {
                // Example with collapseRange 400: offset -100 gives ratio 0.25, expandFraction
                // 0.75 and collapseFraction 0.25, so light styling stays and the alpha is 63.
                // Offset -400 gives collapseFraction 1, alpha 255 and collapsed titles.
                val ratio = abs(offset).toFloat() / collapseRange
                // Rounding to two decimals quantizes the fraction. Offsets beyond collapseRange
                // make it negative, which is why it is clamped to 0.
                var expandFraction = ((1 - ratio) * 100).roundToInt() / 100f
                if (expandFraction < 0f) {
                    expandFraction = 0f
                }
                val collapseFraction = 1 - expandFraction
                // Light styling applies while the header is less than 70% collapsed.
                setLightStatusBar(collapseFraction < 0.7f)
                // Alpha goes into the top byte, over the RGB masked in onCreate.
                val color = ((255 * collapseFraction).toInt() shl 24) or toolbarColor
                if (currentBarColor != color) {
                    currentBarColor = color
                    setToolbarBackground(color)
                }
                // The titles animate only when the fully collapsed state flips, not on every
                // offset.
                if (pointsCollapse != (expandFraction == 0f)) {
                    pointsCollapse = expandFraction == 0f
                    binding.scrollSubtitleView.animateScroll(pointsCollapse)
                    binding.scrollTitleView.animateScroll(pointsCollapse)
                }
            }
        })

        // 今日签到
        binding.headerLayout.pointsInfoLayout.tvSignIn.setOnClickListener {
            // Sign-in and the other header actions go to the presenter and do nothing before it is
            // set.
            presenter?.sign()
        }

        binding.headerLayout.btnHeaderEntry.setOnClickListener {
            presenter?.onRecordClick()
        }

        // 跳转二级页-积分明细
        binding.headerLayout.pointsInfoLayout.tvPointsDetail.setOnClickListener {
            // The points detail screen is opened directly, without the presenter.
            val intent = Intent(getActivity(), PointsDetailActivity::class.java)
            getActivity().startActivity(intent)
        }

        binding.headerLayout.bannerLayout.ivBanner.setOnClickListener {
            presenter?.openBanner()
        }

        // 折叠与展开状态下点击标题分别交给 presenter 处理
        binding.scrollTitleView.setOnClickListener {
            // ClickGuard drops rapid repeat taps before the collapse state chooses the action.
            if (!ClickGuard.isValidClick()) return@setOnClickListener
            if (pointsCollapse) {
                presenter?.onRecordClick()
            } else {
                presenter?.openRules()
            }
        }

        // 点击返回键退出积分页
        binding.backgroundImage.setOnClickListener {
            finish()
        }

        // 积分 tab 切换 → 重新设置 AppBar 拖拽回调。
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Each tab change installs a fresh AppBarDragCallback after the next layout pass.
                postDragCallback()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // 关闭积分过期提示
        binding.headerLayout.pointsInfoLayout.ivCloseExpiredTips.setOnClickListener {
            // The presenter records the dismissal, and the banner is hidden here at once.
            presenter?.markExpiredTipsClosed()
            binding.headerLayout.pointsInfoLayout.clPointsExpiredTips.hide()
        }
    }

    private fun initPresenter() {
        // The instance is not kept here; the presenter field is set only through setPresenter.
        PointsPresenter(this)
    }
}
