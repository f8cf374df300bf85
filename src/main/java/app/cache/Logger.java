/*
 * Provides static logging calls at verbose, debug, info, warning and error levels whose bodies are
 * all empty, so nothing is written and each method returns at once.
 */
package app.cache;

/**
 *  Logging entry points; all calls are no-ops in this build.
 */
public class Logger
{
    /// verbose
    public static void logVerbose(final Object msg) {
    }

    public static void logVerboseTagged(final Object tag, final Object msg) {
    }

    /**
     * Callers still build their arguments before the call, so a message made by string
     * concatenation costs work even though it is thrown away.
     */
    public static void log(final Object msg) {
    }

    /**
     * log, logTag and logVerboseTagged all ignore both the tag and the message, so choosing one
     * over another changes nothing.
     */
    public static void log(final Object tag, final Object msg) {
    }

    public static void logTag(final Object tag, final Object msg) {
    }

    /// debug
    public static void logDebug(final Object msg) {
    }

    public static void logDebugTagged(final Object tag, final Object msg) {
    }

    /// information
    public static void logInfo(final Object msg) {
    }

    public static void logInfoTagged(final Object tag, final Object msg) {
    }

    /// warnings
    @SuppressWarnings("unused")
    public static void logWarning(final Object tag, final Object msg, final Throwable tr) {
    }

    @SuppressWarnings("unused")
    public static void logWarningTagged(final Object tag, final Object msg) {
    }

       /// errors
    @SuppressWarnings("unused")
    public static void logError(final Object msg, final Throwable tr) {
    }

    public static void logErrorMessage(final Object msg) {
    }

}
