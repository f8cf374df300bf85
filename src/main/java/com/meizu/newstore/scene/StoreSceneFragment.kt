/*
 * Shows one store scene as a pull-to-refresh, two-column grid whose items, background colour,
 * background images and light mode come from an activity-scoped StoreSceneViewModel. onCreateView
 * creates the binding and view model. onViewCreated then wires the list, subscribes to getHomeData
 * and starts loadScene, in that order. Each Resource update drives the loading view, the refresh
 * state and the adapter. Vertical scrolling adds up into scrollOffset, which, with sceneLightMode
 * taken from the last successful load, sets the header progress and transparency.
 */
package com.meizu.newstore.scene

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.DarkModeHelper
import app.newhome.action.ItemActionHandler
import com.meizu.store.R
import com.meizu.store.databinding.MyplusFragmentNewSceneBinding
import com.meizu.store.newhome.scene.model.bean.SceneBean
import com.meizu.store.newhome2.adapter.StoreSceneAdapter
import com.meizu.store.newhome2.base.BaseStoreSceneFragment
import com.meizu.store.newhome2.bean.HomeDataConvertBean
import com.meizu.store.newhome2.bean.Resource
import com.meizu.store.newhome2.utils.widget.BackgroundItemDecoration
import com.meizu.store.widget.LoadingView
import refresh.OnScrollOffsetListener

class StoreSceneFragment : BaseStoreSceneFragment() {
    private lateinit var binding: MyplusFragmentNewSceneBinding
    private lateinit var viewModel: StoreSceneViewModel
    /**
     * Only ever grows or shrinks by each dy, so a refresh or a new load does not reset it.
     */
    private var scrollOffset = 0
    /**
     * Starts true, so until a successful load says otherwise, scrolling never requests a
     * transparent bar.
     */
    private var sceneLightMode = true

    companion object {
        /**
         * Stores the bean under the same "scenebean" key that sceneBean reads back.
         */
        fun newInstance(data: SceneBean): StoreSceneFragment {
            return StoreSceneFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("scenebean", data)
                }
            }
        }
    }

    private val headerHeight by lazy { resources.getDimensionPixelSize(R.dimen.newhome_scene_header_height) }
    private val backgroundDecoration by lazy { BackgroundItemDecoration(requireContext()) }
    
    private val sceneHelper by lazy { 
        ItemActionHandler(requireActivity()) 
    }

    /**
     * Falls back to a "gid" int when no bean is stored. Bundle.getInt returns 0 for a missing key,
     * so arguments without either key give SceneBean(0, null, null). The result is null only when
     * arguments itself is null.
     */
    private val sceneBean by lazy {
        arguments?.getSerializable("scenebean") as? SceneBean
            ?: arguments?.getInt("gid")?.let { SceneBean(it, null, null) }
    }

    private val adapter by lazy { StoreSceneAdapter(this, sceneHelper) }

    // ================================================================
    //  Lifecycle
    // ================================================================

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.myplus_fragment_new_scene, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Scoped to the activity, so fragments of the same activity share this view model and its
        // home data.
        viewModel = ViewModelProvider(requireActivity()).get(StoreSceneViewModel::class.java)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
        // The load starts last, so the adapter, decoration and observer are in place before any
        // result arrives.
        viewModel.loadScene(requireContext(),sceneBean)
    }

    // ================================================================
    //  Observe
    // ================================================================

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so updates stop once the view and its binding are destroyed.
        viewModel.getHomeData().observe(viewLifecycleOwner) { result ->
            updateSceneUi(result)
        }
    }

    // ================================================================
    //  UI Updates
    // ================================================================

    private fun setupRecyclerView() {
        // Rows have two spans. View types 1031 and 1032 take one span, so two of them in a row
        // share it side by side. Every other type fills a whole row.
        val layoutManager= GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup= object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType=adapter.getItemViewType(position)
                return when (viewType) {
                    1031,
                    1032 -> 1
                    else -> 2

                }
            }

        }
        binding.recyclerView.layoutManager=layoutManager
        // The lazy decoration outlives a recreated view, and this check keeps it from being added
        // a second time.
        if(binding.recyclerView.itemDecorationCount==0){
            binding.recyclerView.addItemDecoration(backgroundDecoration)
        }
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnPullRefreshListener { 
            refreshScene()
        }

        binding.refreshLayout.setScrollOffsetListener(OnScrollOffsetListener { offset ->
            onScrollOffsetChanged(offset)
        })
        // Computed once per view; for example, a 200px header gives 100px.
        val halfHeight = headerHeight / 2
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // While idle, the scrollbar is hidden and the adapter's providers resume. Dragging
                // or settling shows the scrollbar and pauses them.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.isVerticalScrollBarEnabled = false
                    adapter.resumeProviders()
                } else {
                    recyclerView.isVerticalScrollBarEnabled = true
                    adapter.pauseProviders()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Calls with no vertical movement leave the offset and the bar untouched.
                    if (dy == 0) return

                    scrollOffset += dy


                    // Past the header the progress is clamped to 1 and the bar made opaque. For
                    // example, with a header of 200px and an offset of 50, progress is 0.25, and
                    // the bar stays transparent below 100px unless sceneLightMode is set.
                    if (scrollOffset > headerHeight) {
                        dispatchProgress(1f)
                        updateTransparent(false)
                    } else {
                        val progress = scrollOffset.toFloat() / headerHeight
                        dispatchProgress(progress)
                        updateTransparent(scrollOffset < halfHeight && !sceneLightMode)
                    }
            }
        })
    }

    /**
     * 触发场景下拉刷新
     */
    private fun refreshScene() {
        viewModel.loadScene(requireContext(),sceneBean)
    }

    private fun onScrollOffsetChanged(offset: Int) {
    }
    private fun updateSceneUi(result: Resource<HomeDataConvertBean>) {
        when (result) {
            is Resource.Loading -> {
                // During a pull refresh the refresh layout already shows progress, so the full
                // loading view is skipped.
                if (!binding.refreshLayout.refreshState) {
                    binding.loadingView.showLoading()
                }
            }
            is Resource.DataError -> {
                if (binding.refreshLayout.refreshState) {
                    binding.refreshLayout.finishRefresh()
                }
                // The retry callback reloads the same sceneBean through retryLoad.
                binding.loadingView.showError(LoadingView.LoadingState.NETWORK_ERROR) { retryLoad(it) }
            }
            is Resource.Success -> {
                // Ends whichever indicator is active: the pull refresh or the loading view.
                if (binding.refreshLayout.refreshState) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.loadingView.hideLoading()
                }
                val data = result.data
                if (data != null) {
                    sceneHelper.setTrackId(data.trackId)
                    // Light mode holds only when the data asks for it and the system is not in
                    // dark mode. For example, isLightMode true in dark mode gives false.
                    sceneLightMode = if (data.isLightMode) !DarkModeHelper.isDarkMode(requireContext()) else false
                    // Resets progress to 0 after each successful load, with the mode flag inverted
                    // from sceneLightMode.
                    updateProgressAndMode(0f, !sceneLightMode)
                    data.backgroundColor?.let { color ->
                        try {
                            // Color.parseColor throws on an unrecognised string. The error is
                            // swallowed, and the previous background stays.
                            binding.recyclerView.setBackgroundColor(Color.parseColor(color))
                        } catch (_: Exception) {
                        }
                    }
                    data.backgroundImgList?.let { backgroundDecoration.setBackgroundImgList(it) }
                    // A null item list leaves the adapter's current items in place. Otherwise a
                    // mutable copy replaces them.
                    val item = data.itemBeanList?.toMutableList()
                    if (item != null) {
                        adapter.setList(item)
                    }
                }
            }
            else -> {}
        }
    }

    private fun retryLoad(view: View) {
        // Repeats the same load as the initial call and refreshScene, for the same sceneBean.
        viewModel.loadScene(requireContext(),sceneBean)
    }

}
