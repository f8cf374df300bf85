/*
 * Builds the store home page: a two-column grid list under a pull-to-refresh layout, with a custom
 * search bar placed in the activity's action bar, and renders the states that
 * HomeStoreSceneViewModel publishes. onCreateView creates the binding and ViewModel and schedules
 * toolbar setup, and onViewCreated then wires observers and the list and starts loading, so both
 * depend on the binding created first. Loading, error and success resources drive the loading
 * view, the refresh layout and the adapter contents. Scroll events from both the list and the
 * refresh layout feed one path that fades the status bar colour, toggles the shadow and adjusts
 * the search bar's alpha and visibility. Listeners, popup and pending checks registered along the
 * way are released in onDestroyView.
 */
package com.meizu.store.newhome2.home

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.RuntimeInitializer
import app.newhome.action.ItemActionHandler
import app.store.AppUrl
import app.store.FontScale
import app.update.UpdateManager
import com.meizu.ptrpullrefreshlayout.listener.OnPullGetDataListener
import com.meizu.store.R
import com.meizu.store.activity.BaseActivity
import com.meizu.store.databinding.MyplusFragmentNewHomeScenseBinding
import com.meizu.store.net.response.football.FootballMainResponse
import com.meizu.store.newhome.NewHomeActivity
import com.meizu.store.newhome.searchBar.HomeSearchBarWidget
import com.meizu.store.newhome2.adapter.StoreSceneAdapter
import com.meizu.store.newhome2.base.BaseStoreSceneFragment
import com.meizu.store.newhome2.bean.HomeDataConvertBean
import com.meizu.store.newhome2.bean.Resource
import com.meizu.store.newhome2.utils.widget.BackgroundItemDecoration
import com.meizu.store.widget.LoadingView
import com.meizu.store.widget.view.FootballPopupWindow
import page.PageSelectListener
import refresh.OnScrollOffsetListener
import flyme.support.v7.app.ActionBar
import flyme.support.v7.widget.Toolbar
import app.cache.DensityUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import message.MessageManager

/**
 * 新版首页 Fragment。
 * 负责页面骨架（列表布局 + 下拉刷新 + 顶部搜索栏）和 UI 渲染。
 * 业务数据加载委托给 [HomeStoreSceneViewModel]。
 */
class HomeStoreSceneFragment : BaseStoreSceneFragment(), PageSelectListener {

    private lateinit var viewModel: HomeStoreSceneViewModel
    private lateinit var binding: MyplusFragmentNewHomeScenseBinding

    // ==================== 状态字段 ====================

    private var scrollOffset = 0
    /**
     * Set when a configuration change arrives while the page is hidden, so the scroll reset is
     * deferred until setUserVisibleHint(true) consumes it.
     */
    private var needsRefresh = false
    private var isStarted = false
    private var toolbarView: View? = null
    private var searchBar: HomeSearchBarWidget? = null
    private var actionBar: ActionBar? = null
    private var shadowView: View? = null
    /**
     * Accumulates -dy like scrollOffset but is updated after updateScrollState runs, which is why
     * that method adds the current delta to it.
     */
    private var scrollPosition = 0
    /**
     * Mirrors the last value passed to setUserVisibleHint; onConfigurationChanged reads it to
     * decide whether to reset now or later.
     */
    private var userVisible = false
    private var trackId: String? = null
    private var footballPopup: FootballPopupWindow? = null
    private var lightMode = true
    // -1 表示尚未从资源中读取颜色
    private var defaultColor = -1
    /**
     * Current status bar colour: the RGB of defaultColor with an alpha byte that grows with scroll
     * distance; compared before each update to skip redundant calls.
     */
    private var currentColor = -1

    // ==================== 组件实例 ====================

    /** 应用更新检查器 */
    private val appUpdateManager: UpdateManager by lazy { UpdateManager(true) }
    private val trackingHelper: ItemActionHandler by lazy { ItemActionHandler(requireActivity()) }
    private val backgroundDecoration: BackgroundItemDecoration by lazy {
        BackgroundItemDecoration(requireContext())
    }
    /**
     * Created lazily so the adapter, and the tracking helper it receives, only exist once the
     * fragment is attached to an activity.
     */
    private val sceneAdapter: StoreSceneAdapter by lazy {
        StoreSceneAdapter(this, trackingHelper)
    }
    /**
     * Forwards the count delivered by MessageManager to the search bar badge; registered after a
     * delay in setupToolbar and unregistered in onDestroyView.
     */
    private val hostListener = MessageManager.PageListener { num ->
        setSearchBarAlpha(num)
    }

    // ==================== 公开方法 ====================

    /** 触发应用更新检查 */
    fun checkAppUpdate() {
        appUpdateManager.checkUpdate(requireActivity())
    }

    /** 弹出足球浮窗 */
    fun showFootballPop(bean: FootballMainResponse?) {
        // Skipped entirely in large-font mode or when there is no activity or window to anchor the
        // popup to.
        if (FontScale.isLargeFont()) return
        if (activity == null) return
        if (requireActivity().window == null) return
        // A new popup is created only when none exists or the previous one was closed, so repeated
        // emissions never stack popups.
        if (footballPopup == null || !footballPopup!!.isShowing) {
            footballPopup = FootballPopupWindow(activity, bean)
            // Disabling clipping lets the popup window extend beyond the screen bounds.
            footballPopup!!.isClippingEnabled = false
            val view = requireActivity().window.decorView
            footballPopup!!.showAtLocation(view, Gravity.CENTER, 0, 0)
        }
    }

    // ==================== RecyclerView ====================

    private fun setupRecyclerView() {
        // Scroll distance over which the status bar colour and search bar fade from transparent to
        // opaque; passed to every updateScrollState call.
        val actionBarHeight = resources.getDimensionPixelSize(R.dimen.myplus_home_sliver_top_drawer_height)
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = sceneAdapter.getItemViewType(position)
                // The grid has two spans: items of view type 1031 or 1032 take one span, so two
                // sit side by side, while every other type fills the full row.
                return if (viewType == 1031 || viewType == 1032) 1 else 2
            }
        }
        binding.recyclerView.layoutManager = gridLayoutManager
        // Guards against adding the background decoration twice if the list is set up again on the
        // same RecyclerView.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(backgroundDecoration)
        }
        binding.recyclerView.adapter = sceneAdapter
        // A pull-to-refresh reloads through the same ViewModel call as the first load; the
        // resulting Loading state keeps the loading view hidden because the refresh layout is
        // already refreshing.
        binding.refreshLayout.setPullGetDataListener(OnPullGetDataListener {
            viewModel.loadHomeData(requireContext())
        })
        // Pull offsets from the refresh layout go through the same scroll handler as list
        // scrolling, so the search bar reacts to pulling down at the top.
        binding.refreshLayout.setScrollOffsetListener(OnScrollOffsetListener { offset ->
            updateScrollState(offset, actionBarHeight)
        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                super.onScrollStateChanged(recyclerView, state)
                // Providers are paused while the list moves and resumed once it settles, and the
                // scrollbar is shown only during movement.
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.setVerticalScrollBarEnabled(false)
                    sceneAdapter.resumeProviders()
                } else {
                    recyclerView.setVerticalScrollBarEnabled(true)
                    sceneAdapter.pauseProviders()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy is positive when content moves up, so both counters go negative as the user
                // scrolls down and return to 0 at the top.
                scrollOffset -= dy
                updateScrollState(-dy, actionBarHeight)
                scrollPosition -= dy
            }
        })
    }

    // ==================== ViewModel 观察 ====================

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are re-registered for a recreated view.
        viewModel.homeDataLiveData.observe(viewLifecycleOwner) { resource ->
            updateHomeUi(resource)
        }
        viewModel.footballLiveData.observe(viewLifecycleOwner) { bean ->
            showFootballPop(bean)
        }
        // Collection runs in the view's lifecycle scope and is cancelled with the view; each true
        // emission starts another update check.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.updateTipsFlow.collect { needsUpdateTips ->
                if (needsUpdateTips) {
                    viewModel.launchUpdateCheck()
                }
            }
        }
    }

    // ==================== 生命周期 ====================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.myplus_fragment_new_home_scense, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Scoped to the fragment, so the ViewModel and its loaded data outlive view recreation.
        viewModel = ViewModelProvider(this)[HomeStoreSceneViewModel::class.java]
        binding.viewModel = viewModel
        binding.retryAction = this::checkAppUpdate
        // Needs the binding created above because it posts work on binding.root.
        setupToolbar()
        return binding.root
    }

    /** 页面选中时按搜索栏的深浅色刷新状态栏 */
    override fun onPageSelected() {
        if (searchBar != null) {
            RuntimeInitializer.setStatusBarDark(getActivity(), searchBar!!.isDark())
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Search bar rotation runs only while the page is visible to the user.
        if (isVisibleToUser && searchBar != null) {
            searchBar!!.startRotation()
        }
        if (!isVisibleToUser && searchBar != null) {
            searchBar!!.stopRotation()
        }
        this.userVisible = isVisibleToUser
        if (isVisibleToUser) {
            applyActionBarStyle()
            // Applies a scroll reset postponed by onConfigurationChanged; the flag is cleared on
            // every visible transition either way.
            if (needsRefresh) {
                resetScrollState()
            }
            needsRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupRecyclerView()
        // Initial load; later loads come from pull-to-refresh or the error view's retry action.
        viewModel.loadHomeData(requireContext())
        viewModel.launchUpdateCheck()
        // Paired with cancelPendingChecks in onDestroyView so scheduled checks do not run after
        // the view is gone.
        viewModel.scheduleDelayedChecks(requireActivity())
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Drops view references and the search bar, unregisters the message listener, dismisses a
     * visible football popup and cancels the ViewModel's pending checks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        toolbarView = null
        actionBar = null
        shadowView = null
        if (searchBar != null) {
            searchBar!!.release()
            searchBar = null
        }
        MessageManager.getInstance().unregister(hostListener)
        if (footballPopup != null && footballPopup!!.isShowing) {
            footballPopup!!.dismiss()
        }
        val backgroundImg = getBackgroundDrawable()
        if (backgroundImg is BitmapDrawable) {
            backgroundImg.bitmap?.recycle()
        }
        viewModel.cancelPendingChecks()
    }

    private fun getBackgroundDrawable(): Drawable? {
        // Returns whatever iconLiveData currently holds, or null if nothing has been posted yet.
        return viewModel.iconLiveData.value
    }

    override fun onResume() {
        super.onResume()
        if (searchBar != null) {
            searchBar!!.startRotation()
        }
        sceneAdapter.resumeProviders()
        // The status bar is restyled from the search bar only when this page is the one visible to
        // the user.
        if (userVisibleHint && searchBar != null) {
            RuntimeInitializer.applyStatusBarDark(getActivity(), searchBar!!.isDark(), true)
        }
    }

    override fun onStop() {
        super.onStop()
        if (searchBar != null) {
            searchBar!!.stopRotation()
        }
        sceneAdapter.pauseProviders()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // While hidden, the reset is only flagged, avoiding scrolling and state changes on a page
        // the user cannot see.
        if (!userVisible) {
            needsRefresh = true
            return
        }
        resetScrollState()
    }

    // ==================== 工具栏 ====================

    private fun applyActionBarStyle() {
        if (actionBar == null || activity == null) return
        // -1 marks the colour as unread; the masked value is always non-negative, so it can never
        // equal -1 and the resource is read only once.
        if (-1 == defaultColor) {
            // Masking with 0x00FFFFFF clears the alpha byte so updateToolbarAlpha can OR in its
            // own alpha.
            defaultColor = resources.getColor(R.color.myplus_white1) and 0x00FFFFFF
            currentColor = defaultColor
        }
        setStatusBarColor(currentColor)
        actionBar?.m(ColorDrawable(Color.TRANSPARENT))
        actionBar?.t(false)
        actionBar?.u(false)
        actionBar?.v(false)
        actionBar?.r(false)
        actionBar?.s(true)
        // The toolbar layout is inflated once and reused on later calls, such as each time the
        // page becomes visible.
        if (toolbarView == null) {
            toolbarView = LayoutInflater.from(activity).inflate(R.layout.myplus_my_actionbar_layout, null)
        }
        if (toolbarView == null) return
        // Search bar listeners are wired only once, when the view is first looked up from the
        // toolbar layout.
        if (searchBar == null) {
            shadowView = toolbarView!!.findViewById(R.id.actionbar_shadow)
            searchBar = toolbarView!!.findViewById(R.id.search_bar)
            searchBar?.setBackgroundAlpha(1.0f)
            searchBar?.setViewClickListener(object : HomeSearchBarWidget.SearchActionListener {
                override fun onKeywordClick(keyword: CharSequence) {
                    trackingHelper.openSearch(keyword, trackId)
                }

                override fun onSearchIconClick(v: View) {
                    trackingHelper.requireLoginThen({
                        openUrlWithTitleRes(AppUrl.APP_USER_MESSAGE_URL.getUrl(), R.string.myplus_view_page_message)
                        registerUpdateListener()
                    }, trackId)
                }
            })
        }
        actionBar?.o(toolbarView)
        val parent = toolbarView!!.parent
        if (parent is Toolbar) {
            parent.S(0, 0)
        }
        // Pushes the loading view down 95dp so it is not hidden under the custom toolbar.
        binding.loadingView.setPadding(0, DensityUtil.dpToPx(requireContext(), 95.0), 0, 0)
    }

    private fun setupToolbar() {
        val fragmentActivity = requireActivity() as BaseActivity
        actionBar = fragmentActivity.getSupportActionBar()
        // Posted so the action bar is styled after the root view is attached and laid out.
        binding.root.post { applyActionBarStyle() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Message-count registration is delayed 500 ms and cancelled automatically if the view
            // is destroyed first.
            delay(500L)
            registerUpdateListener()
        }
    }

    private fun resetScrollState() {
        scrollOffset = 0
        scrollPosition = 0
        // With a height of 0, both the toolbar and search bar progress evaluate to 0, so the
        // status bar colour returns to fully transparent.
        updateScrollState(0, 0)
        binding.recyclerView.scrollToPosition(0)
        refreshWhenVisible()
        sceneAdapter.releaseProviders()
    }

    private fun setStatusBarColor(color: Int) {
        if (activity is NewHomeActivity) {
            (activity as NewHomeActivity).setStatusBarColor(color)
        }
    }

    private fun updateToolbarAlpha(actionBarHeight: Int) {
        if (actionBar != null) {
            // Example: scrollOffset -100 with actionBarHeight 200 gives progress 0.5; any distance
            // past the height clamps to 1, and a height below 1 always gives 0.
            var progress = if (1 > actionBarHeight) 0.0f else Math.abs(scrollOffset) * 1.0f / actionBarHeight
            if (1.0f < progress) {
                progress = 1.0f
            }
            val opaqueColor = (progress * 255.0f).toInt()
            // Continuing the example, 0.5 * 255 truncates to 127, so the colour becomes alpha 0x7F
            // over the default RGB.
            val newColor = (opaqueColor shl 24) or defaultColor
            if (currentColor != newColor) {
                currentColor = newColor
                setStatusBarColor(currentColor)
            }
        }
        // The shadow shows whenever the list is away from its top position.
        shadowView?.setVisibility(if (Math.abs(scrollOffset) != 0) View.VISIBLE else View.INVISIBLE)
    }

    // ==================== 数据处理 ====================

    private fun updateHomeUi(resource: Resource<HomeDataConvertBean>) {
        if (resource is Resource.Loading) {
            // During pull-to-refresh the refresh layout already shows progress, so the full-page
            // loading view is shown only for non-refresh loads.
            if (!binding.refreshLayout.getRefreshState()) {
                binding.loadingView.showLoading()
            }
        } else if (resource is Resource.DataError) {
            // On error the search bar is made fully opaque and the status bar follows its dark
            // state.
            searchBar?.setBackgroundAlpha(1.0f)
            searchBar?.let { RuntimeInitializer.setStatusBarDark(activity, it.isDark()) }
            // The error view's retry reloads data.
            binding.loadingView.showError(LoadingView.LoadingState.NETWORK_ERROR) {
                viewModel.loadHomeData(requireContext())
                Unit
            }
            if (binding.refreshLayout.getRefreshState()) {
                binding.refreshLayout.finishRefresh()
            }
        } else if (resource is Resource.Success) {
            // On success the search bar starts transparent over the content, matching a list at
            // scroll position 0.
            searchBar?.setBackgroundAlpha(0.0f)
            searchBar?.let { RuntimeInitializer.setStatusBarDark(activity, it.isDark()) }
            // A finished pull-to-refresh only closes the refresh header; otherwise the loading
            // view switches to content.
            if (binding.refreshLayout.getRefreshState()) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.loadingView.showContent()
            }
            val resourceData = resource.data
            if (resourceData != null) {
                trackingHelper.setTrackId(resourceData.trackId)
                trackId = resourceData.trackId
                lightMode = resourceData.isLightMode
                updateProgressAndMode(0.0f, !lightMode)
                val backgroundColorBg = resourceData.backgroundColor
                if (backgroundColorBg != null) {
                    try {
                        // Color.parseColor throws on an unparseable string; the exception is
                        // swallowed and the previous background stays.
                        binding.rootLayout.setBackgroundColor(Color.parseColor(backgroundColorBg))
                    } catch (ignored: Exception) {
                    }
                }
                val bmgList = resourceData.backgroundImgList
                if (bmgList != null) {
                    backgroundDecoration.setBackgroundImgList(bmgList)
                }
                val itemBeans = resourceData.itemBeanList
                if (itemBeans != null) {
                    // The item list is copied into a mutable list before being handed to the
                    // adapter.
                    val items = itemBeans.toMutableList()
                    sceneAdapter.setList(items)
                }
            }
        }
    }

    private fun updateScrollState(scrollY: Int, actionBarHeight: Int) {
        updateToolbarAlpha(actionBarHeight)
        val sb = searchBar ?: return
        val viewP = 1
        // scrollPosition + scrollY is the position after this scroll step; example: position 0, dy
        // 50, height 200 gives -0.25, and the negation below passes 0.25.
        val progress = if (viewP > actionBarHeight) 0.0f else (scrollPosition + scrollY).toFloat() / actionBarHeight
        val wasDark = sb.isDark()
        sb.setBackgroundAlpha(-progress)
        // The status bar is updated only when the alpha change flips the search bar between dark
        // and light.
        if (sb.isDark() != wasDark) {
            RuntimeInitializer.setStatusBarDark(activity, !wasDark)
        }
        // A positive delta while exactly at the top (a downward pull) hides the search bar and
        // sets the status bar's darkness from night mode.
        if (scrollPosition == 0 && scrollY > 0 && sb.getVisibility() == View.VISIBLE) {
            sb.setVisibility(View.GONE)
            RuntimeInitializer.setStatusBarDark(activity, !isNightMode())
            return
        }
        // The bar reappears once the position is at or above the top and the delta no longer pulls
        // down, and the status bar is set to not dark.
        if (scrollPosition <= 0 && scrollY <= 0 && sb.getVisibility() == View.GONE) {
            sb.setVisibility(View.VISIBLE)
            RuntimeInitializer.setStatusBarDark(activity, false)
        }
    }

    // ==================== 消息监听 ====================

    private fun setSearchBarAlpha(num: Int) {
        // The received count is shown as the search bar's badge.
        searchBar?.setBadgeCount(num)
    }

    private fun registerUpdateListener() {
        MessageManager.getInstance().register(hostListener, true)
    }

    private fun refreshWhenVisible() {
        if (!isStarted) return
        if (FontScale.isLargeFont()) {
            viewModel.setNewUserVisible(false)
        }
    }

    override fun onPageUnselected() {
    }
}
