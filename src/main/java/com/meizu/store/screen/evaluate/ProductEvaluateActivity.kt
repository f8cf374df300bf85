/*
 * Shows a paged list of reviews for the item and tag read from the intent, with the data supplied
 * by ProductEvaluateViewModel. onCreate gives the item and tag to the view model, initView wires
 * the multi-type adapter's providers, child clicks and load-more hook, and initPresenter observes
 * the view model's state and then requests page 1. A ListState replaces the whole list or shows an
 * error or empty page, a ContentState appends a further page and drives the load-more footer, and
 * an EventState applies a change to the adapter. The companion helpers take the activity as a
 * parameter and act on its view model and adapter.
 */
package com.meizu.store.screen.evaluate

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meizu.store.R
import com.meizu.store.activity.BaseActivity
import com.meizu.store.bean.evaluate.ProductEvaluateContent
import com.meizu.store.widget.LoadingView
import evaluate.ProductEvaluateAdapter as EvaluateContentProvider
import evaluate.NoCollectionAdapter

class ProductEvaluateActivity : BaseActivity() {

    private lateinit var viewModel: ProductEvaluateViewModel
    private lateinit var recycler: RecyclerView
    private lateinit var loading: LoadingView
    /**
     * Created with the activity. Its destroy call in onDestroy clears the expandable-text cache.
     */
    private val adapter = ProductEvaluateAdapter()

    companion object {

        // The retry action of the network-error page reloads from page 1.
        private fun retryLoad(activity: ProductEvaluateActivity, ignored: View) {
            activity.viewModel.loadPage(1)
        }

        private fun onItemChildClick(
            activity: ProductEvaluateActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Only iv_more is registered as a child click id in initView. The item at that
            // position is cast to ProductEvaluateContent so its reviewId can be passed to the
            // option dialog.
            when (view.id) {
                R.id.iv_more -> {
                    val item = activity.adapter.getItem(position) as ProductEvaluateContent
                    ProductEvaluateOptionDialog.newInstance(item.reviewId).show(
                        activity.supportFragmentManager,
                        "OptionDialog"
                    )
                }
            }
        }

        // Its result comes back through the observer as a ContentState.
        private fun onLoadMore(activity: ProductEvaluateActivity) {
            activity.viewModel.loadNextPage()
        }
    }

    override fun shouldShowActionBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_evaluate)
        viewModel = ViewModelProvider(this)[ProductEvaluateViewModel::class.java]

        val itemNo = intent.getStringExtra("item_id")
        // Falls back to -1 when the intent carries no tag_id.
        val tagId = intent.getIntExtra("tag_id", -1)
        // Runs before initView and initPresenter, which pass the view model to the tag provider
        // and request the first page.
        viewModel.setItemAndTag(itemNo, tagId)

        // Must run before initPresenter because it assigns the lateinit recycler and loading
        // fields that the state observer uses.
        initView()
        initPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.destroy()
    }

    private fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.nm_evaluate_product_evaluate)

        val clRoot = findViewById<ConstraintLayout>(R.id.cl_product_evaluate_root)
        recycler = findViewById(R.id.rv_product_evaluate_list)
        loading = findViewById(R.id.lv_product_evaluate_loading)
        applyWindowInsets(clRoot, true, false, false)

        // Without this registration, taps on iv_more would never reach the child-click listener.
        adapter.addChildClickViewIds(R.id.iv_more)
        adapter.adapterAnimation = AlphaInAnimation()
        adapter
            .addItemProvider(
                ProductEvaluateTagsProvider(viewModel) { position, childAdapter ->
                    viewModel.selectTagAt(position)?.let {
                        it.notifyChanged(childAdapter)
                        viewModel.loadPage(1)
                    }
                })
        adapter.addItemProvider(EvaluateContentProvider { position, data ->
            viewModel.likeEvaluate(this, position, data)
        })
        adapter.addItemProvider(NoCollectionAdapter())
        adapter.setOnItemChildClickListener { clickAdapter, view, position ->
            onItemChildClick(this, clickAdapter, view, position)
        }
        // Each time the list end is reached, the next page is requested.
        adapter.loadMoreModule.setOnLoadMoreListener {
            onLoadMore(this)
        }

        recycler.adapter = adapter
        // The loading view stays up until the first ListState either hides it or replaces it with
        // an error or empty page.
        loading.showLoading()
    }

    private fun initPresenter() {
        viewModel.getState().observe(this) { state ->
            when (state) {
                is EvaluateState.ListState -> {
                    if (!state.success) {
                        // A failed first page shows the network-error page, and its retry reloads
                        // page 1.
                        loading.showState(LoadingView.LoadingState.NETWORK_ERROR) { retryLoad(this, it) }
                        return@observe
                    }

                    // setNewInstance and addData take a mutable list, so the contents are copied
                    // into one.
                    val contents = state.contents?.toMutableList()
                    // A null list and an empty list both show the same empty page.
                    if (contents == null || contents.isEmpty()) {
                        loading.showState(LoadingView.LoadingState.PAGE_EMPTY, null)
                        return@observe
                    }
                    loading.hideLoading()
                    adapter.setNewInstance(contents)
                    // With no further pages, load-more is ended straight after the first page.
                    if (!state.hasMore) {
                        adapter.loadMoreModule.loadMoreEnd(true)
                    }
                }

                is EvaluateState.ContentState -> {
                    if (!state.success) {
                        // A failed later page keeps the items already shown and puts only the
                        // footer into its fail state.
                        adapter.loadMoreModule.loadMoreFail()
                        return@observe
                    }

                    val contents = state.contents?.toMutableList()
                    // An empty later page is treated as the end of the list.
                    if (contents == null || contents.isEmpty()) {
                        adapter.loadMoreModule.loadMoreEnd(true)
                        return@observe
                    }

                    adapter.addData(contents)
                    if (state.hasMore) {
                        // Marking this page complete lets the next scroll to the end call
                        // onLoadMore again.
                        adapter.loadMoreModule.loadMoreComplete()
                    } else {
                        adapter.loadMoreModule.loadMoreEnd(true)
                    }
                }

                is EvaluateState.EventState -> {
                    state.event.notifyChanged(adapter)
                }
            }
        }

        // The observer is registered above this line, so the result of the first request is
        // handled.
        viewModel.loadPage(1)
    }
}
