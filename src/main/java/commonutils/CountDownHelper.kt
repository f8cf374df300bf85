package commonutils

import android.os.CountDownTimer

/**
 * A once-a-second countdown from one time to another that can be paused (stop) and started again
 * from where it stood. Ticks report the time left as days, hours, minutes and seconds.
 */
class CountDownHelper private constructor(private var leftMs: Long, private val listener: Listener) {

    interface Listener {
        fun onTick(day: Int, hour: Int, min: Int, sec: Int)
        fun onFinish()
    }

    private var timer: CountDownTimer? = null

    fun start() {
        timer?.cancel()
        timer = object : CountDownTimer(maxOf(0L, leftMs), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                leftMs = millisUntilFinished
                val s = millisUntilFinished / 1000
                listener.onTick((s / 86400).toInt(), (s / 3600 % 24).toInt(), (s / 60 % 60).toInt(), (s % 60).toInt())
            }

            override fun onFinish() {
                leftMs = 0L
                listener.onFinish()
            }
        }.start()
    }

    fun pause() {
        timer?.cancel()
        timer = null
    }

    companion object {
        /** Counts down the time from [from] to [to] (both in millis). */
        @JvmStatic
        fun create(from: Long, to: Long, listener: Listener) = CountDownHelper(to - from, listener)

        @JvmStatic
        fun cancel(helper: CountDownHelper?) {
            helper?.pause()
        }

        /** The server's current time in millis; the device clock when the server gave none. */
        @JvmStatic
        fun calcServerOffset(serveTime: Long): Long = if (serveTime > 0L) serveTime else System.currentTimeMillis()
    }
}
