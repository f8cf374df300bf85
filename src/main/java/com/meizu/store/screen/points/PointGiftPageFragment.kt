/*
 * Shows one category's gift list as a paged RecyclerView and opens a gift's detail screen on tap.
 * onCreateView reads the category and display type from the arguments. onViewCreated then creates
 * the presenter, builds the adapter, attaches listeners and requests page 0, in that order,
 * because the listeners hang off the adapter. Results arrive through showGiftList, which replaces
 * the list for page 0 and appends for later pages, with pageIndex and hasMore shared between it
 * and the load-more listener.
 */
package com.meizu.store.screen.points

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.Result2
import app.points.GiftListPresenter
import app.points.GiftListPresenterImpl
import app.points.GiftListView
import com.meizu.store.databinding.FragmentPointGiftPageBinding
import com.meizu.store.fragment.BaseFragment
import com.meizu.store.net.response.points.GiftListItem
import com.meizu.store.net.response.points.GiftPagingData
import com.meizu.store.screen.points.detail.PointGiftDetailActivity

class PointGiftPageFragment : BaseFragment(), GiftListView {
    private var binding: FragmentPointGiftPageBinding? = null
    private var listAdapter: PointGiftListAdapter? = null
    private var presenter: GiftListPresenter? = null
    /**
     * Zero-based page number; it is incremented before each load-more request and stepped back
     * when that request fails.
     */
    private var pageIndex = 0
    private var classifyId = -1
    private var giftShowType = 2

    private val pageSize: Int = 10
    private var hasMore = true
    private fun requestPage() {
        presenter?.loadGiftList(pageIndex, pageSize)
    }

    private fun setupRecyclerView() {
        // The value 2 selects a two-column grid together with the grid-style adapter; any other
        // value gives a vertical list.
        if (giftShowType == 2) {//GRID
            binding?.recyclerView?.layoutManager =
                GridLayoutManager(requireContext(), 2)
        } else {
            binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
        //invoke after init view
        listAdapter = PointGiftListAdapter(giftShowType == 2)
        binding?.recyclerView?.
        adapter = listAdapter

    }

    private fun setupListeners() {
        listAdapter?.loadMoreModule?.setOnLoadMoreListener {
            // Once a response has reported no more data, later load-more triggers end loading
            // without sending a request.
            if (!hasMore) {
                listAdapter?.loadMoreModule?.loadMoreEnd(false)
                return@setOnLoadMoreListener
            }
            presenter?.loadGiftList(++pageIndex, pageSize)
        }
        listAdapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(context, PointGiftDetailActivity::class.java).apply {
                // The tapped item's id is passed as the extra; it is null if the item is null.
                var giftId = listAdapter?.getItem(position)?.id
                putExtra("goods_id", giftId)
            }
            context?.startActivity(intent)
        }

    }

    override fun showGiftList(result: Result2<GiftPagingData<List<GiftListItem>>>) {
        when (result) {
            is Result2.SuccessResult -> {
                // A missing hasMore flag is taken as false, which stops further paging.
                hasMore = result.data?.hasMore ?: false
                if (pageIndex == 0) {
                    // 首次加载或刷新
                    listAdapter?.setList(result.data?.record?.toMutableList())
                } else {
                    // 加载更多
                    result.data?.record?.let {
                        listAdapter?.addData(it)
                    }
                    listAdapter?.loadMoreModule?.loadMoreComplete()
                }
                result.data?.hasMore?.let {
                    if (!it) {
                        listAdapter?.loadMoreModule?.loadMoreEnd(false)
                    }
                }
            }

            else -> {
                // Only a failed load-more rolls back pageIndex, so page 3 failing returns it to 2
                // and the next attempt asks for 3 again; a failed first page leaves the list
                // unchanged.
                if (pageIndex > 0) {
                    pageIndex--
                    listAdapter?.loadMoreModule?.loadMoreFail()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        classifyId = arguments?.getInt("classifyId") ?: -1
        // These defaults apply only when there are no arguments at all; a bundle without the key
        // yields 0 from getInt.
        giftShowType = arguments?.getInt("giftShowType") ?: 2

        binding = FragmentPointGiftPageBinding.inflate(inflater)
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The new presenter is not kept here; the presenter field stays null until setPresenter is
        // called, and requestPage does nothing while it is null.
        GiftListPresenterImpl(this, classifyId)
        setupRecyclerView()
        setupListeners()
        requestPage()
    }

    override fun setPresenter(presenter: GiftListPresenter) {
        this.presenter = presenter
    }

}
