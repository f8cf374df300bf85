/*
 * Extension functions that start a flow collection in an activity's or fragment's lifecycleScope,
 * so collection stops when that owner is destroyed. The observe functions connect a
 * StateViewModel's events flow to the matching event collector, which turns the events into
 * loading or toast effects.
 */
package app.ui.model

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.meizu.store.activity.BaseActivity
import com.meizu.store.arch.StateViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

fun <T, K> FragmentActivity.collectDistinctByKey(
    flow: Flow<T>,
    keySelector: (T) -> K,
    collector: FlowCollector<T>
) {
    lifecycleScope.launch {
        // Only consecutive items with equal keys are dropped: keys 1, 1, 2, 1 pass on as 1, 2, 1.
        flow.distinctUntilChangedBy(keySelector).collect(collector)
    }
}

fun <T>  Fragment.collectFlowInFragment(flow: Flow<T>, collector: FlowCollector<T>) {
    lifecycleScope.launch {
        flow.collect(collector)
    }
}

fun <T>  FragmentActivity.collectFlowInActivity(flow: Flow<T>, collector: FlowCollector<T>) {
    lifecycleScope.launch {
        flow.collect(collector)
    }
}

fun Fragment.observeFragmentEvents(viewModel: StateViewModel<*>) {
    collectFlowInFragment(viewModel.events, FragmentEventCollector(this))
}

fun BaseActivity.observeActivityEvents(viewModel: StateViewModel<*>) {
    // Same effect as collectFlowInActivity, collecting in the activity's lifecycleScope.
    lifecycleScope.launch {
        viewModel.events.collect(ActivityEventCollector(this@observeActivityEvents))
    }
}
