package app.support

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import app.cache.applyWindowInsetsToActivity

/**
 * From API 35 every window is drawn edge to edge. The chat SDK's screens know nothing of that, so
 * their content is padded clear of the status and navigation bars once it is set.
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        if (!activity.javaClass.name.startsWith(SDK_PACKAGE)) return
        val content = activity.findViewById<View>(android.R.id.content) ?: return
        activity.applyWindowInsetsToActivity(content, true, true, false)
        content.requestApplyInsets()
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    private companion object {
        const val SDK_PACKAGE = "com.qiyukf."
    }
}
