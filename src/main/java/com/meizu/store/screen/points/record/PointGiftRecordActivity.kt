/*
 * Shows the user's points gift records as a paged list with load-more. onCreate creates the
 * presenter, which hands itself back through setPresenter; that must happen before initPresenter
 * requests page 0, or the request goes to a null presenter. The presenter answers through
 * showGiftRecords. pageIndex and hasMore are shared between loadNextPage and that callback.
 * pageIndex is raised before each request and lowered again if the request fails, and hasMore
 * comes from each non-empty page.
 */
package com.meizu.store.screen.points.record

import android.os.Bundle
import android.view.View
import app.cache.Result2
import com.meizu.store.R
import com.meizu.store.activity.BaseActivity
import com.meizu.store.databinding.ActivityPointGiftRecordBinding
import com.meizu.store.net.response.points.GiftPagingData
import com.meizu.store.net.response.points.GiftRecordBean
import com.meizu.store.widget.LoadingView
import com.meizu.store.widget.ToastBuilder
import record.RecordPresenter
import record.RecordPresenterImpl
import record.RecordView

class PointGiftRecordActivity : BaseActivity(), RecordView{
    private var presenter: RecordPresenter? = null
    private var adapter: PointGiftRecordAdapter? = null
    /**
     * Zero-based page last requested. It already points at the in-flight page while a request
     * runs.
     */
    private var pageIndex = 0
    private var hasMore = true
    private var binding: ActivityPointGiftRecordBinding? = null
    override fun setPresenter(presenter: RecordPresenter) {
        this.presenter = presenter
    }

    override fun shouldShowActionBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityPointGiftRecordBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.root?.let { applyWindowInsets(it, true, false, false) }
        // The presenter registers itself through setPresenter
        RecordPresenterImpl(this)
        initView()
        setListener()
        initPresenter()
    }

    private fun initView() {
        if (adapter == null) {
            adapter = PointGiftRecordAdapter(this)
        }
        binding?.recyclerView?.adapter=adapter
    }
    /**
     * Example: page 0 arrived with hasMore true, so a scroll to the end requests page 1. Once
     * hasMore is false, load-more is simply ended without a request.
     */
    private fun loadNextPage() {
        if (hasMore) {
            pageIndex++
            presenter?.loadRecords(pageIndex)
        } else {
            adapter?.loadMoreModule?.loadMoreEnd(false)
        }
    }
    private fun onBackClick(view: View) {
        finish()
    }
    private fun setListener() {
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            loadNextPage()
        }
        binding?.image?.setOnClickListener {
            onBackClick(it)
        }
    }

    private fun initPresenter() {
        presenter?.loadRecords(pageIndex)
    }
    override fun showGiftRecords(result: Result2<GiftPagingData<List<GiftRecordBean>>>) {
        // For this result type the loading view is made visible and the list is left as is.
        if (result is Result2.NonComparableResult) {
            binding?.loadingView?.visibility=View.VISIBLE
        } else if (result is Result2.ErrorResult) {
            ToastBuilder.make(this,result.message).show()
            // A failed page 2 sets pageIndex back to 1, so the next load-more asks for page 2
            // again. A failure on page 0 only shows the toast.
            if (pageIndex > 0) {
                pageIndex--
                adapter?.loadMoreModule?.loadMoreFail()
            }
        } else if (result is Result2.SuccessResult) {
            // A null or empty record list shows the empty state on the first page and ends loading
            // on later pages, leaving hasMore and the list untouched.
            if (result.data?.record.isNullOrEmpty()){
                if (pageIndex > 0) {
                    adapter?.loadMoreModule?.loadMoreEnd(false)
                } else {
                    binding?.loadingView?.visibility=View.VISIBLE
                    binding?.loadingView?.setLoadingState(LoadingView.LoadingState.LOADING_EMPTY, R.string.record_gift_empty, null)
                }
            }else{
                binding?.loadingView?.visibility=View.GONE
                // A missing hasMore flag counts as no further pages.
                hasMore = result.data!!.hasMore ?: false
                // Page 0 replaces the whole list, while later pages are appended and the load-more
                // spinner is completed.
                if (pageIndex==0){
                    adapter?.setList(result.data!!.record.toMutableList())
                }else{
                    adapter?.addData(result.data!!.record)
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
                if (!hasMore) {
                    adapter?.loadMoreModule?.loadMoreEnd(false)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after the activity's own teardown.
        presenter?.release()
    }
}
