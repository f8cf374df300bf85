package uistate

import androidx.fragment.app.FragmentActivity
import app.ui.model.collectDistinctByKey as collectDistinct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects flow in the activity's lifecycle scope, passing on an item only when its key changed.
 */
fun <T, K> collectDistinctByKey(
    activity: FragmentActivity,
    flow: Flow<T>,
    keySelector: (T) -> K,
    collector: FlowCollector<T>
) {
    activity.collectDistinct(flow, keySelector, collector)
}
