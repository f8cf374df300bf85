/*
 * Shows a screen with a collapsing app bar, a tabbed pager of task fragments and a points total,
 * driven by MemberMCodeTaskViewModel. onCreate inflates the binding, gets the view model, wires
 * click and scroll handlers in initView, then observeViewModel subscribes to state slices and
 * events before calling loadTasks. Each state slice is handled only when its key changes, so the
 * pager adapter is rebuilt only when the tab list changes. Events pass through ActionFlow, which
 * drops anything that is not a ViewEvent.
 */
package com.meizu.store.mcode

import transform.CenterCropRoundedTransformation
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import statusbar.makeStatusBarTransparent
import app.ui.model.ViewState
import uistate.collectDistinctByKey
import app.ui.model.collectFlowInActivity
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meizu.store.R
import com.meizu.store.activity.BaseActivity
import com.meizu.store.activity.WebViewPluginActivity
import com.meizu.store.databinding.MyplusActivityMemberMcodeTaskBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MemberMCodeTaskActivity : BaseActivity() {

    /**
     * Filled by getLocationOnScreen, so index 1 holds the tab layout's top edge in screen
     * coordinates.
     */
    private val location = IntArray(2) //用于判断touch事件是否在tabLayout上
    private lateinit var viewModel: MemberMCodeTaskViewModel
    private lateinit var binding: MyplusActivityMemberMcodeTaskBinding

    /**
     * Builds one fragment per TabInfo from that tab's list; positions run from 0 to taskTypes.size
     * - 1.
     */
    class PagerAdapter(
        private val taskTypes: List<MemberMCodeTaskViewModel.TabInfo>,
        fragmentActivity: FragmentActivity
    ) :
        FragmentStateAdapter(fragmentActivity) {

        override fun createFragment(position: Int): Fragment =
            MemberMCodeTaskFragment.newInstance(taskTypes[position].list)

        override fun getItemCount() = taskTypes.size
    }

    private fun onRetryClick(view: View) {
        viewModel.loadConfig()
    }

    // 点击M值流水
    private fun onFlowClick(view: View) {
        startActivity(Intent(this, MemberMCodeFlowActivity::class.java))
    }

    /**
     * The offset runs from 0 down to -totalScrollRange, so alpha grows as the bar collapses:
     * offset -150 with a range of 300 gives 0.5, and full collapse gives 1. The zero check avoids
     * dividing by zero when nothing can scroll.
     */
    private fun onAppBarOffset(layout: AppBarLayout, offset: Int) {
        if (binding.appBar.totalScrollRange == 0) {
            return
        }
        binding.avatarImage.alpha =
            (-offset).toFloat() / binding.appBar.totalScrollRange.toFloat()
    }

    override fun isImmersive(): Boolean {
        return true
    }

    // 点击返回
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Forwards ViewEvent values to the wrapped collector and silently drops every other value.
     */
    private class StateFilterCollector(
        private val collector: FlowCollector<Any?>
    ) : FlowCollector<Any?> {
        override suspend fun emit(state: Any?) {
            if (state is MemberMCodeTaskViewModel.ViewEvent) collector.emit(state)
        }
    }

    // 只转发 ViewEvent 类型的事件
    private class ActionFlow(
        private val source: Flow<Any?>
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) =
            source.collect(StateFilterCollector(collector))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        makeStatusBarTransparent(this)
        super.onCreate(savedInstanceState)

        supportActionBar?.g()
        // The binding must be assigned before initView and the collectors touch it.
        binding = MyplusActivityMemberMcodeTaskBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this).get(MemberMCodeTaskViewModel::class.java)
        setContentView(binding.root)
        initView()
        observeViewModel()
    }

    private fun initView() {
        binding.firstDivider.setOnClickListener(this::onBackClick)
        binding.secondDivider.setOnClickListener(this::onRetryClick)
        binding.titleText.setOnClickListener(this::onFlowClick)
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener(this::onAppBarOffset))
        // Reports whether the touch lies above the tab layout's top edge; location is re-read on
        // each call, so it follows the current scroll position.
        binding.coordinator.setInterceptHandler {
            binding.tabLayout.getLocationOnScreen(location)
            it.rawY < location[1]
        }
        binding.avatarImage.let {
            Glide.with(it)
                .load(R.mipmap.ic_avatar1)
                .transform(CenterCropRoundedTransformation(12, 16))
                .into(it)
        }

    }

    private fun observeViewModel() {
        // Updates the subtitle only when totalPoints changes.
        collectDistinctByKey(this, viewModel.stateFlow, { it.totalPoints }) {
            binding.subtitleText.text = it.totalPoints.toString()
        }

        collectDistinctByKey(this, viewModel.stateFlow, { it.tabList }) {
            // An empty list keeps whatever adapter and tabs are already shown.
            if (it.tabList.isEmpty()) {
                return@collectDistinctByKey
            }
            // Each new tab list gets a fresh adapter and mediator; tab titles are read from
            // currentState when each tab is configured.
            binding.viewPager.adapter = PagerAdapter(it.tabList, this)
            TabLayoutMediator(
                binding.tabLayout, binding.viewPager
            ) { tab, pos ->
                tab.setText(viewModel.currentState.tabList[pos].title)
            }.attach()
        }

        collectDistinctByKey(
            this,
            viewModel.stateFlow,
            { it.pageState },
            StateChecker()
        )

        // Only OpenExplainUrl is handled: it opens the web view with the event's url, a fixed
        // title and the page_open_directly flag.
        collectFlowInActivity(ActionFlow(viewModel.events)) {
            when (it) {
                is MemberMCodeTaskViewModel.ViewEvent.OpenExplainUrl -> {
                    startActivity(Intent(this, WebViewPluginActivity::class.java).also { intent ->
                        intent.putExtra("url", it.url)
                        intent.putExtra("title", "M值规则")
                        intent.putExtra("page_open_directly", true)
                    })
                }
            }
        }

        // Runs after all collectors are registered.
        viewModel.loadTasks()
    }

    /**
     * Receives the whole state each time pageState changes and branches on which ViewState kind it
     * holds.
     */
    private class StateChecker : FlowCollector<MemberMCodeTaskViewModel.State> {
        override suspend fun emit(state: MemberMCodeTaskViewModel.State) {
            state.pageState.let { status ->
                when {
                    status == ViewState.IdleState -> {

                    }

                    status is ViewState.ErrorState -> {

                    }

                    status is ViewState.SuccessState -> {

                    }

                    status is ViewState.InfoState -> {

                    }

                    else -> {

                    }
                }
            }
        }
    }
}
