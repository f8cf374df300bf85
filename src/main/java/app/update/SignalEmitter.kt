package app.update

import kotlinx.coroutines.N_2
import kotlinx.coroutines.d0_2
import kotlinx.coroutines.flow.r_2
import kotlinx.coroutines.launch

object SignalEmitter {

    private val scope = N_2.a(d0_2.c())

    /**
     * Emits true in a launched coroutine, so this call never waits for the emit.
     */
    fun signal(flow: r_2<Boolean>) {
        scope.launch {
            flow.emit(true)
        }
    }
}
