/*
 * Routes Runnables to one of three places: the main looper, one HandlerThread started the first
 * time the object is used, or AsyncTask's shared pool. Work posted through runDelayed therefore
 * runs one task at a time, in posting order.
 */
package base.util

import android.os.AsyncTask
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

object ThreadUtil {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val handlerThread = HandlerThread("ThreadUtil")
    private val backgroundHandler: Handler

    init {
        handlerThread.start()
        backgroundHandler = Handler(handlerThread.looper)
    }

    fun runOnThreadPool(runnable: Runnable) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable)
    }

    fun runOnMainThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    // Posts to the background handler thread
    fun runDelayed(runnable: Runnable, delayMs: Long = 0L) {
        backgroundHandler.postDelayed(runnable, delayMs)
    }
}
