/*
 * Turns events from a view model's event flow into effects on a BaseActivity: showing or hiding
 * its loading indicator and showing short toasts. As a FlowCollector, each emitted event passes
 * through emit to handleEvent, one at a time in flow order.
 */
package app.ui.model

import android.widget.Toast
import com.meizu.store.activity.BaseActivity
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityEventCollector(
    private val activity: BaseActivity
) : FlowCollector<UiEvent> {

    override suspend fun emit(value: UiEvent) {
        handleEvent(value)
    }

    suspend fun handleEvent(event: UiEvent) {
        when (event) {
            is HideLoadingEvent -> {
                activity.hideLoading()
            }
            is MessageEvent -> {

                // A message first hides the loading indicator, while a plain ToastEvent leaves
                // loading as it is.
                activity.hideLoading()

                Toast.makeText(
                    activity,
                    event.content,
                    Toast.LENGTH_SHORT
                ).show()
            }
            is LoadingEvent -> {
                // 显示loading
                activity.showLoading(event.cancelable)
            }
            is ToastEvent -> {
                Toast.makeText(
                    activity,
                    event.content,
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> {

            }
        }
    }
}
