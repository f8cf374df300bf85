package app.support

import android.content.Context
import android.util.Log
import com.qiyukf.unicorn.api.event.UnicornEventBase

/**
 * Processor for the chat SDK's custom events (type 5): the app takes no action on them, it only
 * logs them.
 */
class CustomEventProcessor : UnicornEventBase {
    override fun onEvent(event: Any?, context: Context?) {
        Log.d("CustomEventProcessor", "custom event: $event")
    }
}
