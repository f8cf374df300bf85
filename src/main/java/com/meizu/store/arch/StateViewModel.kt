/*
 * Keeps one UI state and sends each change as a state/event pair through a replaying shared flow,
 * with one-off UI events on a separate flow. Subclasses change state through updateState; screens
 * observe through getUiChange, which swaps stale replayed pairs for a single ClearEvent before
 * passing on live ones.
 */
package com.meizu.store.arch

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.ui.model.ClearEvent
import app.ui.model.EventStatePair
import app.ui.model.HideLoadingEvent
import app.ui.model.LoadingEvent
import app.ui.model.MessageEvent
import app.ui.model.ToastEvent
import app.ui.model.UiEvent
import app.ui.model.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

abstract class StateViewModel<T : UiState>(application: Application) : AndroidViewModel(application) {

    /**
     * The constructor argument is the replay size, so the last 10 pairs stay cached for new
     * collectors, and getUiChange uses that cache to tell stale pairs from live ones.
     */
    private val stateChannel = MutableSharedFlow<EventStatePair<T>>(10)
    private val eventChannel = MutableSharedFlow<UiEvent>(10)
    private var uiState: T = createInitialState()


    val currentState: T
        get() = uiState

    val events: Flow<UiEvent>
        get() = eventChannel

    fun showLoading(cancelable: Boolean) {
        emitEvent(LoadingEvent(cancelable))
    }

    fun showHideLoading() {
        emitEvent(HideLoadingEvent)
    }

    fun showToast(content: String) {
        emitEvent(MessageEvent(content))
    }

    fun showDialog(content: String) {
        emitEvent(ToastEvent(content))
    }

    fun sendEvent(event: UiEvent) {
        pushState(uiState, event)
    }

    fun pushState(uiState: T, event: UiEvent) {
        // tryEmit never suspends and its result is ignored, so a push made while a slow collector
        // holds a full buffer is dropped.
        stateChannel.tryEmit(EventStatePair(uiState, event))
    }

    fun emitEvent(event: UiEvent) {
        viewModelScope.launch {
            eventChannel.emit(event)
        }
    }

    /**
     * Observe active state emitted from this ViewModel.
     */
    fun getUiChange(launchScope: CoroutineScope = viewModelScope): Flow<EventStatePair<T>> {
        val channel = MutableSharedFlow<EventStatePair<T>>(10)
        launchScope.launch {
            // replayed states are skipped; a clear event carrying the current state is sent instead
            val size = stateChannel.replayCache.size
            // Example: with three pairs cached, the collector first gets one ClearEvent pair
            // carrying the latest state, then drop(3) skips those three and only later pushes pass
            // through.
            if (size > 0) channel.tryEmit(EventStatePair(uiState, ClearEvent))
            stateChannel.drop(size).collect { channel.emit(it) }
        }

        return channel
    }

    /**
     * create the initial ui state
     */
    abstract fun createInitialState(): T

    /**
     * update current ui state
     */
    fun updateState(event: UiEvent, update: T.() -> T) {
        // Holding the lock over both the update and the push keeps concurrent updates from losing
        // each other's changes and keeps pushed pairs in update order.
        synchronized(this) {
            uiState = uiState.update()
            pushState(uiState, event)
        }
    }

    /**
     * handle intent
     */
    open fun handleIntent(intent: Intent) {
    }

}
