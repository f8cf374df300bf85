/*
 * Wraps an ActivityResultRegistry as a lifecycle observer, so an intent can be launched for a
 * result and that result handed to a callback set separately. Adding it to a lifecycle triggers
 * onCreate, which registers the launcher. launchIntent must only run after that point.
 */
package com.meizu.store.activity

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LaunchIntentCall(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {

    /**
     * Read only when a result arrives, so setCallBack may be called any time before then; with no
     * callback set, the result is dropped.
     */
    private var callBack: ((ActivityResult) -> Unit)? = null

    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    private var registered = false

    val isRegistered:Boolean get() = registered

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        registered=true
        resultLauncher =
            registry.register("key", owner, ActivityResultContracts.StartActivityForResult()) {
                callBack?.invoke(it)
            }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        registered=false
    }

    fun launchIntent(intent: Intent) {
        resultLauncher.launch(intent)
    }

    fun setCallBack(callBack: ((ActivityResult) -> Unit)) {
        this.callBack = callBack
    }

}
