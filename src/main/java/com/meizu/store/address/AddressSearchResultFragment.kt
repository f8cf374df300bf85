/*
 * Shows paged place (POI) search results in a list and turns each search state from
 * AddressSearchViewModel into list updates and loading, empty or network-error screens. The host
 * creates it through newInstance with a map-scene flag, which onCreate reads back from the
 * arguments. onCreateView then creates the view model and the adapter, so search must not be
 * called before the view exists. search starts at page 1, and the adapter's load-more asks the
 * view model for the next page. Item taps go to the callback set with setItemClickListener.
 */
package com.meizu.store.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItemV2
import com.meizu.store.databinding.FragmentAddressSearchResultBinding
import com.meizu.store.fragment.BaseFragment
import com.meizu.store.widget.LoadingView
import app.ui.model.EventStatePair
import app.ui.model.collectFlowInFragment
import app.ui.model.observeFragmentEvents
import kotlinx.coroutines.flow.FlowCollector

class AddressSearchResultFragment : BaseFragment() {

    private var useOnMapScene = true
    private lateinit var viewModel: AddressSearchViewModel
    private lateinit var searchAdapter: AddressPoiAdapter
    private var itemClickListener: ((PoiItemV2) -> Unit)? = null
    private lateinit var binding: FragmentAddressSearchResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to false when there are no arguments, so the field's initial true only lasts
        // until onCreate runs.
        useOnMapScene = arguments?.getBoolean("key_use_on_map_scene") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddressSearchResultBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[AddressSearchViewModel::class.java]

        setupAdapter()
        observeViewModel()
        return binding.root
    }

    /**
     * Chooses what to show from three cases: loading, failure, or a finished page, and each case
     * treats page 1 differently from later pages.
     */
    private fun renderUiState(uiState: AddressSearchViewModel.State) {
        val isLoading: Boolean = uiState.searchLoading
        if (isLoading) {
            // Only a first-page load changes the loading view. In the map scene, results already
            // in the list stay visible while the new search runs, instead of being covered by the
            // loading indicator.
            if (uiState.searchPage == 1) {
                if (!useOnMapScene) {
                    binding.loadingView.showLoading()
                } else {
                    if (searchAdapter.data.isEmpty()) {
                        binding.loadingView.showLoading()
                    } else {
                        binding.loadingView.showContent()
                    }
                }
            }
        } else if (uiState.searchFailure) {
            // A failed first page replaces the list with an error screen whose retry reloads from
            // the start. A failed later page only marks load-more as failed, so the rows already
            // loaded stay.
            if (uiState.searchPage == 1) {
                binding.loadingView.showState(LoadingView.LoadingState.NETWORK_ERROR) {
                    viewModel.loadPage(true)
                }
            } else {
                searchAdapter.loadMoreModule.loadMoreFail()
            }
        } else {
            if (uiState.searchPage == 1) {
                // Page 1 replaces the whole list, even when the result is null or empty, so
                // earlier search results never remain under the empty-state screen.
                searchAdapter.setList(uiState.searchResult)
                if (uiState.searchResult.isNullOrEmpty()) {
                    binding.loadingView.showState(LoadingView.LoadingState.PAGE_EMPTY) {
                        viewModel.loadPage(true)
                    }
                } else {
                    binding.loadingView.showContent()
                }
            } else {
                val searchResult: List<PoiItemV2>? = uiState.searchResult;
                // Later pages are appended, and an empty page adds nothing.
                if (!searchResult.isNullOrEmpty()) {
                    searchAdapter.addData(searchResult)
                }
            }

            // Keeps load-more active while the view model reports more results, and ends it
            // otherwise.
            if (uiState.searchHasMore) {
                searchAdapter.loadMoreModule.loadMoreComplete()
            } else {
                searchAdapter.loadMoreModule.loadMoreEnd(true);
            }
        }
    }

    private fun observeViewModel() {
        collectFlowInFragment(
            viewModel.getUiChange(),
            object : FlowCollector<EventStatePair<AddressSearchViewModel.State>> {
                override suspend fun emit(value: EventStatePair<AddressSearchViewModel.State>) {
                    // Ignores every other event carried in the pair, so only SearchUpdate changes
                    // the list.
                    if (value.event == SearchUpdate) {
                        renderUiState(value.uiState)
                    }
                }
            })
        observeFragmentEvents(viewModel)
    }

    private fun setupAdapter() {
        searchAdapter = AddressPoiAdapter(useOnMapScene)
        // The item is looked up by position at tap time, so it matches the list as it is then.
        searchAdapter.setOnItemClickListener { _, _, position ->
            itemClickListener?.invoke(searchAdapter.getItem(position))
        }
        // Load-more requests the next page instead of reloading from the start
        searchAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.loadPage(false)
        }
        binding.resultList.setAdapter(searchAdapter)
    }

    fun search(searchKey: String, latLong: LatLonPoint? = null) {
        viewModel.search(searchKey, latLong, 1)
    }

    /**
     * Returns the fragment so the call can be chained after newInstance.
     */
    fun setItemClickListener(callback: (PoiItemV2) -> Unit): AddressSearchResultFragment {
        this@AddressSearchResultFragment.itemClickListener = callback;
        return this;
    }

    companion object {
        fun newInstance(useOnMapScene: Boolean) = AddressSearchResultFragment().apply {
            arguments = bundleOf(
                "key_use_on_map_scene" to useOnMapScene
            )
        }
    }
}
