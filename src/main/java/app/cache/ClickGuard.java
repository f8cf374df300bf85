/*
 * One shared timestamp behind a synchronized check means clicks anywhere in the process compete
 * for the same 500 ms window; the other boolean methods are aliases of canClick. The calendar
 * helpers compare days by a year-and-day-of-year number and ignore the time of day.
 */
package app.cache;

import android.os.SystemClock;

/**
 * Drops a click that comes within MIN_INTERVAL of the last accepted one, app-wide.
 */
public class ClickGuard {

    private static final long MIN_INTERVAL = 500;
    /**
     * Starting at minus the interval lets the first call pass even right after boot, when
     * elapsedRealtime may still be under 500.
     */
    private static long lastClickTime = -MIN_INTERVAL;

    public static synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        // A rejected click leaves lastClickTime unchanged: accepted at 1000, rejected at 1300,
        // accepted at 1500.
        if (now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean isClickAllowed() {
        return canClick();
    }

    public static boolean isAllowed() {
        return canClick();
    }

    public static boolean isValidClick() {
        return canClick();
    }

    public static boolean allowClick() {
        return canClick();
    }

    /** The day after the given one, at the same time of day. */
    public static java.util.GregorianCalendar nextDay(java.util.GregorianCalendar day) {
        // Works on a clone, so the caller's calendar is not changed.
        java.util.GregorianCalendar next = (java.util.GregorianCalendar) day.clone();
        next.add(java.util.Calendar.DAY_OF_MONTH, 1);
        return next;
    }

    public static boolean isSameDay(java.util.GregorianCalendar a, java.util.GregorianCalendar b) {
        return dayNumber(a) == dayNumber(b);
    }

    public static boolean isBeforeDay(java.util.GregorianCalendar a, java.util.GregorianCalendar b) {
        return dayNumber(a) < dayNumber(b);
    }

    public static boolean isAfterDay(java.util.GregorianCalendar a, java.util.GregorianCalendar b) {
        return dayNumber(a) > dayNumber(b);
    }

    private static int dayNumber(java.util.GregorianCalendar c) {
        // Year times 1000 plus day of year, so day 60 of year Y gives Y*1000+60; a day of year
        // never exceeds 366, so a later year always gives a larger number. Each calendar's own
        // fields are read, so both should be in the same time zone.
        return c.get(java.util.Calendar.YEAR) * 1000 + c.get(java.util.Calendar.DAY_OF_YEAR);
    }
}
