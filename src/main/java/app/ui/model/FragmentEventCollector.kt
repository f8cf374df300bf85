/*
 * Shows toast-style events from a view model inside a Fragment, using the fragment's context for
 * each toast. Events reach handleEvent through emit as the flow is collected, one at a time.
 * Loading events are not handled by this collector.
 */
package app.ui.model

import android.widget.Toast
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.FlowCollector

internal class FragmentEventCollector(
    private val fragment: Fragment
) : FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        handleEvent(value)
    }

    suspend fun handleEvent(event: UiEvent) {
        when (event) {
            is HideLoadingEvent -> {
                // The exception leaves emit and fails the collecting coroutine, so no later events
                // are collected.
                throw UnsupportedOperationException()
            }
            is MessageEvent -> {
                val content = event.content
                // requireContext throws IllegalStateException if the fragment is not attached to a
                // context when the event arrives.
                Toast.makeText(
                    fragment.requireContext(),
                    content,
                    Toast.LENGTH_SHORT
                ).show()
            }
            is LoadingEvent -> {
                throw UnsupportedOperationException()
            }

            is ToastEvent->{
                val content = event.content
                Toast.makeText(
                    fragment.requireContext(),
                    content,
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> {

            }
        }
    }
}
