/*
 * Shows a member's experience total and a paged list of flow items, plus a button that opens a
 * rules page in a web view. onCreate inflates the binding and gets MemberMCodeFlowViewModel.
 * initView then wires the views and the adapter, and observeData starts collecting the view
 * model's flows before it asks for the first page. Pages reach handlePage through pageFlow, and
 * reaching the list's end calls loadNextPage again, so the view model keeps the page number.
 */
package com.meizu.store.mcode

import paging.PageResult
import transform.CenterCropRoundedTransformation
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import statusbar.makeStatusBarTransparent
import app.ui.model.collectFlowInActivity
import com.bumptech.glide.Glide
import com.meizu.store.R
import com.meizu.store.activity.BaseActivity
import com.meizu.store.activity.WebViewPluginActivity
import com.meizu.store.adapter.ViewDataWrapperMultiAdapter
import com.meizu.store.databinding.ActivityMemberIntegralDetailBinding
import v4.FlowFooterItem
import v4.FlowHeaderItem
import v4.FlowItem

class MemberMCodeFlowActivity : BaseActivity() {
    private lateinit var binding: ActivityMemberIntegralDetailBinding
    private lateinit var viewModel: MemberMCodeFlowViewModel
    private val adapter = ViewDataWrapperMultiAdapter()

    override fun isImmersive(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        makeStatusBarTransparent(this)
        super.onCreate(savedInstanceState)
        supportActionBar?.g()
        binding = ActivityMemberIntegralDetailBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this)[MemberMCodeFlowViewModel::class.java]
        setContentView(binding.root)

        initView()
        observeData()
    }

    private fun initView() {
        Glide
            .with(binding.secondImage)
            .load(R.drawable.st_member_integral_detail_top_bg)
            .transform(CenterCropRoundedTransformation(12, 16))
            .into(binding.secondImage)
        // verticalOffset runs from 0 when the bar is fully expanded to -totalScrollRange when it
        // is collapsed, so percent goes from 0 to 1; with a range of 400 and an offset of -100,
        // the image alpha becomes 0.25.
        binding.appBar.addOnOffsetChangedListener { _, verticalOffset ->
            val realHeight = binding.appBar.totalScrollRange
            // A zero scroll range would divide by zero, so the alpha is left as it is.
            if (realHeight == 0) return@addOnOffsetChangedListener
            val percent = -verticalOffset.toFloat() / realHeight
            binding.secondImage.alpha = percent
        }
        binding.ruleButton.setOnClickListener {
            viewModel.loadExplainUrl()
        }

        binding.backButton.setOnClickListener { finish() }

        adapter.addItemProvider(FlowHeaderItem())
        adapter.addItemProvider(FlowFooterItem())
        // Each load-more trigger asks the view model for the next page, and the result comes back
        // through pageFlow into handlePage.
        adapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.loadNextPage()
        }
        binding.recyclerView.adapter = adapter
    }

    private fun observeData() {
        collectFlowInActivity(viewModel.experience) {
            binding.firstTitle.text = "$it"
        }
        collectFlowInActivity(viewModel.pageFlow) {
            handlePage(it)
        }
        // Each emitted URL opens the web view screen with a fixed title and the flag to open the
        // page directly.
        collectFlowInActivity(viewModel.urlFlow) { url ->
            startActivity(Intent(this, WebViewPluginActivity::class.java).apply {
                putExtra("url", url)
                putExtra("title", "M值规则")
                putExtra("page_open_directly", true)
            })
        }
        // The first request is made only after the collectors above are registered.
        viewModel.loadNextPage()
    }


    // A refresh replaces the list, later pages are appended
    private fun handlePage(pageResult: PageResult<FlowItem>) {
        // A failed refresh returns here, leaving the current list and the load-more state as they
        // were.
        if (pageResult.isRefresh) {
            if (!pageResult.isSuccess) {
                return
            }
            adapter.replaceItems(pageResult.items?.toMutableList())
        } else {
            pageResult.items?.let {
                if (it.isNotEmpty()) {
                    adapter.addData(it)
                }
            }
        }

        // A failure marks the load as failed, hasMore marks it complete so a later scroll can load
        // again, and otherwise loading is ended.
        if (!pageResult.isSuccess) {
            adapter.loadMoreModule.loadMoreFail()
        } else if (pageResult.hasMore) {
            adapter.loadMoreModule.loadMoreComplete()
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }
}
