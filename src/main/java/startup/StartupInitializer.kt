package startup

import android.app.Application
import com.meizu.store.qiyu.QiyuCSUtils
import policy.PolicyManager

/**
 * Work started once, shortly after the home page shows: the policy SDK and the customer-service
 * chat SDK are set up here.
 */
object StartupInitializer {
    private var initialized = false

    @JvmStatic
    fun init(application: Application) {
        if (initialized) return
        initialized = true
        PolicyManager.initSdk(application)
        QiyuCSUtils.configSdk(application)
        QiyuCSUtils.initSdk()
    }
}
