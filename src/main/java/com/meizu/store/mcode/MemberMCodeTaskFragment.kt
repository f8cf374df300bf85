/*
 * Shows a list of member tasks in a recycler view and opens a task's link when its action button
 * is tapped. newInstance stores the list in the fragment arguments, and onCreateView reads it back
 * after the adapter has been set up. The adapter then holds either one wrapped row per task or a
 * single placeholder row. A tap goes to UriRouter first and falls back to the in-app web view only
 * for http links.
 */
package com.meizu.store.mcode

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meizu.store.R
import com.meizu.store.activity.WebViewPluginActivity
import com.meizu.store.adapter.ViewDataWrapperMultiAdapter
import com.meizu.store.bean.bbs.MemberIntegralTask
import com.meizu.store.databinding.MyplusFragmentMemberMcodeTaskBinding
import com.meizu.store.fragment.BaseFragment
import link.UriRouter
import v4.EmptyItem
import v4.FlowHeaderItem
import v4.FlowItem

class MemberMCodeTaskFragment : BaseFragment() {
    companion object {
        fun newInstance(task: List<MemberIntegralTask>?): MemberMCodeTaskFragment {
            return MemberMCodeTaskFragment().also {
                it.arguments = Bundle().apply {
                    // A null list is stored as an empty ArrayList, so loadTasks always finds a
                    // list and never null.
                    putParcelableArrayList(KEY_LIST, ArrayList(task.orEmpty()))
                }
            }
        }

        private const val KEY_LIST = "key_task_list"
    }

    private var _binding: MyplusFragmentMemberMcodeTaskBinding? = null
    /**
     * This throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private val adapter = ViewDataWrapperMultiAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MyplusFragmentMemberMcodeTaskBinding.inflate(inflater, container, false)
        // The item providers and click wiring are registered before loadTasks hands the adapter
        // its rows.
        setupViews()
        loadTasks()
        return binding.root
    }

    private fun setupViews() {
        adapter.addItemProvider(FlowHeaderItem())
        adapter.addItemProvider(EmptyItem())
        // Only taps on this child view reach onItemChildClick; other taps on a row are not
        // dispatched.
        adapter.addChildClickViewIds(R.id.textActionButton)
        adapter.setOnItemChildClickListener(this::onItemChildClick)
        binding.recyclerView.adapter = adapter
    }

    private fun loadTasks() {
        val tasks = arguments?.getParcelableArrayList<MemberIntegralTask>(KEY_LIST)
        // A missing or empty list gives one FlowItem(1000) row instead of tasks. Otherwise each
        // task is wrapped with 1002.
        if (tasks.isNullOrEmpty()) {
            adapter.setList(mutableListOf(FlowItem(1000)))
        } else {
            adapter.setList(FlowItem.wrap(tasks, 1002))
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.textActionButton -> {
                // The adapter position indexes this adapter's data directly, and the cast expects
                // every row with a button to be a FlowItem.
                val item = this.adapter.data[position] as FlowItem
                val data = item.data
                if (data is MemberIntegralTask) {
                    val jumpUrl = data.jumpUrl
                    // Tasks without a jumpUrl ignore the tap.
                    if (!jumpUrl.isNullOrEmpty()) {
                        openUrl(jumpUrl)
                    }
                }
            }
        }
    }

    override fun openUrl(url: String) {
        // If the router reports that it handled the URL, nothing else happens.
        if (UriRouter.openUrl(requireContext(), url)) {
            return
        }
        // "https" links also pass this prefix check. Any other unhandled URL is dropped silently.
        if (url.startsWith("http")) {
            startActivity(Intent(requireContext(), WebViewPluginActivity::class.java).apply {
                putExtra("url", url)
            })
        }
    }
}
