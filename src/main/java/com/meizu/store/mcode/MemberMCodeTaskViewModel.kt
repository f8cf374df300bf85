/*
 * Loads member tasks and an explanation URL through MzBbsSupportApi in viewModelScope coroutines,
 * publishing results as copied State values and one-off ViewEvents. The state starts idle with
 * zero points and no tabs. loadTasks marks the page as loading, then either fills the points and
 * two tabs split by task type, or sets an error page state. loadConfig either emits an event
 * carrying the URL or shows a toast with the failure message.
 */
package com.meizu.store.mcode

import android.app.Application
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.meizu.store.arch.StateViewModel2
import com.meizu.store.bean.bbs.MemberIntegralTask
import kotlinx.coroutines.launch
import app.ui.model.UiEvent
import app.ui.model.UiState
import app.ui.model.ViewState

class MemberMCodeTaskViewModel(application: Application) : StateViewModel2<MemberMCodeTaskViewModel.State>(application) {
    data class TabInfo(
        @StringRes val title: Int,
        val list: List<MemberIntegralTask>?,
    )

    data class State(
        val pageState: ViewState,
        val totalPoints: Int,
        val tabList: List<TabInfo>,
    ) : UiState

    interface ViewEvent : UiEvent {
        class OpenExplainUrl(val url: String) : ViewEvent
    }

    override fun createInitialState(): State {
        return State(ViewState.IdleState, 0, emptyList())
    }

    fun loadTasks() {
        // The success branch below leaves pageState as set here and only replaces the points and
        // tabs.
        updateState { it.copy(pageState = ViewState.InfoState()) }
        viewModelScope.launch {
            val data = MzBbsSupportApi.getMCodeTask()
            val info = data.data
            if (data.success && info != null) {
                // For task types [0, 2, 1, 3], the first tab gets the 0 and 1 entries and the
                // second tab gets the 2 entry. Type 3 appears in neither tab. A null list leaves
                // both tab lists null.
                val taskList = info.list?.filter { it.taskType == 0 || it.taskType == 1 }
                val activityList = info.list?.filter { it.taskType == 2 }
                val tabList = listOf(
                    TabInfo(2131886665, taskList),
                    TabInfo(2131886664, activityList),
                )
                updateState { state ->
                    state.copy(
                        totalPoints = info.mexperience,
                        tabList = tabList,
                    )
                }
            } else {
                // On failure, the previous points and tabs are kept, and only the page state
                // changes to the error.
                updateState { state ->
                    state.copy(
                        pageState = ViewState.ErrorState(message = data.message),
                    )
                }
            }
        }
    }

    fun loadConfig() {
        viewModelScope.launch {
            val data = MzBbsSupportApi.getMCodeExplainUrl()
            if (data.success) {
                // The event is emitted only when every link in this chain is non-null and the URL
                // is non-empty. Otherwise a successful response does nothing.
                data.data?.config?.pointCoinExplainUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                    emitEvent(ViewEvent.OpenExplainUrl(url))
                }
            } else if (!data.message.isNullOrEmpty()) {
                // A failure with a null or empty message shows no toast.
                Toast.makeText(getApplication(), data.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
