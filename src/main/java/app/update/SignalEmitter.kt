/*
 * Emits true into a given shared flow from a coroutine on the Main dispatcher, so callers need not
 * be inside a coroutine themselves.
 */
package app.update

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object SignalEmitter {

    private val scope = CoroutineScope(Dispatchers.Main)

    fun signal(flow: MutableSharedFlow<Boolean>) {
        scope.launch {
            flow.emit(true)
        }
    }
}
