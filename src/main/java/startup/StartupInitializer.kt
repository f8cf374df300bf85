package startup

import android.app.Application
import policy.PolicyManager

/**
 * Work started once, shortly after the home page shows: the policy SDK is set up here.
 */
object StartupInitializer {
    private var initialized = false

    @JvmStatic
    fun init(application: Application) {
        if (initialized) return
        initialized = true
        PolicyManager.initSdk(application)
    }
}
