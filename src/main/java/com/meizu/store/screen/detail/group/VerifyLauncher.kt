package com.meizu.store.screen.detail.group

import android.app.Activity
import android.content.Intent

class VerifyLauncher {

    companion object Registry {
        // Launchers waiting for a result, keyed by the key passed to GroupVerifyWebActivity
        private val pending = mutableMapOf<String, VerifyLauncher>()

        /**
         * An unknown or already-completed key is ignored.
         */
        fun complete(uniqueKey: String, success: Boolean) {
            val launcher = pending[uniqueKey]
            if (launcher != null) {
                launcher.deliverResult(success)
                // Removed after delivery, so a second call for the same key does nothing.
                pending.remove(uniqueKey)
            }
        }

        /**
         * Drops every waiting launcher without invoking its callback.
         */
        fun clearPending() {
            pending.clear()
        }
    }

    private var callback: ((Boolean) -> Unit)? = null

    fun launch(activity: Activity) {
        // Each launch gets its own key, and the launcher stays registered until completed or
        // cleared.
        val key = System.nanoTime().toString()
        pending[key] = this
        // By name, as ItemJumper opens screens: the web page screen is built with the web screens.
        val intent = Intent().setClassName(activity, "com.meizu.store.screen.detail.group.GroupVerifyWebActivity")
        intent.putExtra("notify_unique_key", key)
        activity.startActivity(intent)
    }

    fun deliverResult(success: Boolean) {
        // Cleared after the first call, so a result is delivered at most once.
        callback?.invoke(success)
        callback = null
    }

    fun setCallback(callback: (Boolean) -> Unit) {
        this.callback = callback
    }
}
