/*
 * Shows the user's points balance above three tabbed lists (all, income, pay) and fades the
 * toolbar background in as the header collapses. onCreate sets the toolbar's padding and colour,
 * then builds or recovers the three PointsDetailItemFragment pages, each given the login sid and
 * uid. It then wires those pages into a ViewPager2 linked to the TabLayout and posts a request for
 * the balance and expiry message. The scroll range is measured after layout by a posted runnable,
 * and the offset listener does nothing until that range is positive. lightMode and currentBarColor
 * hold the last applied state so the views are only touched when it changes.
 */
package com.meizu.store.screen.points.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.cache.RuntimeInitializer
import app.cache.hide
import app.cache.show
import app.finance.TransactionFilter
import app.store.ApiUrl
import app.store.ParamKey
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.meizu.store.R
import com.meizu.store.activity.BaseActivity
import com.meizu.store.databinding.ActivityPointsDetailBinding
import com.meizu.store.login.LoginHelper
import com.meizu.store.net.response.points.PointsDetailResponse
import com.meizu.store.networkhelper.PointsDetailParser
import com.meizu.store.networkhelper.ResultCallback
import com.meizu.store.widget.TabPagerLinker
import app.cache.DensityUtil
import network.ApiError
import kotlin.math.abs
import kotlin.math.roundToInt

class PointsDetailActivity : BaseActivity() {

    companion object {
        /**
         * Once the toolbar tint drops below this fraction, the light theme (white back icon and
         * title) is used; SHADING_DEGREE is the lower clamp for the shading fraction and
         * TINTED_DEGREE is full opacity.
         */
        private const val ALPHA_THRESHOLD = 0.7f
        private const val SHADING_DEGREE = 0.0f
        private const val TINTED_DEGREE = 1f
    }

    override fun shouldShowActionBar() = true

    private lateinit var binding: ActivityPointsDetailBinding
    private var allPointsFragment: PointsDetailItemFragment? = null
    private var incomeFragment: PointsDetailItemFragment? = null
    private var payFragment: PointsDetailItemFragment? = null
    private var fragments: MutableList<Fragment>? = null
    /**
     * Share button height minus title bar height minus content container height, in pixels; it
     * stays 0 until the posted measurement runs, which disables the fade.
     */
    private var scrollRange = 0
    private var currentBarColor = 0
    private var toolbarColor = 0
    /**
     * Starts false, so the applyLightTheme(true) call in onCreate passes the change check and
     * applies the white theme.
     */
    private var lightMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPointsDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setPadding(
            0,
            DensityUtil.getStatusBarHeight(this),
            0,
            0
        )
        // Computed only while still 0; masking with 0xffffff leaves room for the scroll-driven
        // alpha in the top byte.
        if (toolbarColor == 0) {
            // Keep only the RGB part; the alpha is derived from the scroll offset
            toolbarColor = resources.getColor(R.color.color_ffb602) and 0xffffff
        }
        // Alpha 0 makes the toolbar fully transparent over the expanded header.
        setToolbarBackground(0)
        applyLightTheme(true)
        initFragments(savedInstanceState)
        setupViews()
        loadPointsDetail()
        applyWindowInsets(window.decorView, false, false, false)
    }

    private fun initFragments(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // On recreation the fragment manager's restored fragments are reused when there are
            // exactly three, taken as all, income and pay in that order, and their query params
            // are set again.
            fragments = supportFragmentManager.fragments
            if (fragments != null && fragments!!.size == 3) {
                allPointsFragment = fragments!![0] as PointsDetailItemFragment
                incomeFragment = fragments!![1] as PointsDetailItemFragment
                payFragment = fragments!![2] as PointsDetailItemFragment
                allPointsFragment!!.setQueryParams(TransactionFilter.ALL, LoginHelper.getSid(), LoginHelper.getUidString())
                incomeFragment!!.setQueryParams(TransactionFilter.INCOME, LoginHelper.getSid(), LoginHelper.getUidString())
                payFragment!!.setQueryParams(TransactionFilter.PAY, LoginHelper.getSid(), LoginHelper.getUidString())
            }
        }
        // A fresh start builds three new pages; the order all, income, pay must match the tab
        // positions in TabTextConfigurator.
        if (fragments == null || fragments!!.size == 0) {
            fragments = mutableListOf()
            allPointsFragment = allPointsFragment ?: PointsDetailItemFragment()
            allPointsFragment!!.setQueryParams(TransactionFilter.ALL, LoginHelper.getSid(), LoginHelper.getUidString())
            fragments?.add(allPointsFragment!!)
            incomeFragment = incomeFragment ?: PointsDetailItemFragment()
            incomeFragment!!.setQueryParams(TransactionFilter.INCOME, LoginHelper.getSid(), LoginHelper.getUidString())
            fragments?.add(incomeFragment!!)
            payFragment = payFragment ?: PointsDetailItemFragment()
            payFragment!!.setQueryParams(TransactionFilter.PAY, LoginHelper.getSid(), LoginHelper.getUidString())
            fragments?.add(payFragment!!)
        }
    }

    private fun setupViews() {
        binding.shareButton.post {
            // Posted so the heights are read after layout has measured the views.
            scrollRange = binding.shareButton.height - RuntimeInitializer.getTitleBarHeight(this@PointsDetailActivity) - (binding.contentContainer?.height ?: 0)
        }
        binding.backButton.setOnClickListener { onBackPressed() }
        // A limit of 2 keeps all three pages attached at once.
        binding.homePageViewPager?.offscreenPageLimit = 2
        binding.homePageViewPager?.adapter = object : FragmentStateAdapter(
            supportFragmentManager,
            lifecycle
        ) {
            override fun getItemCount(): Int = fragments!!.size
            override fun createFragment(position: Int): Fragment = fragments!![position]
            // Item ids are positions, so containsItem accepts exactly 0 until itemCount, and
            // createFragment hands back the prebuilt instance instead of a new one.
            override fun getItemId(position: Int): Long = position.toLong()
            override fun containsItem(itemId: Long): Boolean = itemId >= 0 && itemId < itemCount
        }
        TabPagerLinker(binding.tabLayout, binding.homePageViewPager, TabTextConfigurator()).attach()
        // Fade the toolbar background in as the header collapses
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (scrollRange > 0) {
                // Example with scrollRange 300 and offset -150: shownPercent = (1 - 150/300) * 100
                // = 50, shading 0.5, tint 0.5, which is below 0.7 so the theme is light, and alpha
                // = 127. At offset 0 the tint is 0, giving a transparent toolbar. At -300 the tint
                // is 1 and alpha is 255. Offsets past the range make the percentage negative, and
                // it is clamped to 0.
                val shownPercent = (TINTED_DEGREE - abs(verticalOffset).toFloat() / scrollRange * TINTED_DEGREE) * 100
                val shadingDegree = if (shownPercent.roundToInt() / 100.0f < SHADING_DEGREE) SHADING_DEGREE else shownPercent.roundToInt() / 100.0f
                val tintedDegree = TINTED_DEGREE - shadingDegree
                applyLightTheme(tintedDegree < ALPHA_THRESHOLD)
                // Infix shl and or evaluate left to right, so the alpha is shifted into the top
                // byte and then combined with the RGB-only toolbarColor.
                val color = (255 * tintedDegree).toInt() shl 24 or toolbarColor
                if (currentBarColor != color) {
                    currentBarColor = color
                    setToolbarBackground(color)
                }
            }
        })
    }

    /**
     * When dark mode is on, the title stays white and the status bar icons stay light whatever
     * isLight is; only the back icon still follows isLight.
     */
    private fun applyLightTheme(isLight: Boolean) {
        if (lightMode != isLight) {
            lightMode = isLight
            binding.backButton.setImageResource(if (isLight) R.drawable.ic_back_white else R.drawable.ic_back_black)
            when {
                isDarkMode() -> {
                    binding.titleView.setTextColor(resources.getColor(R.color.color_ffffff))
                    RuntimeInitializer.setStatusBarDarkIcons(this, false, true)
                }
                isLight -> {
                    binding.titleView.setTextColor(resources.getColor(R.color.color_ffffff))
                    RuntimeInitializer.setStatusBarDarkIcons(this, false, true)
                }
                else -> {
                    binding.titleView.setTextColor(resources.getColor(R.color.color_222222))
                    RuntimeInitializer.setStatusBarDarkIcons(this, true, true)
                }
            }
        }
    }

    private fun loadPointsDetail() {
        val headers = HashMap<String, String>()
        // The request authenticates with the login cookie string rather than the sid and uid used
        // by the pages.
        headers[ParamKey.PARAMS_COOKIE.getName()] = LoginHelper.getCookiesString()
        val params = HashMap<String, String>().apply {
            put("currentPage", "0")
            put("expenses", "0")
        }
        PointsDetailParser().postWithTag(ApiUrl.APP_GET_POINTS_DETAIL_URL.url, headers, params, object : ResultCallback<PointsDetailResponse> {
            override fun onSuccess(data: PointsDetailResponse) {
                val detail = data.data
                // A response without data leaves the balance text and tip untouched.
                if (detail != null) {
                    binding.pointsText.text = detail.mcoin.toString() + resources.getString(R.string.points_unit)
                    val willExpireMsg = detail.willExpireMsg
                    // The expiry tip is shown only for a non-empty message and hidden otherwise.
                    if (!willExpireMsg.isNullOrEmpty()) {
                        binding.tvPointsExpiredTips.show()
                        binding.tvPointsExpiredTips.text = willExpireMsg
                    } else {
                        binding.tvPointsExpiredTips.hide()
                    }
                }
            }

            override fun onFailure(error: ApiError) {
                // On failure the balance reads as zero points and the tip is hidden.
                binding.pointsText.text = "0" + resources.getString(R.string.points_unit)
                binding.tvPointsExpiredTips.hide()
            }
        }, Charsets.UTF_8.toString())
    }

    /**
     * Positions 0 and 1 map to all and income, and every other position gets the pay label.
     */
    class TabTextConfigurator : TabPagerLinker.OnConfigureTabListener {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            tab.setText(
                when (position) {
                    0 -> R.string.points_tab_all
                    1 -> R.string.points_tab_income
                    else -> R.string.points_tab_pay
                }
            )
        }
    }

    /**
     * Takes a full ARGB int, so 0 gives a transparent toolbar.
     */
    fun setToolbarBackground(color: Int) {
        binding.toolbar.setBackgroundColor(color)
    }

}
