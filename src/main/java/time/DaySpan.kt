package time

import org.joda.time.Days
import org.joda.time.ReadableInstant

/**
 * Whole days between two instants.
 */
class DaySpan private constructor(private val days: Int) {
    fun getDays(): Int = days

    companion object {
        @JvmStatic
        fun between(start: ReadableInstant, end: ReadableInstant): DaySpan = DaySpan(Days.daysBetween(start, end).days)
    }
}
