/*
 * Holds UI state in a MutableStateFlow, exposed read-only through currentState and getStateFlow,
 * while one-off UI events go through a shared flow that replays the last 10 to new collectors and
 * is emitted from viewModelScope.
 */
package com.meizu.store.arch

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.ui.model.UiEvent
import app.ui.model.UiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

abstract class StateViewModel2<T : UiState>(application: Application) : AndroidViewModel(application) {

    private val eventChannel = MutableSharedFlow<UiEvent>(10)

    val stateFlow = MutableStateFlow(createInitialState())

    private val eventFlow: SharedFlow<UiEvent> = eventChannel.asSharedFlow()

    private val uiState: StateFlow<T> = stateFlow.asStateFlow()

    // 获取当前状态
    val currentState: T get() = stateFlow.value

    // 获取事件流
    val events: SharedFlow<UiEvent> get() = eventFlow

    /**
     * create the initial ui state
     */
    abstract fun createInitialState(): T

    fun emitEvent(event: UiEvent) {
        viewModelScope.launch {
            eventChannel.emit(event)
        }
    }

    /**
     * update current ui state
     */
    fun updateState(update: (T) -> T) {
        // Optimistic retry: if another thread changes the state between the read and
        // compareAndSet, update runs again on the newer value, so one call can invoke update
        // several times.
        while (true) {
            val oldState = stateFlow.value
            val newState = update(oldState)
            if (stateFlow.compareAndSet(oldState, newState)) {
                break
            }
        }
    }

    fun getStateFlow(): StateFlow<T> {
        return uiState
    }


}
