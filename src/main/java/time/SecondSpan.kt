package time

import org.joda.time.ReadableInstant
import org.joda.time.Seconds

/**
 * Whole seconds between two instants.
 */
class SecondSpan private constructor(private val seconds: Int) {
    fun getSeconds(): Int = seconds

    companion object {
        @JvmStatic
        fun between(start: ReadableInstant, end: ReadableInstant): SecondSpan = SecondSpan(Seconds.secondsBetween(start, end).seconds)
    }
}
